/*
 * A fragment that lists sublet apartment ads and lets the user search, refresh, filter and open
 * them. After the views are bound in onViewCreated, init builds two apartment lists and hands them
 * to the adapter and to every loader: the displayed list that the adapter renders, and a second
 * list that holds the wider result set. The second list is used by ApartmentExtractor, the quick
 * search, AdvancedSearch and the load-more handler, which all fill these same list objects and
 * notify mAdapter. A tap on a row opens the ad's detail screen, and a tap on an image opens a
 * full-screen gallery.
 */
package com.valsaza.itamarreni.sublet.sublet_rent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.livefront.bridge.Bridge;
import com.google.android.material.appbar.AppBarLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.model.sublet_rent.ApartmentAdapter;
import com.valsaza.itamarreni.sublet.model.sublet_rent.ApartmentExtractor;
import com.valsaza.itamarreni.sublet.sublet_rent.advanced_search.AdvancedSearch;
import com.valsaza.itamarreni.sublet.sublet_rent.over_view.OverViewActivity;
import com.valsaza.itamarreni.sublet.utils.AdsBumpChecker;
import com.valsaza.itamarreni.sublet.utils.ApartmentLoadMore;
import com.valsaza.itamarreni.sublet.utils.LoadMoreListener;
import com.valsaza.itamarreni.sublet.utils.SpeedyLinearLayoutManager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;
import com.valsaza.itamarreni.sublet.utils.VerticalSpaceItemDecoration;
import com.valsaza.itamarreni.sublet.utils.ViewCountController;
import com.valsaza.itamarreni.sublet.utils.full_screen.FullScreenImageActivity;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import java.util.ArrayList;

public class SubletFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        ApartmentAdapter.OnApartmentClickListener {

    @BindView(R.id.srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_apartment_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search_input)
    MaterialSearchBar mEditTextSearch;
    @BindView(R.id.tv_no_ads_found)
    TextView mTextViewNoAdsFound;
    @BindView(R.id.btn_scroll_up)
    Button mButtonScrollUp;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    /**
     * These two list objects are created once in init and are never replaced. mApartmentList is
     * the exact instance the adapter renders, so the loaders must change its contents rather than
     * assign a new list.
     */
    private ArrayList<Apartment> mMockList, mApartmentList;
    private ApartmentAdapter mAdapter;
    private SkeletonScreen mLoading;
    /**
     * Reused on every image tap: it is cleared and refilled for the tapped ad before the gallery
     * starts.
     */
    private ArrayList<String> mImageList;

    public SubletFragment() {
    }

    public static SubletFragment newInstance() {
        return new SubletFragment();
    }

    /**
     * The order matters. The lists must exist before the adapter is built around them, and the
     * adapter and skeleton must exist before getAdList passes them to the loader.
     */
    private void init() {
        mApartmentList = new ArrayList<>();
        mMockList = new ArrayList<>();
        mImageList = new ArrayList<>();
        initAdapter();
        getAdList();
        initKeyboardSearch();
    }

