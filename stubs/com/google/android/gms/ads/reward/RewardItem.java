// Stand-in for Google Mobile Ads' RewardItem under its real name; same type as b_2.
package com.google.android.gms.ads.reward;

public interface RewardItem extends b_2 {
}
