/*
 * Shows the rent listings screen: a swipe-to-refresh list of apartments with a search bar, an
 * advanced search button and a scroll-to-top button. Once the view is bound, init creates the
 * lists, the adapter and the loading placeholder, then asks ApartmentExtractor for all "rent"
 * apartments. Refresh, quick search and advanced search pass that same state along:
 * mApartmentList, which the adapter shows, mMockList, mLoading, mTextViewNoAdsFound and mAdapter.
 * Tapping an item counts a view and opens the detail screen, and tapping its image opens the
 * full-screen viewer.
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
import com.valsaza.itamarreni.sublet.utils.ViewCountController;
import com.valsaza.itamarreni.sublet.utils.full_screen.FullScreenImageActivity;

import java.util.ArrayList;

public class RentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ApartmentAdapter.OnApartmentClickListener {

    // RefreshLayout[SwipeDownToRefresh]
    @BindView(R.id.srl)
    SwipeRefreshLayout mRefreshLayout;

    // RecyclerView[List]
    @BindView(R.id.rv_apartment_list)
    RecyclerView mRecyclerView;

    // EditText[Search]
    @BindView(R.id.et_search_input)
    MaterialSearchBar mEditTextSearch;

    // Textview[NoAds]
    @BindView(R.id.tv_no_ads_found)
    TextView mTextViewNoAdsFound;

    // Button[FAB]
    @BindView(R.id.btn_scroll_up)
    Button mButtonScrollUp;

    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;

    /**
     * Skeleton placeholder over the recycler view. It is created in initAdapter, passed to every
     * load and search, and shown again by onRefresh before each reload.
     */
    private com.ethanhua.skeleton.SkeletonScreen mLoading;

    // Logic + vars
    private ApartmentAdapter mAdapter;
    private ArrayList<Apartment> mApartmentList; // For adapter only
    private ArrayList<Apartment> mMockList; // For pagination use
    /**
     * Reused for each image tap: it is cleared and refilled with one apartment's pictures before
     * being put in the FullScreenImageActivity intent.
     */
    private ArrayList<String> mImageList;

    /**
     * The main image is always added first, then image1 to image4 in that order, each only when it
     * is not the empty string. Example: with image, image2 and image4 set and image1 and image3
     * equal to "", the result is [image, image2, image4]. Each getter must return non-null, since
     * equals is called on its result.
     */
    private void addRelatedApartmentImages(int position) {
        // Add main picture
        mImageList.add(mApartmentList.get(position).getImage());

        // Now check which to add
        if (!mApartmentList.get(position).getImage1().equals(""))
            mImageList.add(mApartmentList.get(position).getImage1());

        if (!mApartmentList.get(position).getImage2().equals(""))
            mImageList.add(mApartmentList.get(position).getImage2());

        if (!mApartmentList.get(position).getImage3().equals(""))
            mImageList.add(mApartmentList.get(position).getImage3());

        if (!mApartmentList.get(position).getImage4().equals(""))
            mImageList.add(mApartmentList.get(position).getImage4());
    }

    /**
     * The lists are created first because the adapter is built around mApartmentList. initAdapter
     * must run before initAdList because it assigns mAdapter and mLoading, which initAdList passes
     * on.
     */
    private void init() {
        // Init array's
        mApartmentList = new ArrayList<>();
        mMockList = new ArrayList<>();
        mImageList = new ArrayList<>();

        initAdapter();

        // Load the ad list
        initAdList();

        // KeyboardListener
        initKeyboardSearch();
    }

    private void initAdList() {
        /*
          Initialize observables
         */
        ApartmentExtractor.getInstance().initDisposable();

        // "rent" is the category string in every extractor, search and view-count call in this
        // fragment, and it must stay the same across all of them.
        ApartmentExtractor.getInstance().getAllApartments(
                "rent"
                , mMockList,
                mApartmentList,
                mRefreshLayout,
                mTextViewNoAdsFound,
                mLoading,
                mAdapter);
    }

    private void initAdapter() {
        // Initialize rv params
        mRecyclerView.setLayoutManager(new SpeedyLinearLayoutManager(getContext()));
        // Keeps up to 50 off-screen item views ready for reuse. setHasFixedSize tells RecyclerView
        // that changes to the adapter's content do not change its own size.
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setHasFixedSize(true);

        // Init adapter
        mAdapter = new ApartmentAdapter(getContext(), mApartmentList, mRecyclerView, this);
        // The adapter was given this fragment as its listener, so taps come back through
        // OnApartmentClicked and onImageClicked. It also receives the scroll-up button here.
        mAdapter.setScrollUpButton(mButtonScrollUp);

        // Add animated adapter
        mRecyclerView.setAdapter(new jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(mAdapter));

        // Refresh list listener
        mRefreshLayout.setOnRefreshListener(this);

        // Add loading view
        mLoading = Skeleton.bind(mRecyclerView)
                .adapter(mAdapter)
                .color(R.color.grey4)
                .load(R.layout.item_loading_ads)
                .show();

        /*
          Scroll listener to know when recyclerview is at end of list
         */
        mAdapter.setOnLoadMoreListener(new LoadMoreListener() {
                                           // Called by the adapter when the end of the list is
                                           // reached. Both lists and the adapter go to
                                           // ApartmentLoadMore, the same objects the extractor
                                           // fills.
                                           @Override
                                           public void onLoadMore() {
                                               // Handle load more
                                               ApartmentLoadMore.handleLoadMore(mApartmentList, mMockList, mAdapter);
                                           }
                                       }
        );
    }


    /**
     * Quick search runs in two ways. Confirming a query hides the keyboard and searches for the
     * confirmed text. A change in the bar's search state searches again with the bar's current
     * text, but only when that text is not empty.
     */
    private void initKeyboardSearch() {
        mEditTextSearch.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {
                // Example: opening or closing the bar with "tel" typed searches again for "tel",
                // and with an empty bar no search starts.
                if (!mEditTextSearch.getText().isEmpty()) {
                    mEditTextSearch.setText(mEditTextSearch.getText());
                    ApartmentExtractor.getInstance().getQuickSearchApartments(
                            "rent"
                            , mMockList,
                            mApartmentList,
                            mTextViewNoAdsFound,
                            mLoading,
                            mAdapter,
                            mEditTextSearch.getText());
                }
            }

            @Override
            public void onSearchConfirmed(CharSequence text) {
                SubletUtils.hideKeyboard(getActivity(), getView());

                ApartmentExtractor.getInstance().getQuickSearchApartments(
                        "rent"
                        , mMockList,
                        mApartmentList,
                        mTextViewNoAdsFound,
                        mLoading,
                        mAdapter,
                        String.valueOf(text));
            }

            @Override
            public void onButtonClicked(int buttonCode) {
            }
        });
    }

    /**
     * Takes no arguments, so the new fragment has no state until its view is created.
     */
    public static RentFragment newInstance() {
        return new RentFragment();
    }

    @Override
    public void OnApartmentClicked(int adapterPosition) {
        // RecyclerView.NO_POSITION means no current adapter position, for example an item already removed, and is
        // skipped.
        if (adapterPosition > RecyclerView.NO_POSITION) {
            // The ad number, owner token and promoted value go to ViewCountController before the
            // detail screen opens, so a view is counted on each tap that reaches this point.
            Apartment apartment = mApartmentList.get(adapterPosition);
            String adNumber = apartment.getAdNumber();
            String userToken = apartment.getToken();
            String promoted = apartment.getPromoted();

            ViewCountController.controlViewCount(
                    getContext(),
                    userToken,
                    promoted,
                    adNumber,
                    "rent"
            );

            Intent i = new Intent(getContext(), OverViewActivity.class);
            // The Apartment itself is put in the intent, which requires Apartment to be Parcelable
            // or Serializable.
            i.putExtra("apartment", mApartmentList.get(adapterPosition));
            startActivity(i);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @OnClick(R.id.btn_advanced_search)
    void onAdvancedSearchClicked(final View v) {
        // Action avoid spamming && accidentally 2 clicks
        v.setEnabled(false);
        // The no-argument Handler posts to this thread's looper, the main thread in a click
        // handler, and re-enables the button after 2500 ms. A second tap within that time finds
        // the view disabled and does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 2500);

        // The dialog receives the same lists, adapter, placeholder and empty-results label as the
        // other loads, so its results replace what the list shows.
        AdvancedSearch.getInstance().openAdvancedSearchDialog(getContext(), mLoading, mMockList, mApartmentList, mAdapter, mTextViewNoAdsFound, "rent");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_boards, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with initDisposable in initAdList, on the same ApartmentExtractor.getInstance()
        // object.
        ApartmentExtractor.getInstance().dispose();
    }

    @Override
    public void onImageClicked(int adapterPosition) {
        // Same NO_POSITION guard as in OnApartmentClicked.
        if (adapterPosition > RecyclerView.NO_POSITION) {
            // Empty list if not empty so we can use the same list
            if (!mImageList.isEmpty())
                mImageList.clear();

            // Add apartment related images to the picture
            addRelatedApartmentImages(adapterPosition);

            Intent i = new Intent(getContext(), FullScreenImageActivity.class);
            i.putStringArrayListExtra("imageList", mImageList);
            // The value 0 under "adapterPosition" points at the first entry of the list, which
            // addRelatedApartmentImages always fills with the main picture.
            i.putExtra("adapterPosition", 0);
            // Like OnApartmentClicked, this calls getActivity() without a null check, which holds
            // only while the fragment is attached.
            getActivity().startActivity(i);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onRefresh() {
        // Start Load
        mLoading.show();

        // The refresh indicator is turned on, the no-ads label hidden and the search text cleared
        // before reloading, so the full list does not appear under an old query.
        mRefreshLayout.setRefreshing(true);
        mTextViewNoAdsFound.setVisibility(View.INVISIBLE);
        mEditTextSearch.setText("");

        ApartmentExtractor.getInstance().getAllApartments(
                "rent"
                , mMockList,
                mApartmentList,
                mRefreshLayout,
                mTextViewNoAdsFound,
                mLoading,
                mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including each return from the detail and image screens.
        AdsBumpChecker.checkUserAdsAndOfferBump(getActivity(), "rent");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bridge stores this fragment's saved state, and onViewCreated restores it before binding
        // and init.
        com.livefront.bridge.Bridge.saveInstanceState(this, outState);
    }

    // Events
    @OnClick(R.id.btn_scroll_up)
    void onScrollUpClicked() {
        // Scrolls smoothly back to the first item and expands the app bar with animation.
        mRecyclerView.smoothScrollToPosition(0);
        mAppBarLayout.setExpanded(true, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null)
            com.livefront.bridge.Bridge.restoreInstanceState(this, savedInstanceState);

        // Views must be bound before init, because init uses the bound recycler view, refresh
        // layout, search bar, label and button.
        ButterKnife.bind(this, view);
        init();
    }
}
