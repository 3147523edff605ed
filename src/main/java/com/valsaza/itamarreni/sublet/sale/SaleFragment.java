/*
 * Shows the list of sale apartment ads in a pull-to-refresh RecyclerView, with a search bar, an
 * advanced-search button and a scroll-to-top button. When the view is created, it binds the views
 * and builds the adapter and a skeleton placeholder. It then asks the shared
 * SaleApartmentExtractor to fill two lists: mApartmentList, which backs the adapter, and
 * mMockList, which every load, search and load-more call also receives. Quick search, advanced
 * search and refresh all receive these same list, adapter, skeleton and empty-message objects, so
 * all of them write into one on-screen list. A click on an item opens the full-screen image viewer
 * or the overview screen, and the extractor is disposed in onDestroy.
 */
package com.valsaza.itamarreni.sublet.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.google.android.material.appbar.AppBarLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartmentAdapter;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartmentExtractor;
import com.valsaza.itamarreni.sublet.model.sublet_rent.ApartmentExtractor;
import com.valsaza.itamarreni.sublet.sale.advanced_search.SaleAdvancedSearch;
import com.valsaza.itamarreni.sublet.sale.over_view.SaleOverViewActivity;
import com.valsaza.itamarreni.sublet.utils.AdsBumpChecker;
import com.valsaza.itamarreni.sublet.utils.ApartmentLoadMore;
import com.valsaza.itamarreni.sublet.utils.LoadMoreListener;
import com.valsaza.itamarreni.sublet.utils.SpeedyLinearLayoutManager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;
import com.valsaza.itamarreni.sublet.utils.ViewCountController;
import com.valsaza.itamarreni.sublet.utils.full_screen.FullScreenImageActivity;

import java.util.ArrayList;

/**
 * Serves as the refresh callback for the SwipeRefreshLayout and as the adapter's callback for
 * image clicks and whole-item clicks.
 */
public class SaleFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        SaleApartmentAdapter.OnApartmentClickListener {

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
     * Skeleton placeholder drawn over the list while ads load; it is created in initAdapter, shown
     * again by onRefresh, and handed to every load and search call.
     */
    private com.ethanhua.skeleton.SkeletonScreen mLoading;
    /**
     * The adapter receives this exact instance, so loaders have to change its contents and notify
     * mAdapter rather than assign a new list to the field.
     */
    private ArrayList<SaleApartment> mApartmentList;
    /**
     * Second list passed next to mApartmentList to every load, search and load-more call; advanced
     * search puts all of its matches here and copies at most 50 of them into mApartmentList.
     */
    private ArrayList<SaleApartment> mMockList;
    /**
     * Reused buffer of image strings for the full-screen viewer; it is refilled on each image
     * click.
     */
    private ArrayList<String> mImageList;
    private SaleApartmentAdapter mAdapter;

    public static SaleFragment newInstance() {
        return new SaleFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state is restored by Bridge before the views are bound and init runs.
        if (savedInstanceState != null) {
            com.livefront.bridge.Bridge.restoreInstanceState(this, savedInstanceState);
        }
        // Views have to be bound before init, because every init step reads the bound fields.
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        // The lists are created before initAdapter so that the adapter receives these instances.
        mApartmentList = new ArrayList<>();
        mMockList = new ArrayList<>();
        mImageList = new ArrayList<>();
        // initAdapter has to run before initAdList: it creates mAdapter and mLoading, which
        // initAdList passes to the extractor. In the reverse order both would still be null.
        initAdapter();
        initAdList();
        initKeyboardSearch();
    }

