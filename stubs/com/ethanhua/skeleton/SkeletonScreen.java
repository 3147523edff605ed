// Stand-in for Skeleton's SkeletonScreen (com.ethanhua.skeleton): show() puts placeholder rows in the RecyclerView,
// hide() puts the real adapter back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SkeletonScreen {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mSkeleton;

    SkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter adapter, final int layout, final int count) {
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mSkeleton = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            // Rows are bound to nothing and stay as inflated, whereas the library's skeleton
            // adapter starts a shimmer here when shimmer is on.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    public void show() {
        mRecyclerView.setAdapter(mSkeleton);
    }

    public void hide() {
        mRecyclerView.setAdapter(mAdapter);
    }
}
