// Stand-in for ExpandableLayout (net.cachapa.expandablelayout): a FrameLayout that starts collapsed (no height)
// and opens or closes on toggle.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean mExpanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The change is shown at once. */
    public void toggle(boolean animate) {
        toggle();
    }

    public void toggle() {
        mExpanded = !mExpanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mExpanded)
            setMeasuredDimension(getMeasuredWidth(), 0);
    }
}
