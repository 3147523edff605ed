// Stand-in for SwipeSelector (com.roughike.swipeselector): the chosen item's title and description between
// previous/next arrows; it keeps its items and reports the chosen one.
package com.roughike.swipeselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeSelector extends LinearLayout {

    private final TextView mTitle;
    private final TextView mDescription;
    private SwipeItem[] mItems = new SwipeItem[0];
    private int mSelected;
    private OnSwipeItemSelectedListener mListener;

    public SwipeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = arrow("\u2039", -1);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        mDescription = new TextView(context);
        texts.addView(mTitle);
        texts.addView(mDescription);
        addView(previous);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(arrow("\u203a", 1));
    }

    /**
     * Items change only through these arrow taps, since the stub has no swipe gesture, unlike
     * SwipeSelector, which pages through its items with a ViewPager.
     */
    private TextView arrow(String text, int step) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(28);
        arrow.setPadding(24, 0, 24, 0);
        arrow.setOnClickListener(v -> {
            int position = mSelected + step;
            if (position >= 0 && position < mItems.length)
                selectItemAt(position);
        });
        return arrow;
    }

    public void setItems(SwipeItem... items) {
        mItems = items;
        mSelected = 0;
        show();
    }

    public void selectItemAt(int position) {
        mSelected = position;
        show();
        if (mListener != null)
            mListener.onItemSelected(mItems[position]);
    }

    public SwipeItem getSelectedItem() {
        return mItems[mSelected];
    }

    public void setOnItemSelectedListener(OnSwipeItemSelectedListener listener) {
        mListener = listener;
    }

    private void show() {
        mTitle.setText(mItems.length > 0 ? mItems[mSelected].title : null);
        mDescription.setText(mItems.length > 0 ? mItems[mSelected].description : null);
    }
}
