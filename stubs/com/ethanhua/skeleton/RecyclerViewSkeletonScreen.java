// Stand-in for Skeleton's RecyclerViewSkeletonScreen (com.ethanhua.skeleton): the SkeletonScreen of a RecyclerView,
// built by Skeleton.bind(recyclerView) and shown by its Builder's show().
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen extends SkeletonScreen {

    RecyclerViewSkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter adapter, int layout, int count) {
        super(recyclerView, adapter, layout, count);
    }

    public static class Builder {

        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mAdapter;
        private int mLayout;
        private int mCount = 10;

        Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        /** The adapter that hide() puts back */
        public Builder adapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            return this;
        }

        /** The shimmer's colour; these placeholder rows do not shimmer */
        public Builder color(int color) {
            return this;
        }

        /** The placeholder row layout */
        public Builder load(int layout) {
            mLayout = layout;
            return this;
        }

        /** The number of placeholder rows */
        public Builder count(int count) {
            mCount = count;
            return this;
        }

        /** shimmer or frozen (the written name does not tell which); these placeholder rows neither shimmer nor move */
        public Builder a(boolean shimmer) {
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(mRecyclerView, mAdapter, mLayout, mCount);
            screen.show();
            return screen;
        }
    }
}
