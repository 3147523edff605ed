// Stand-in for Google Mobile Ads' AdView: an empty view; ads never fill, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** no ad is served */
    public void loadAd(AdRequest request) {
    }
}
