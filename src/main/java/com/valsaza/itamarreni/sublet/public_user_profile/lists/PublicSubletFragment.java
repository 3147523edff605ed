/*
 * Lists the Firestore "sublet" ads whose "token" field equals the token passed to newInstance, and
 * opens OverViewActivity for a tapped ad. After ButterKnife binds the views, init reads the token,
 * creates ApartmentAdapter over an empty list, and then starts the query, whose callback fills the
 * list and notifies the adapter. A tap also counts a view through ViewCountController under the
 * "sublet" name. It uses the same model, adapter and detail screen as the rent list, differing in
 * the collection queried and the name passed on.
 */
package com.valsaza.itamarreni.sublet.public_user_profile.lists;

import android.content.Intent;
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
import com.google.firebase.firestore.QuerySnapshot;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.model.sublet_rent.ApartmentAdapter;
import com.valsaza.itamarreni.sublet.sublet_rent.over_view.OverViewActivity;
import com.valsaza.itamarreni.sublet.utils.ViewCountController;

import java.util.ArrayList;
import java.util.List;

public class PublicSubletFragment extends Fragment implements ApartmentAdapter.OnApartmentClickListener {

    @BindView(R.id.rv_public_lists)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_ads_found)
    TextView mTextViewNoAds;
    private ApartmentAdapter mAdapter;
    private List<Apartment> mApartmentList;
    /**
     * Token from the arguments, matched against each document's "token" field.
     */
    private String mUserToken;

    public PublicSubletFragment() { }

    /**
     * The result arrives later through the callback; a failed task changes nothing on screen.
     */
    private void getAllValsaza() {
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("sublet").whereEqualTo("token", mUserToken).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    mApartmentList.addAll(task.getResult().toObjects(Apartment.class));
                    // The list was empty before addAll, so the range starting at 0 is exactly the
                    // new rows; for example, 4 documents notify (0, 4).
                    mAdapter.notifyItemRangeInserted(0, mApartmentList.size());
                    // Zero results show the label; otherwise it is hidden with INVISIBLE, which
                    // still occupies space.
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
        // Reads the token stored by newInstance; the default is used only when the key is missing.
        mUserToken = getArguments().getString("public_token", "");
        this.initAdapter();
        this.getAllValsaza();
    }

    /**
     * Called before getAllValsaza because the callback writes into mApartmentList and notifies
     * mAdapter.
     */
    private void initAdapter() {
        mApartmentList = new ArrayList<>();
        mAdapter = new ApartmentAdapter(
                getContext(),
                mApartmentList,
                mRecyclerView,
                PublicSubletFragment.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Puts the token in arguments so a fragment recreated by the framework through the empty
     * constructor still has it.
     */
    public static PublicSubletFragment newInstance(String token) {
        Bundle bundle = new Bundle();
        bundle.putString("public_token", token);
        PublicSubletFragment fragment = new PublicSubletFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onImageClicked(int position) {

    }

    @Override
    public void OnApartmentClicked(int position) {
        Intent overViewIntent = new Intent(getContext(), OverViewActivity.class);
        // The tapped Apartment is handed to OverViewActivity under "apartment".
        overViewIntent.putExtra("apartment", mApartmentList.get(position));

        String token = mApartmentList.get(position).getToken();
        String promoted = mApartmentList.get(position).getPromoted();
        String adNumber = mApartmentList.get(position).getAdNumber();
        // Runs on every tap, before the activity starts. "sublet" matches the name used in
        // getAllValsaza.
        ViewCountController.controlViewCount(getContext(), token, promoted, adNumber, "sublet");

        startActivity(overViewIntent);
        // Must follow startActivity directly so the fade replaces that transition's animation.
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
