// Stand-in for DiscreteScrollView's ScaleTransformer under its written name b_2 (with a_2 = its Builder): items
// shrink towards the minimum scale as they move away from the centre; ScaleTransformer adds the real names.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class b_2 {

    private final float mMinScale;

    b_2(float minScale) {
        mMinScale = minScale;
    }

    /** position: distance from the centre in item widths, -1 to 1 */
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - mMinScale) * Math.abs(position);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class a_2 {

        float mMinScale = 0.8f;

        /** setMinScale */
        public a_2 a(float minScale) {
            mMinScale = minScale;
            return this;
        }

        /** build */
        public b_2 a() {
            return new b_2(mMinScale);
        }
    }
}
