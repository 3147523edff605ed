// Stand-in for DiscreteScrollView's ScaleTransformer and its Builder: the real names over b_2, which holds the code.
package com.yarolegovich.discretescrollview.transform;

public class ScaleTransformer extends b_2 {

    ScaleTransformer(float minScale) {
        super(minScale);
    }

    public static class Builder extends b_2.a_2 {

        public Builder setMinScale(float minScale) {
            a(minScale);
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(mMinScale);
        }
    }
}
