/*
 * Lists the Firestore "apartment_search" entries whose "token" field equals the token passed in,
 * and lets the viewer chat with or phone their author. init runs after the views are bound. It
 * reads the token, builds SearchApartmentAdapter over a fresh list, and then queries. The callback
 * fills that list and toggles the empty label. The adapter reports taps by position, and both
 * handlers read the entry at that index of mApartmentList. Unlike the other list fragments here,
 * it records no view counts.
 */
package com.valsaza.itamarreni.sublet.public_user_profile.lists;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.QuerySnapshot;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.chat.ChatActivity;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartmentAdapter;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.ArrayList;
import java.util.List;

public class PublicSearchFragment extends Fragment implements SearchApartmentAdapter.OnSearchApartmentClickListener {

    @BindView(R.id.rv_public_lists)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_ads_found)
    TextView mTextViewNoAds;
    private SearchApartmentAdapter mAdapter;
    private List<SearchApartment> mApartmentList;
    /**
     * Profile owner's token, used to filter entries by their "token" field.
     */
    private String mUserToken;

    public PublicSearchFragment() {}

    /**
     * Asynchronous single query. Nothing happens on failure, so the list stays empty and the label
     * keeps its layout visibility.
     */
    private void getAllValsaza() {
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("apartment_search").whereEqualTo("token", mUserToken).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    mApartmentList.addAll(task.getResult().toObjects(SearchApartment.class));
                    // Because the list starts empty, rows 0 to size-1 are the new ones; for
                    // example, 2 entries notify (0, 2).
                    mAdapter.notifyItemRangeInserted(0, mApartmentList.size());
                    // An empty result shows the label; otherwise it becomes INVISIBLE and keeps
                    // its layout space.
                    if (mApartmentList.isEmpty()) {
                        mTextViewNoAds.setVisibility(View.VISIBLE);
                    } else {
                        mTextViewNoAds.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_public_lists, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        this.init();
    }

    private void init() {
        // Relies on the arguments Bundle from newInstance; "" is used if the key is absent.
        mUserToken = getArguments().getString("public_token", "");
        this.initAdapter();
        this.getAllValsaza();
    }

    /**
     * Must run before the query so the callback finds a non-null list and adapter.
     */
    private void initAdapter() {
        mApartmentList = new ArrayList<>();
        mAdapter = new SearchApartmentAdapter(
                getContext(),
                mApartmentList,
                mRecyclerView,
                PublicSearchFragment.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Keeps the token in arguments so it is still present after the framework recreates the
     * fragment.
     */
    public static PublicSearchFragment newInstance(String token) {
        Bundle bundle = new Bundle();
        bundle.putString("public_token", token);
        PublicSearchFragment fragment = new PublicSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onChatClicked(int position) {
        // Compares the entry's author token with the logged-in user's token. Only a different
        // author opens ChatActivity; a match shows a fixed Snackbar message instead.
        if (!mApartmentList
                .get(position)
                .getToken()
                .equals(SubletUtils.getLoggedUserToken())
        ) {
            Intent chatIntent = new Intent(getContext(), ChatActivity.class);
            // ChatActivity receives the author's token under "token", not the whole entry.
            chatIntent.putExtra(
                    "token",
                    mApartmentList.get(position).getToken());
            startActivity(chatIntent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Snackbar.make(
                    mRecyclerView,
                    "אין אפשרות לפתוח צ'אט עם עצמך.",
                    Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onCallClicked(int position) {
        // An empty phone string shows the phone_number_is_empty message instead of opening the
        // dialer.
        if (!mApartmentList.get(position).getPhone().isEmpty()) {
            // ACTION_DIAL only opens the dialer with the number filled in. For example, phone
            // "123" becomes "tel:123".
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + mApartmentList.get(position).getPhone()));
            startActivity(callIntent);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Snackbar.make(
                    mRecyclerView,
                    getString(R.string.phone_number_is_empty),
                    Snackbar.LENGTH_LONG)
                    .show();
        }
    }
}
