/*
 * Replaces smoothScrollToPosition with a LinearSmoothScroller whose per-pixel speed comes from a
 * fixed milliseconds-per-inch constant, then starts it on this layout manager.
 */
package com.valsaza.itamarreni.sublet.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scroll runs faster than the default one.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    // The default scroller takes 25 ms per inch.
    private static final float MILLISECONDS_PER_INCH = 5f;

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at xhdpi (320 dpi), 5 / 320 = 0.015625, so 1000 px take
                // about 16 ms, a fifth of the default time.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
