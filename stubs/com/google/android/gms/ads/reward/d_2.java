// Stand-in for Google Mobile Ads' RewardedVideoAdListener under its written name d_2, whose onRewarded takes b_2.
package com.google.android.gms.ads.reward;

public interface d_2 extends RewardedVideoAdListener {

    void onRewarded(b_2 reward);

    @Override
    default void onRewarded(RewardItem reward) {
        onRewarded((b_2) reward);
    }
}
