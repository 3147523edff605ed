/*
 * Loads the signed-in user's apartment-search ads from Firestore on every resume into a list
 * shared with the adapter. Each row offers Edit, which hands the ad to EditSearchAdActivity as a
 * Parcelable, and Delete, which asks for confirmation before removing the Firestore document.
 * After a successful delete the ad is removed from the local list without a refetch. Back returns
 * to UserProfileActivity.
 */
package com.valsaza.itamarreni.sublet.profile.ads.search_ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;
import com.valsaza.itamarreni.sublet.profile.UserProfileActivity;
import com.valsaza.itamarreni.sublet.profile.ads.search_ads.edit.EditSearchAdActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's "looking for an apartment" ads; each can be edited or deleted.
 */
public class MySearchAdActivity extends AppCompatActivity {

    /**
     * Replaced wholesale on each fetch and shrunk in place on delete; the adapter reads it
     * directly.
     */
    private final List<SearchApartment> mSearchApartments = new ArrayList<>();
    private SearchAdAdapter mAdapter;
    /**
     * Also used as the anchor view for error snackbars.
     */
    private RecyclerView mRecyclerView;
    private TextView mTextViewEmpty;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_search_ads);
        mTextViewEmpty = findViewById(R.id.tv_no_search_ads);
        mRecyclerView = findViewById(R.id.rv_my_search_ads);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdAdapter();
        mRecyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_my_search_ads_back).setOnClickListener(view -> onBackPressed());
    }

    /**
     * Also runs when the editor closes, so edited ads show their new text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchAds();
    }

    private void fetchAds() {
        // Only documents whose token field equals the logged-in uid are returned.
        FirebaseFirestore.getInstance().collection("apartment_search")
                .whereEqualTo("token", SubletUtils.getLoggedUserToken())
                .get()
                .addOnSuccessListener(result -> {
                    // Clearing before addAll keeps repeated resumes from duplicating ads.
                    mSearchApartments.clear();
                    // Each document is mapped to SearchApartment through its empty constructor and
                    // setters.
                    mSearchApartments.addAll(result.toObjects(SearchApartment.class));
                    showAds();
                })
                .addOnFailureListener(e -> Snackbar.make(mRecyclerView,
                        getString(R.string.error_occurred_please_check_internet), Snackbar.LENGTH_LONG).show());
    }

    /**
     * Both the fetch and the delete callback go through here, so the empty label always matches
     * the current list.
     */
    private void showAds() {
        mAdapter.notifyDataSetChanged();
        mTextViewEmpty.setVisibility(mSearchApartments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onEditClicked(int position) {
        // Clicks on a holder with no valid position (-1) are ignored.
        if (position > RecyclerView.NO_POSITION) {
            Intent intent = new Intent(this, EditSearchAdActivity.class);
            // The editor receives the whole ad under the key "search_apartment", so it needs no
            // second Firestore read.
            intent.putExtra("search_apartment", mSearchApartments.get(position));
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void onDeleteClicked(int position) {
        if (position > RecyclerView.NO_POSITION) {
            // The ad is captured before the dialog opens, so the delete targets this ad even if
            // positions shift while the dialog is showing.
            SearchApartment searchApartment = mSearchApartments.get(position);
            new CFAlertDialog.Builder(this)
                    .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                    .setTextGravity(Gravity.CENTER)
                    .setMessage(R.string.my_search_ads_delete_question)
                    .addButton(getString(R.string.delete), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                            CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> FirebaseFirestore.getInstance()
                            .collection("apartment_search").document(searchApartment.getAdNumber()).delete()
                            .addOnSuccessListener(aVoid -> {
                                // Removing by object rather than by index stays correct even if
                                // the list changed while the delete was in flight. The dialog
                                // closes only on success; on failure it stays open for another try
                                // or Cancel.
                                mSearchApartments.remove(searchApartment);
                                showAds();
                                dialog.dismiss();
                            })
                            .addOnFailureListener(e -> Snackbar.make(mRecyclerView,
                                    getString(R.string.error_occurred_please_check_internet), Snackbar.LENGTH_LONG).show()))
                    .addButton(getString(R.string.cancel), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                            CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the profile screen, whatever screen opened this one.
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private class SearchAdViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTitle;
        private final TextView mCity;
        private final TextView mDescription;

        SearchAdViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.tv_my_search_title);
            mCity = view.findViewById(R.id.tv_my_search_city);
            mDescription = view.findViewById(R.id.tv_my_search_description);
            // Both buttons pass the position at click time, so they act on the row as it is
            // currently placed.
            view.findViewById(R.id.btn_my_search_edit).setOnClickListener(v -> onEditClicked(getAdapterPosition()));
            view.findViewById(R.id.btn_my_search_delete).setOnClickListener(v -> onDeleteClicked(getAdapterPosition()));
        }
    }

    private class SearchAdAdapter extends RecyclerView.Adapter<SearchAdViewHolder> {

        @NonNull
        @Override
        public SearchAdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SearchAdViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_search_ad, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SearchAdViewHolder holder, int position) {
            // The row shows title, city and description only; the other fields are used for
            // editing and deleting.
            SearchApartment searchApartment = mSearchApartments.get(position);
            holder.mTitle.setText(searchApartment.getTitle());
            holder.mCity.setText(searchApartment.getCity());
            holder.mDescription.setText(searchApartment.getDescription());
        }

        @Override
        public int getItemCount() {
            return mSearchApartments.size();
        }
    }
}
