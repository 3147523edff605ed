/*
 * Shows the logged user's sale listings in a single-column list that SaleAds.fetch fills
 * asynchronously, covering the RecyclerView with a skeleton placeholder until the query finishes.
 * The adapter reports row taps for active, bump, delete, edit and promote, and each handler works
 * on the row at that position in mApartmentList. onCreate binds the views and then runs initAds,
 * initAdapter and getUserAdsIfExists in that order. A bump stores the ad's Firestore document in
 * mApartmentRef, and the reward callbacks later pass it to BumpAd.updateLastUpdated. onResume,
 * onPause and onDestroy each make a call on mRewardedVideoAd.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.h;
import com.google.android.gms.ads.reward.c_2;
import com.google.android.gms.ads.reward.d_2;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.ad_promote.PromotedAdActivity;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.profile.UserProfileActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.EditSaleAdActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.BumpAd;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the logged user's published sale ads screen.
 */
public class MySaleAdsActivity extends AppCompatActivity
        implements d_2,
        MySaleAdAdapter.ViewHolder.OnMyAdsClickListener {
    @BindView(R.id.rv_my_published_ads)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_published_ad_list)
    TextView mTextViewEmptyList;
    @BindView(R.id.tv_ad_count)
    TextView mTextViewAdCount;

    /**
     * Created in initAdapter and kept for the lifetime of the activity.
     */
    private MySaleAdAdapter mAdapter;
    /**
     * Handed to SaleAds.fetch, which hides it once the query completes, whether it succeeds or
     * fails.
     */
    private com.ethanhua.skeleton.SkeletonScreen mLoading;
    /**
     * One list instance is shared by the adapter, SaleAds.fetch and DeleteSaleAd, so rows are
     * always read from the data the adapter renders.
     */
    private List<SaleApartment> mApartmentList;
    /**
     * Null until the first bump; each bump overwrites it, so a later reward updates the ad bumped
     * most recently, e.g. bumping row 0 and then row 2 leaves it pointing at row 2's document.
     */
    private DocumentReference mApartmentRef;
    private c_2 mRewardedVideoAd;

    /**
     * Fetches the logged user's sale ads from the data base, if the user has any.
     */
    private void getUserAdsIfExists() {
        // Shows two placeholder rows from item_loading_user_ads over the list while the query
        // runs; mAdapter must already exist because the skeleton is bound to it.
        mLoading = com.ethanhua.skeleton.Skeleton.bind(mRecyclerView)
                .adapter(mAdapter)
                .color(R.color.grey4)
                .load(R.layout.item_loading_user_ads)
                .count(2)
                .a(true)
                .show();
        // Returns before any data arrives; the list, adapter and empty-list text are updated later
        // in the query's completion listener.
        SaleAds.fetch(mApartmentList, SubletUtils.getLoggedUserToken(),
                mAdapter, mLoading, mTextViewEmptyList);
    }

    /**
     * Initializes all required assets for current activity.
     */
    private void init() {
        initAds();
        // Must run before getUserAdsIfExists, which passes mAdapter and mApartmentList on; both
        // are still null until this runs.
        initAdapter();
        getUserAdsIfExists();
    }

    /**
     * Prepares the recycler adapter.
     */
    private void initAdapter() {
        mApartmentList = new ArrayList<>();
        // A span count of 1 gives one card per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapter = new MySaleAdAdapter(this, mApartmentList, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sets up the rewarded video ad that is shown when bumping an ad.
     */
    private void initAds() {
        // The object stored here is also passed to BumpSaleAd.bump and used by the lifecycle
        // overrides below.
        mRewardedVideoAd = h.a(this);
        mRewardedVideoAd.a((d_2) this);
        loadRewardAdVideo();
    }

    /**
     * Load a video ad.
     */
    private void loadRewardAdVideo() {
        mRewardedVideoAd.a(
                "YOUR_AD_UNIT_ID",
                new com.google.android.gms.ads.c_2.a_2()
                        .b("YOUR_TEST_DEVICE_ID")
                        .a());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onActiveClicked(int position) {
        // Compares getActive() with a fixed string; on a match it shows a snackbar that stays
        // until its action is tapped, and that action only dismisses it. Any other value does
        // nothing, and getActive() must not be null here.
        if (mApartmentList.get(position).getActive().equals("\u05dc\u05d0")) {
            Snackbar snackbar = Snackbar
                    .make(mRecyclerView, "\u05de\u05d5\u05d3\u05e2\u05d4 \u05d6\u05d5 \u05de\u05de\u05ea\u05d9\u05e0\u05d4 \u05dc\u05d0\u05d9\u05e9\u05d5\u05e8, \u05e0\u05e1\u05d4 \u05e9\u05e0\u05d9\u05ea \u05de\u05d0\u05d5\u05d7\u05e8 \u05d9\u05d5\u05ea\u05e8. ", Snackbar.LENGTH_INDEFINITE);
            snackbar
                    .setAction("\u05d0\u05d9\u05e9\u05d5\u05e8", view -> {
                        snackbar.dismiss();
                    }).setActionTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @OnClick(R.id.btn_ads_back)
    void onBackButtonClicked() {
        Intent mainIntent = new Intent(this, UserProfileActivity.class);
        // Clears the existing stack and finishes this screen, so leaving goes to the profile
        // rather than to whatever was under it.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // System back runs the same path as the on-screen back button.
        onBackButtonClicked();
    }

    @Override
    public void onBumpClicked(int position) {
        // The ad's document id in the "sale" collection is its ad number.
        mApartmentRef = FirebaseFirestore.getInstance().collection("sale")
                .document(mApartmentList.get(position).getAdNumber());
        BumpSaleAd.bump(mRecyclerView, mRewardedVideoAd, mApartmentRef);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advertised_ad);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onDeleteClicked(int position) {
        // The position, shared list, adapter and count view go to DeleteSaleAd together, so any
        // change it makes lands in the list the adapter shows.
        DeleteSaleAd.delete(this, mApartmentList, position, mRecyclerView, mTextViewAdCount, mAdapter);
    }

    @Override
    protected void onDestroy() {
        // Passes this activity to mRewardedVideoAd before the superclass teardown runs.
        mRewardedVideoAd.c(this);
        super.onDestroy();
    }

    @Override
    public void onEditClicked(int position) {
        Intent intent = new Intent(this, EditSaleAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // EditSaleAdActivity reads this ad back with getParcelable under the same "apartment" key.
        intent.putExtra("apartment", mApartmentList.get(position));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.a((Context) this);
        super.onPause();
    }

    @Override
    public void onPromoteClicked(int position) {
        // The ad is opened for promotion only when getPromoted() differs from a fixed string; a
        // match shows a dismiss-only snackbar instead. getPromoted() must not be null here.
        if (!mApartmentList.get(position).getPromoted().equals("\u05db\u05df")) {
            Intent intent = new Intent(this, PromotedAdActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("adNumber", mApartmentList.get(position).getAdNumber());
            // These extras tell PromotedAdActivity which ad to use, that it is a sale ad, and
            // which screen started it.
            intent.putExtra("contractType", "sale");
            intent.putExtra("rootActivity", "edit");
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Snackbar snackbar = Snackbar
                    .make(mRecyclerView, "\u05de\u05d5\u05d3\u05e2\u05d4 \u05d6\u05d5 \u05db\u05d1\u05e8 \u05de\u05e7\u05d5\u05d3\u05de\u05ea.", Snackbar.LENGTH_INDEFINITE);
            snackbar
                    .setAction("\u05d0\u05d9\u05e9\u05d5\u05e8", view -> {
                        snackbar.dismiss();
                    }).setActionTextColor(Color.WHITE)
                    .show();
        }
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.b(this);
        super.onResume();
    }

    @Override
    public void onRewarded(com.google.android.gms.ads.reward.b_2 reward) {
        // The null check skips the update when nothing has been bumped since this activity was
        // created; onRewardedVideoAdClosed and onRewardedVideoCompleted apply the same guard.
        if (mApartmentRef != null) {
            BumpAd.updateLastUpdated(mApartmentRef, mRecyclerView);
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (mApartmentRef != null) {
            BumpAd.updateLastUpdated(mApartmentRef, mRecyclerView);
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        loadRewardAdVideo();
        if (mRewardedVideoAd.a()) {
            mRewardedVideoAd.b();
        } else {
            loadRewardAdVideo();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        if (mApartmentRef != null) {
            BumpAd.updateLastUpdated(mApartmentRef, mRecyclerView);
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }
}
