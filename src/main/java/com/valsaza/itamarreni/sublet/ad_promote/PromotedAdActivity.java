/*
 * Shows the ad promotion choices: three paid durations bought through MyPaymentProcess and a free
 * option tied to a rewarded video. onCreate binds the views, loads the video, builds the payment
 * helper from the intent extras and starts listening to the prices node. That node fills the price
 * labels and the recommended badges. Each paid card sets the payment type and then starts a
 * purchase with the same string as product id, and the billing result comes back through
 * onActivityResult. When the video closes, completes or fails to load, the task is cleared and
 * SubletActivity is started.
 */
package com.valsaza.itamarreni.sublet.ad_promote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.diagonallayout.DiagonalLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.SubletActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class PromotedAdActivity extends AppCompatActivity implements RewardedVideoAdListener {

    @BindView(R.id.tv_promote_three_days) TextView mTextViewThreeDays;
    @BindView(R.id.tv_promote_week) TextView mTextViewWeek;
    @BindView(R.id.tv_promote_month) TextView mTextViewMonth;
    @BindView(R.id.cv_free) CardView mCardViewFree;
    @BindView(R.id.dl_three_days) DiagonalLayout mDiagonalLayoutThreeDays;
    @BindView(R.id.dl_week) DiagonalLayout mDiagonalLayoutWeek;
    @BindView(R.id.dl_month) DiagonalLayout mDiagonalLayoutMonth;

    private RewardedVideoAd mRewardedVideoAd;
    private MyPaymentProcess mMyPaymentProcess;
    /**
     * Holds the rootActivity extra; the value "edit" disables the free option.
     */
    private String mRootActivity;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in view inflation for this Activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belongs to a billing flow, and only
        // other results fall through to the default handling. mMyPaymentProcess is set in
        // onCreate, before any result can arrive.
        if (!mMyPaymentProcess.getBillingProcess().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // The system back action is ignored; the screen is closed through its own back button.
    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.btn_promote_back)
    void onBackButtonClicked() { finish(); overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        mMyPaymentProcess.releasePaymentProcess();
        mRewardedVideoAd.c(this);
        super.onDestroy();
    }

    @OnClick(R.id.cv_free)
    void onFreeClicked() {
        Snackbar.make(mCardViewFree, "נא להמתין...", Snackbar.LENGTH_LONG).show();
        // loadAd runs again, with the same unit id and request as in init, only when a() returns
        // false. The listener is attached after these calls.
        if (!mRewardedVideoAd.a()) mRewardedVideoAd.loadAd("YOUR_AD_UNIT_ID", new AdRequest.Builder().b("YOUR_TEST_DEVICE_ID").a());
        mRewardedVideoAd.b();
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    @OnClick(R.id.cv_month)
    void onMonthClicked() {
        // The type must be set before purchase, because MyPaymentProcess writes it to the ad as
        // howLong once the purchase is reported.
        mMyPaymentProcess.setPaymentType("hodesh");
        mMyPaymentProcess.purchase("hodesh");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRewardedVideoAd.a((Context) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRewardedVideoAd.b(this);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing, completing and failing to load all end the free flow the same way, by leaving
        // for SubletActivity.
        returnToSubletActivity();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        returnToSubletActivity();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // This also runs for the load started in init, before any card has been clicked.
        mRewardedVideoAd.b();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        returnToSubletActivity();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @OnClick(R.id.cv_three_days)
    void onThreeDaysClicked() {
        // This follows the same order as the other paid cards, and the one string serves as both
        // product id and stored duration.
        mMyPaymentProcess.setPaymentType("three_days");
        mMyPaymentProcess.purchase("three_days");
    }

    @OnClick(R.id.cv_week)
    void onWeekClicked() {
        mMyPaymentProcess.setPaymentType("shvoa");
        mMyPaymentProcess.purchase("shvoa");
    }

    private void init() {
        mRewardedVideoAd = MobileAds.a(this);
        mRewardedVideoAd.loadAd("YOUR_AD_UNIT_ID", new AdRequest.Builder().b("YOUR_TEST_DEVICE_ID").a());
        // initPaymentProcess must run before the rootActivity check below, since that is where
        // mRootActivity gets its value; checking earlier would throw a NullPointerException.
        initPaymentProcess();
        initPrices();

        // When opened from editing, the free card is dimmed to 20% opacity and disabled, which
        // leaves only the paid options.
        if (mRootActivity.equals("edit")) {
            mCardViewFree.setAlpha(.2f);
            mCardViewFree.setEnabled(false);
        }
    }

    private void initPaymentProcess() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras fall back to empty strings, so mRootActivity is never null when init
        // compares it.
        String adNumber = bundle.getString("adNumber", "");
        String contractType = bundle.getString("contractType", "");
        mRootActivity = bundle.getString("rootActivity", "");
        mMyPaymentProcess = new MyPaymentProcess(this, adNumber, contractType);
    }

    private void initPrices() {
        DatabaseReference reference = FirebaseDatabase.a().a("prices");
        reference.a(true);
        reference.b(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each label is the payment value prefixed with the shekel sign; for example, a
                // payment of 50 shows as ₪50.
                mTextViewThreeDays.setText(String.format("₪%s", dataSnapshot.a("three_days_new").a("payment").b()));
                mTextViewWeek.setText(String.format("₪%s", dataSnapshot.a("week_new").a("payment").b()));
                mTextViewMonth.setText(String.format("₪%s", dataSnapshot.a("month_new").a("payment").b()));

                // Each recommended value is cast to boolean, so it has to be stored as a true or
                // false value.
                boolean isThreeDaysRecommended = (boolean) dataSnapshot.a("three_days_new").a("recommended").b();
                boolean isWeekRecommended = (boolean) dataSnapshot.a("week_new").a("recommended").b();
                boolean isMonthRecommended = (boolean) dataSnapshot.a("month_new").a("recommended").b();

                // INVISIBLE rather than GONE keeps each badge's space in the layout, so the cards
                // do not shift when the flags change.
                mDiagonalLayoutThreeDays.setVisibility(isThreeDaysRecommended ? View.VISIBLE : View.INVISIBLE);
                mDiagonalLayoutWeek.setVisibility(isWeekRecommended ? View.VISIBLE : View.INVISIBLE);
                mDiagonalLayoutMonth.setVisibility(isMonthRecommended ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    private void returnToSubletActivity() {
        Intent intent = new Intent(this, SubletActivity.class);
        // NEW_TASK with CLEAR_TASK removes every Activity in the current task, so SubletActivity
        // becomes the only screen and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
