// Stand-in for RangeSeekBar (com.jaygoo.widget): an indicator text over two SeekBars for the low and high ends of
// a range; it keeps the range and reports the chosen values.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Unlike the library's single bar with two thumbs, this stub uses two SeekBars of 1000 steps each
 * for the low and high ends. Their progress is mapped linearly into [mMin, mMax] before it is
 * reported to the listener.
 */
public class RangeSeekBar extends LinearLayout {

    private static final int STEPS = 1000;

    private final TextView mIndicator;
    private final SeekBar mLeft;
    private final SeekBar mRight;
    private float mMin = 0;
    private float mMax = 100;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mIndicator = new TextView(context);
        mIndicator.setGravity(Gravity.CENTER);
        addView(mIndicator);
        mLeft = bar(true);
        mRight = bar(false);
        mRight.setProgress(STEPS);
    }

    private SeekBar bar(final boolean isLeft) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(STEPS);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The low end may not pass the high end.
                if (isLeft && progress > mRight.getProgress())
                    seekBar.setProgress(mRight.getProgress());
                else if (!isLeft && progress < mLeft.getProgress())
                    seekBar.setProgress(mLeft.getProgress());
                else if (mListener != null)
                    mListener.onRangeChanged(RangeSeekBar.this, value(mLeft), value(mRight), fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null)
                    mListener.onStartTrackingTouch(RangeSeekBar.this, isLeft);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null)
                    mListener.onStopTrackingTouch(RangeSeekBar.this, isLeft);
            }
        });
        addView(bar);
        return bar;
    }

    private float value(SeekBar bar) {
        // For example, after a(0, 50), a progress of 250 gives 0 + 50 * 250 / 1000 = 12.5.
        return mMin + (mMax - mMin) * bar.getProgress() / STEPS;
    }

    /** setRange: both ends go to the edges of the new range */
    public void a(float min, float max) {
        mMin = min;
        mMax = max;
        mLeft.setProgress(0);
        mRight.setProgress(STEPS);
    }

    public void setIndicatorText(String text) {
        mIndicator.setText(text);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }
}
