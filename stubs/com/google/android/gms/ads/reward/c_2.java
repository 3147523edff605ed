// Stand-in for Google Mobile Ads' RewardedVideoAd under its written name c_2; the code is in RewardedVideoAd.
package com.google.android.gms.ads.reward;

public class c_2 extends RewardedVideoAd {
}
