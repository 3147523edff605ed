// Stand-in for Google Mobile Ads' MobileAds (also written h): initialize does nothing; rewarded video ads never fill.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }

    /** getRewardedVideoAdInstance */
    public static com.google.android.gms.ads.reward.c_2 a(Context context) {
        return new com.google.android.gms.ads.reward.c_2();
    }
}
