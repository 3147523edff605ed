// Stand-in for Skeleton (com.b.a, ethanhua Skeleton) under its written name d_2: bind a RecyclerView, then show()
// puts placeholder rows of a layout in place of its adapter until hide() brings the adapter back.
package com.b.a;

import androidx.recyclerview.widget.RecyclerView;

public class d_2 {

    d_2() {
    }

    /** bind */
    public static Builder a(RecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    /** RecyclerViewSkeletonScreen.Builder */
    public static class Builder {

        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mAdapter;
        private int mLayout;
        private int mCount = 10;

        Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        /** adapter: the one hide() puts back */
        public Builder a(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            return this;
        }

        /** color of the shimmer; these placeholder rows do not shimmer */
        public Builder b(int color) {
            return this;
        }

        /** load: the placeholder row layout */
        public Builder c(int layout) {
            mLayout = layout;
            return this;
        }

        /** count of placeholder rows */
        public Builder a(int count) {
            mCount = count;
            return this;
        }

        /** shimmer; these placeholder rows do not shimmer */
        public Builder a(boolean shimmer) {
            return this;
        }

        /** show */
        public SkeletonScreen a() {
            SkeletonScreen screen = new SkeletonScreen(mRecyclerView, mAdapter, mLayout, mCount);
            screen.a();
            return screen;
        }
    }
}