    private void initAdList() {
        // Prepares the shared extractor before the first load; onDestroy calls dispose on the same
        // instance.
        SaleApartmentExtractor.getInstance().initDisposable();
        SaleApartmentExtractor.getInstance().getAllApartments("sale", mMockList,
                mApartmentList, mRefreshLayout,
                mTextViewNoAdsFound, mLoading, mAdapter);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(
                new SpeedyLinearLayoutManager(getContext()));
        // Keeps up to 50 off-screen item views ready; setHasFixedSize tells RecyclerView that item
        // changes do not resize the list itself.
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new SaleApartmentAdapter(getContext(), mApartmentList,
                mRecyclerView, SaleFragment.this);
        mAdapter.setScrollUpButton(mButtonScrollUp);
        // RecyclerView sees the fade-in wrapper, while list changes and notifications still go
        // through mAdapter.
        mRecyclerView.setAdapter(new jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(mAdapter));
        mRefreshLayout.setOnRefreshListener(this);
        // Placeholder rows from item_loading_ads appear at once and stay until a load or search
        // hides mLoading.
        mLoading = Skeleton.bind(mRecyclerView)
                .adapter(mAdapter)
                .color(R.color.grey4)
                .load(R.layout.item_loading_ads)
                .show();
        mAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more event hands both lists and the adapter to ApartmentLoadMore.
                ApartmentLoadMore.handleLoadMore(mApartmentList, mMockList, mAdapter);
            }
        });
    }

    private void initKeyboardSearch() {
        mEditTextSearch.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {
                // This callback also fires when the bar opens or closes. A search runs only if
                // text is already present, so opening an empty bar loads nothing.
                if (!mEditTextSearch.getText().isEmpty()) {
                    mEditTextSearch.setText(mEditTextSearch.getText());
                    SaleApartmentExtractor.getInstance().getQuickSearchApartments("sale", mMockList,
                            mApartmentList, mTextViewNoAdsFound, mLoading, mAdapter, mEditTextSearch.getText());
                }
            }

            @Override
            public void onSearchConfirmed(CharSequence text) {
                // The keyboard is hidden first; the confirmed text is searched as typed, even when
                // it is empty.
                SubletUtils.hideKeyboard(getActivity(), getView());
                SaleApartmentExtractor.getInstance().getQuickSearchApartments("sale", mMockList,
                        mApartmentList, mTextViewNoAdsFound, mLoading, mAdapter, String.valueOf(text));
            }

            @Override
            public void onButtonClicked(int buttonCode) {

            }
        });
    }

    @OnClick(R.id.btn_advanced_search)
    void onAdvancedSearchClicked() {
        // The dialog receives the same lists, adapter, skeleton and message view, so its results
        // replace what this screen shows.
        SaleAdvancedSearch.getInstance()
                .openAdvancedSearchDialog(getContext(), mLoading, mMockList,
                        mApartmentList, mAdapter, mTextViewNoAdsFound);
    }

    @Override
    public void onRefresh() {
        // Shows the placeholders and hides the empty message before reloading. Clearing the search
        // text keeps the bar consistent with the unfiltered list being fetched.
        mLoading.show();
        mRefreshLayout.setRefreshing(true);
        mTextViewNoAdsFound.setVisibility(View.INVISIBLE);
        mEditTextSearch.setText("");
        SaleApartmentExtractor.getInstance().getAllApartments("sale", mMockList,
                mApartmentList, mRefreshLayout,
                mTextViewNoAdsFound, mLoading, mAdapter);
    }

    @OnClick(R.id.btn_scroll_up)
    void onScrollUpClicked() {
        mRecyclerView.smoothScrollToPosition(0);
        // Expanding the app bar together with the scroll brings the header with the search bar
        // back into view.
        mAppBarLayout.setExpanded(true, true);
    }

    @Override
    public void onImageClicked(int adapterPosition) {
        // RecyclerView.NO_POSITION is reported when the item has left the adapter; such clicks
        // are ignored.
        if (adapterPosition > RecyclerView.NO_POSITION) {

            // One list is reused across clicks, so the previous apartment's images are removed
            // before this one's are added.
            if (!mImageList.isEmpty()) {
                mImageList.clear();
            }

            // Example: image "a", image1 empty, image2 "b" and the remaining slots empty give the
            // list ["a", "b"].
            addRelatedApartmentImages(adapterPosition);

            Intent imageFullScreen = new Intent(getContext(), FullScreenImageActivity.class);
            imageFullScreen.putStringArrayListExtra("imageList",
                    mImageList);
            // The viewer starts at index 0, the apartment's main image, not at the item's list
            // position.
            imageFullScreen.putExtra("adapterPosition", 0);
            getActivity().startActivity(imageFullScreen);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void addRelatedApartmentImages(int adapterPosition) {
        // The main image is always added, even if empty; each of the six extra slots is added only
        // when it is not empty.
        mImageList.add(mApartmentList.get(adapterPosition).getImage());
        if (!mApartmentList.get(adapterPosition).getImage1().equals("")) {
            mImageList.add(mApartmentList.get(adapterPosition).getImage1());
        }
        if (!mApartmentList.get(adapterPosition).getImage2().equals("")) {
            mImageList.add(mApartmentList.get(adapterPosition).getImage2());
        }
        if (!mApartmentList.get(adapterPosition).getImage3().equals("")) {
            mImageList.add(mApartmentList.get(adapterPosition).getImage3());
        }
        if (!mApartmentList.get(adapterPosition).getImage4().equals("")) {
            mImageList.add(mApartmentList.get(adapterPosition).getImage4());
        }
        if (!mApartmentList.get(adapterPosition).getImage5().equals("")) {
            mImageList.add(mApartmentList.get(adapterPosition).getImage5());
        }
        if (!mApartmentList.get(adapterPosition).getImage6().equals("")) {
            mImageList.add(mApartmentList.get(adapterPosition).getImage6());
        }
    }

    @Override
    public void OnApartmentClicked(int adapterPosition) {
        // NO_POSITION is -1, so only real positions in the current list open the overview.
        if (adapterPosition > RecyclerView.NO_POSITION) {
            SaleApartment apartment = mApartmentList.get(adapterPosition);
            // These three values, together with the "sale" label, are passed to the view counter
            // before the overview opens.
            String adNumber = apartment.getAdNumber();
            String apartmentToken = apartment.getToken();
            String isPromoted = apartment.getPromoted();

            //code to controlUserViewCount
            ViewCountController.controlViewCount(getContext(), apartmentToken, isPromoted, adNumber, "sale");

            Intent intentOverView = new Intent(getContext(), SaleOverViewActivity.class);
            intentOverView.putExtra("apartment", mApartmentList.get(adapterPosition));
            startActivity(intentOverView);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bump offer is checked again each time the user comes back
        // to this screen.
        AdsBumpChecker.checkUserAdsAndOfferBump(getActivity(), "sale");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the initDisposable call in initAdList, which runs again the next time the view
        // is created.
        SaleApartmentExtractor.getInstance().dispose();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Counterpart of the Bridge restore in onViewCreated.
        com.livefront.bridge.Bridge.saveInstanceState(this, outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; binding and setup wait for onViewCreated.
        return inflater.inflate(R.layout.fragment_boards, container, false);
    }
}
