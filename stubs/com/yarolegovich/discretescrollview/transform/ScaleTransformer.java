// Stand-in for DiscreteScrollView's ScaleTransformer and its Builder: items shrink
// towards the minimum scale as they move away from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {

    private final float mMinScale;

    ScaleTransformer(float minScale) {
        mMinScale = minScale;
    }

    /** position: distance from the centre in item widths, -1 to 1 */
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - mMinScale) * Math.abs(position);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        float mMinScale = 0.8f;

        public Builder setMinScale(float minScale) {
            mMinScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(mMinScale);
        }
    }
}
