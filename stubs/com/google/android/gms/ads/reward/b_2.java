// Stand-in for Google Mobile Ads' RewardItem (written b_2; also RewardItem).
package com.google.android.gms.ads.reward;

public interface b_2 {
}
