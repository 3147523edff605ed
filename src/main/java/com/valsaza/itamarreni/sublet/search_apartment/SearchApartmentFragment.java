/*
 * Shows sublet apartment search posts in a pull-to-refresh list that the user can filter by city
 * and act on by calling or chatting with the poster. After the view is created, ButterKnife binds
 * the views, the adapter and skeleton loader are built, and SearchDataFactory fills the shared
 * mSearchApartments list from Firestore. When that query finishes, it updates the adapter, refresh
 * spinner, skeleton and empty-state text. Typing in the search view filters through the adapter,
 * and a swipe refresh clears the list and repeats the load. Call and chat taps arrive through the
 * adapter's listener as a position in that list.
 */
package com.valsaza.itamarreni.sublet.search_apartment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ethanhua.skeleton.Skeleton;
import com.google.android.material.snackbar.Snackbar;
import com.lapism.searchview.widget.SearchView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.chat.ChatActivity;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartmentAdapter;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchApartmentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        SearchApartmentAdapter.OnSearchApartmentClickListener {

    @BindView(R.id.srl_search)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_search_apartments)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search_apartment_input)
    SearchView mSearchViewInput;
    @BindView(R.id.tv_search_no_ads)
    TextView mTextViewNoAdsFound;

    private SearchApartmentAdapter mAdapter;
    private com.ethanhua.skeleton.SkeletonScreen mSkeletonLoading;
    /**
     * The one list object the adapter displays and SearchDataFactory fills in place; it can hold
     * null slots between apartments, so click positions index it as the adapter sees it.
     */
    private List<SearchApartment> mSearchApartments;
    /**
     * List size at which the next null slot is inserted; it is passed by value, so only the
     * assignments here ever change it, and it is reset to 0 before each reload.
     */
    private int mAdCount = 0;

    /**
     * Must run after view binding, because every step touches bound views; the adapter and
     * skeleton must exist before the load so the completion callback has something to update.
     */
    private void init() {
        mSearchApartments = new ArrayList<>();
        mSearchViewInput.setHint("חיפוש לפי עיר");
        mSearchViewInput.setShadowColor(Color.TRANSPARENT);
        mSearchViewInput.setLogo(1002);
        initAdapter();
        initKeyboardSearch();
        SearchDataFactory.getAllApartments(mSearchApartments, mRefreshLayout, mTextViewNoAdsFound,
                mSkeletonLoading, mAdapter, mAdCount);
    }

    /**
     * The scale-in adapter only wraps mAdapter for display, while mAdapter itself is kept for
     * notifications and filtering; the skeleton is bound last and stays shown until the load
     * callback hides it.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchApartmentAdapter(getContext(), mSearchApartments, mRecyclerView, this);
        mRecyclerView.setItemViewCacheSize(200);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        mRecyclerView.setAdapter(new jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter(mAdapter));
        mRefreshLayout.setOnRefreshListener(this);
        mSkeletonLoading = Skeleton.bind(mRecyclerView).adapter(mAdapter).load(R.layout.item_search_apartment).show();
    }

    private void initKeyboardSearch() {
        mSearchViewInput.setOnQueryTextListener(new com.lapism.searchview.Search.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                // Filtering is driven by text changes alone, so submitting does no work of its
                // own.
                return false;
            }

            @Override
            public void onQueryTextChange(CharSequence newText) {
                // Runs on every keystroke and hands the no-ads text view to the adapter along with
                // the query.
                mAdapter.filter(String.valueOf(newText), mTextViewNoAdsFound);
            }
        });
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment SearchApartmentFragment.
     */
    public static SearchApartmentFragment newInstance() {
        return new SearchApartmentFragment();
    }

    @Override
    public void onCallClicked(final int position) {
        if (SubletUtils.isUserNotRegistered()) {
            SubletUtils.showMustRegisterMessage(getContext(), "בכדי ליצור קשר עם מפרסם המודעה," +
                    " עליך להירשם תחילה.");
        } else if (!(mSearchApartments.get(position).getPhone().isEmpty())) {
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mSearchApartments.get(position).getPhone()));
            startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Snackbar.make(mRecyclerView, getString(R.string.phone_number_is_empty),
                    Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onChatClicked(final int position) {
        if (SubletUtils.isUserNotRegistered()) {
            SubletUtils.showMustRegisterMessage(getContext(), "בכדי להשתמש בצ'אט שלנו, " +
                    "עליך להירשם תחילה.");
        } else if (!(mSearchApartments.get(position).getToken().equals(SubletUtils.getLoggedUserToken()))) {
            final Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("token", mSearchApartments.get(position).getToken());
            startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            final String msg = "אין אפשרות לפתוח צ'אט עם עצמך.";
            Snackbar.make(mRecyclerView, msg, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_apartment, container, false);
    }

    @Override
    public void onRefresh() {
        mSearchApartments.clear();
        mAdapter.notifyDataSetChanged();
        mSearchViewInput.setText("");
        mAdCount = 0;
        SearchDataFactory.getAllApartments(mSearchApartments, mRefreshLayout, mTextViewNoAdsFound,
                mSkeletonLoading, mAdapter, mAdCount);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init(), which dereferences the bound fields.
        ButterKnife.bind(this, view);
        init();
    }
}
