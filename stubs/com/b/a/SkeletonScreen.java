// Stand-in for Skeleton's SkeletonScreen (com.b.a) under its real name; b_2 holds the code.
package com.b.a;

import androidx.recyclerview.widget.RecyclerView;

public class SkeletonScreen extends b_2 {

    SkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter adapter, int layout, int count) {
        super(recyclerView, adapter, layout, count);
    }
}
