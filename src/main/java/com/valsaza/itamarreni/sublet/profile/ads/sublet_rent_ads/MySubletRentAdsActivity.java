/*
 * Lists the logged-in user's sublet and rent ads and handles the actions on each row. onCreate
 * binds the views and then runs init: the rewarded ad object first, then the adapter over an empty
 * list, and finally a skeleton placeholder while UserAds fills that list from Firestore. Row taps
 * arrive through the listener callbacks by position. A bump tap stores the ad's document in
 * mApartmentRef, and the reward callbacks later pass that reference to BumpAd. The ad object is
 * given the activity in onResume, onPause and onDestroy.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads;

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
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.profile.UserProfileActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.EditAdvertisedAdActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class MySubletRentAdsActivity extends AppCompatActivity
            implements d_2, MyAdvertisedAdAdapter.ViewHolder.OnMyAdsClickListener {

    @BindView(R.id.rv_my_published_ads)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_empty_published_ad_list)
    TextView mTextViewEmptyList;

    @BindView(R.id.tv_ad_count)
    TextView mTextViewAdCount;

    private c_2 mRewardedVideoAd;

    /**
     * Null until the first bump tap, then the document of the ad most recently bumped; the reward
     * callbacks do nothing while it is null.
     */
    private DocumentReference mApartmentRef;

    private MyAdvertisedAdAdapter mAdapter;

    /**
     * The same list object is handed to the adapter and to UserAds, so filling it and notifying
     * the adapter updates the grid.
     */
    private List<Apartment> mApartmentList;

    private com.ethanhua.skeleton.SkeletonScreen mLoading;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so view inflation passes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.btn_ads_back)
    void onBackButtonClicked() {
        Intent intent = new Intent(this, UserProfileActivity.class);
        // Back always leads to the profile screen rather than the previous screen, and the flags
        // ask for the activities above it to be cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advertised_ad);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Order matters: the loader in getUserAdsIfExists uses mAdapter and mApartmentList, so
     * initAdapter must run first.
     */
    private void init() {
        initAds();
        initAdapter();
        getUserAdsIfExists();
    }

    private void initAdapter() {
        mApartmentList = new ArrayList<>();
        // A single-column grid, so each ad takes a full row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mAdapter = new MyAdvertisedAdAdapter(this, mApartmentList, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAds() {
        mRewardedVideoAd = h.a(this);
        mRewardedVideoAd.a((d_2) this);
        loadRewardAdVideo();
    }

    private void loadRewardAdVideo() {
        mRewardedVideoAd.a("YOUR_REWARDED_AD_UNIT_ID",
                new com.google.android.gms.ads.c_2.a_2()
                        .b("YOUR_TEST_DEVICE_ID")
                        .a());
    }

    private void getUserAdsIfExists() {
        // Shows two placeholder rows in place of the real adapter until UserAds calls hide after
        // its second query.
        mLoading = com.ethanhua.skeleton.Skeleton.bind(mRecyclerView)
                .adapter(mAdapter)
                .color(R.color.grey4)
                .load(R.layout.item_loading_user_ads)
                .count(2)
                .a(true)
                .show();

        UserAds.fetch(mApartmentList, SubletUtils.getLoggedUserToken(), mAdapter, mLoading, mTextViewEmptyList);
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * The same update runs from this callback, onRewarded and onRewardedVideoCompleted, each time
     * only when a bump target is set.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (mApartmentRef != null) {
            BumpAd.updateLastUpdated(mApartmentRef, mRecyclerView);
        }
    }

    @Override
    public void onRewarded(com.google.android.gms.ads.reward.b_2 rewardItem) {
        if (mApartmentRef != null) {
            BumpAd.updateLastUpdated(mApartmentRef, mRecyclerView);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // A load failure requests the ad again; the result of mRewardedVideoAd.a() then decides
        // between calling b() and requesting a further load.
        loadRewardAdVideo();
        if (mRewardedVideoAd.a()) {
            mRewardedVideoAd.b();
        } else {
            loadRewardAdVideo();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (mApartmentRef != null) {
            BumpAd.updateLastUpdated(mApartmentRef, mRecyclerView);
        }
    }

    @Override
    public void onPromoteClicked(int position) {
        // Only ads whose promoted flag is not exactly this string go to the promotion screen. They
        // pass their ad number, their contract type and "edit" as the root activity.
        if (!mApartmentList.get(position).getPromoted().equals("כן")) {
            Intent goPromoteAd = new Intent(this, PromotedAdActivity.class);
            goPromoteAd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            goPromoteAd.putExtra("adNumber", mApartmentList.get(position).getAdNumber());
            goPromoteAd.putExtra("contractType", mApartmentList.get(position).getContractType());
            goPromoteAd.putExtra("rootActivity", "edit");
            startActivity(goPromoteAd);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // An indefinite snackbar stays until its action button dismisses it.
            Snackbar snackbar = Snackbar.make(mRecyclerView, "מודעה זו כבר מקודמת.", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("אישור", view -> snackbar.dismiss()).setActionTextColor(Color.WHITE).show();
        }
    }

    @Override
    public void onActiveClicked(int position) {
        // A message appears only when the active flag equals this string exactly; any other value
        // does nothing on tap.
        if (mApartmentList.get(position).getActive().equals("לא")) {
            Snackbar snackbar = Snackbar.make(mRecyclerView, "מודעה זו ממתינה לאישור, נסה שנית מאוחר יותר. ", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("אישור", view -> snackbar.dismiss()).setActionTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public void onBumpClicked(int position) {
        // The ad's contract type names the collection and its ad number the document, and the
        // reference is kept for the reward callbacks.
        mApartmentRef = FirebaseFirestore.getInstance()
                .collection(mApartmentList.get(position).getContractType())
                .document(mApartmentList.get(position).getAdNumber());

        BumpAd.bump(mRecyclerView, mRewardedVideoAd, mApartmentRef);
    }

    @Override
    public void onEditClicked(int position) {
        Intent intent = new Intent(this, EditAdvertisedAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The whole Apartment is passed as an extra, so it must stay Serializable or Parcelable.
        intent.putExtra("apartment", mApartmentList.get(position));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDeleteClicked(int position) {
        // DeleteAd receives the list, position, adapter and count view so it can update the grid
        // itself.
        DeleteAd.delete(this, mApartmentList, position, mRecyclerView, mTextViewAdCount, mAdapter);
    }

    @Override
    public void onBackPressed() {
        // System back behaves like the on-screen back button.
        onBackButtonClicked();
    }

    @Override
    protected void onResume() {
        // The activity is passed to the ad object before the superclass call; onPause and
        // onDestroy do the same.
        mRewardedVideoAd.b(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mRewardedVideoAd.c(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.a((Context) this);
        super.onPause();
    }
}
