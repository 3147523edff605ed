// Stand-in for Google Mobile Ads' MobileAds under its written name h; the code is in MobileAds.
package com.google.android.gms.ads;

public class h extends MobileAds {

    private h() {
    }
}
