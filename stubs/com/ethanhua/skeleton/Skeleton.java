// Stand-in for Skeleton (com.ethanhua.skeleton.Skeleton): bind a RecyclerView, then show() puts placeholder rows
// of a layout in place of its adapter until hide() brings the adapter back.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
