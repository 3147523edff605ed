// Stand-in for Skeleton's SkeletonScreen (com.b.a) under its written name b_2: a() shows placeholder rows in the
// RecyclerView, b() puts the real adapter back.
package com.b.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class b_2 {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mSkeleton;

    b_2(RecyclerView recyclerView, RecyclerView.Adapter adapter, final int layout, final int count) {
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

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    /** show */
    public void a() {
        mRecyclerView.setAdapter(mSkeleton);
    }

    /** hide */
    public void b() {
        mRecyclerView.setAdapter(mAdapter);
    }
}
