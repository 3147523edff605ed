// Stand-in for Google Mobile Ads' RewardedVideoAd (also written c_2): ads never fill. A load reports
// onRewardedVideoAdFailedToLoad(NO_FILL) on the main thread after NO_FILL_DELAY_MS, as after a network round trip;
// a load while one is pending is ignored.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.c_2;

public class RewardedVideoAd {

    public static final int NO_FILL = 3;
    public static final long NO_FILL_DELAY_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener mListener;
    private boolean mLoading;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    /** setRewardedVideoAdListener */
    public void a(d_2 listener) {
        setRewardedVideoAdListener(listener);
    }

    public void loadAd(String adUnitId, c_2 request) {
        if (mLoading) return;
        mLoading = true;
        mHandler.postDelayed(() -> {
            mLoading = false;
            if (mListener != null) mListener.onRewardedVideoAdFailedToLoad(NO_FILL);
        }, NO_FILL_DELAY_MS);
    }

    /** loadAd */
    public void a(String adUnitId, c_2 request) {
        loadAd(adUnitId, request);
    }

    public boolean isLoaded() {
        return false;
    }

    /** isLoaded */
    public boolean a() {
        return isLoaded();
    }

    /** show: nothing is loaded to show */
    public void show() {
    }

    /** show */
    public void b() {
        show();
    }

    /** pause */
    public void a(Context context) {
    }

    /** resume */
    public void b(Context context) {
    }

    /** destroy: drops the listener and any pending report */
    public void c(Context context) {
        mListener = null;
        mLoading = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