    private void initAdapter() {
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(1));
        mRecyclerView.setLayoutManager(new SpeedyLinearLayoutManager(getContext()));//only for RecycleView's
        // Keeps up to 50 off-screen row views ready, so scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setHasFixedSize(true);
        // The adapter holds a reference to mApartmentList itself, so a loader that adds or clears
        // entries only needs to call notify on mAdapter.
        mAdapter = new ApartmentAdapter(getContext(), mApartmentList, mRecyclerView, this);
        mAdapter.setScrollUpButton(mButtonScrollUp);
        // The RecyclerView gets the fade-in wrapper, while mAdapter is still passed to the loaders
        // for data notifications.
        mRecyclerView.setAdapter(new AlphaInAnimationAdapter(mAdapter));
        mRefreshLayout.setOnRefreshListener(this);
        // Shows placeholder rows built from item_loading_ads right away. They stay until a loader
        // hides the skeleton.
        mLoading = Skeleton.bind(mRecyclerView)
                .adapter(mAdapter)
                .color(R.color.grey4)
                .load(R.layout.item_loading_ads)
                .show();
        mAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging works on both lists: the handler receives the wider list to draw from and
                // the displayed list to grow.
                ApartmentLoadMore.handleLoadMore(mApartmentList, mMockList, mAdapter);
            }
        });
    }

    private void initKeyboardSearch() {
        mEditTextSearch.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {
                // This fires when the bar opens or closes. A search is repeated only if text is
                // already typed, so an empty bar leaves the current list alone.
                if (!mEditTextSearch.getText().isEmpty()) {
                    mEditTextSearch.setText(mEditTextSearch.getText());
                    ApartmentExtractor.getInstance().getQuickSearchApartments
                            ("sublet", mMockList, mApartmentList, mTextViewNoAdsFound, mLoading,
                                    mAdapter, mEditTextSearch.getText());
                }
            }

            @Override
            public void onSearchConfirmed(CharSequence text) {
                // Hides the keyboard before the search starts, so the results are not covered.
                SubletUtils.hideKeyboard(getActivity(), getView());
                ApartmentExtractor.getInstance().getQuickSearchApartments
                        ("sublet", mMockList, mApartmentList, mTextViewNoAdsFound, mLoading,
                                mAdapter, String.valueOf(text));
            }

            @Override
            public void onButtonClicked(int buttonCode) {
            }
        });
    }

    /**
     * initDisposable is called before the first load, and onDestroy later calls dispose on the
     * same singleton.
     */
    private void getAdList() {
        ApartmentExtractor.getInstance().initDisposable();
        ApartmentExtractor.getInstance().getAllApartments
                ("sublet", mMockList, mApartmentList, mRefreshLayout, mTextViewNoAdsFound, mLoading,
                        mAdapter);
    }

    @OnClick(R.id.btn_advanced_search)
    void onAdvancedSearchClicked(View view) {
        // Disables the button for 2500 ms, so quick repeated taps cannot open several dialogs on
        // top of each other.
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 2500);
        // The dialog writes its results straight into this fragment's lists, adapter and skeleton.
        AdvancedSearch.getInstance().openAdvancedSearchDialog(
                getContext(), mLoading, mMockList, mApartmentList, mAdapter, mTextViewNoAdsFound,
                "sublet");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boards, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Bridge state is restored before the views are bound and before init reloads the
        // list.
        if (savedInstanceState != null)
            Bridge.restoreInstanceState(this, savedInstanceState);
        // Binding has to come before init, because init uses every bound view.
        ButterKnife.bind(this, view);
        init();
    }

    @Override
    public void onRefresh() {
        // Shows the skeleton, clears the search text and hides the empty message. Then it reloads
        // the full list exactly as the first load does, which drops any search or filter in
        // effect.
        mLoading.show();
        mRefreshLayout.setRefreshing(true);
        mTextViewNoAdsFound.setVisibility(View.INVISIBLE);
        mEditTextSearch.setText("");
        ApartmentExtractor.getInstance().getAllApartments
                ("sublet", mMockList, mApartmentList, mRefreshLayout, mTextViewNoAdsFound, mLoading,
                        mAdapter);
    }

    /**
     * The main image is always added. Images 1 to 4 are added only when they are not the empty
     * string. For example, if only image1 and image3 are set, the gallery gets 3 URLs in the order
     * main, 1, 3.
     */
    private void addRelatedApartmentImages(int adapterPosition) {
        mImageList.add(mApartmentList.get(adapterPosition).getImage());
        if (!mApartmentList.get(adapterPosition).getImage1().equals(""))
            mImageList.add(mApartmentList.get(adapterPosition).getImage1());
        if (!mApartmentList.get(adapterPosition).getImage2().equals(""))
            mImageList.add(mApartmentList.get(adapterPosition).getImage2());
        if (!mApartmentList.get(adapterPosition).getImage3().equals(""))
            mImageList.add(mApartmentList.get(adapterPosition).getImage3());
        if (!mApartmentList.get(adapterPosition).getImage4().equals(""))
            mImageList.add(mApartmentList.get(adapterPosition).getImage4());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first time, so returning from the detail screen
        // checks again.
        AdsBumpChecker.checkUserAdsAndOfferBump(getActivity(), "sublet");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Bridge.saveInstanceState(this, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the extractor's subscriptions when the fragment goes away.
        ApartmentExtractor.getInstance().dispose();
    }

    @OnClick(R.id.btn_scroll_up)
    void onScrollUpButtonClicked() {
        mRecyclerView.smoothScrollToPosition(0);
        // Expands the app bar together with the smooth scroll, so the search bar shows again at
        // the top.
        mAppBarLayout.setExpanded(true, true);
    }

    @Override
    public void OnApartmentClicked(int adapterPosition) {
        // RecyclerView.NO_POSITION can occur when the item was removed before the
        // click was delivered.
        if (adapterPosition > RecyclerView.NO_POSITION) {
            Apartment apartment = mApartmentList.get(adapterPosition);
            String adNumber = apartment.getAdNumber();
            String token = apartment.getToken();
            String promoted = apartment.getPromoted();
            // The view count is recorded before the detail screen opens. It uses the ad's token,
            // promoted flag and number.
            ViewCountController.controlViewCount(
                    getContext(), token, promoted, adNumber, "sublet");
            Intent overViewIntent = new Intent(getContext(), OverViewActivity.class);
            // The whole Apartment object is put in the intent. This means it must be Parcelable or
            // Serializable for this putExtra call to compile.
            overViewIntent.putExtra("apartment", mApartmentList.get(adapterPosition));
            startActivity(overViewIntent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onImageClicked(int adapterPosition) {
        if (adapterPosition > RecyclerView.NO_POSITION) {
            // Clearing the list first stops images from an earlier tap from building up.
            if (!mImageList.isEmpty()) mImageList.clear();
            addRelatedApartmentImages(adapterPosition);
            Intent fullScreenActivityStarter = new Intent(getContext(), FullScreenImageActivity.class);
            fullScreenActivityStarter.putStringArrayListExtra("imageList", mImageList);
            // Index 0 makes the gallery open on the main image, whichever image in the row was
            // tapped.
            fullScreenActivityStarter.putExtra("adapterPosition", 0);
            getActivity().startActivity(fullScreenActivityStarter);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
