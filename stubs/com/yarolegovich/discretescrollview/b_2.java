// Stand-in for DiscreteScrollView's InfiniteScrollAdapter under its written name b_2: it wraps an adapter and
// repeats its items without end; InfiniteScrollAdapter adds the real names.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class b_2<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final RecyclerView.Adapter<T> mAdapter;

    b_2(RecyclerView.Adapter<T> adapter) {
        mAdapter = adapter;
    }

    /** wrap */
    public static <T extends RecyclerView.ViewHolder> b_2<T> a(RecyclerView.Adapter<T> adapter) {
        return new b_2<>(adapter);
    }

    /** getRealItemCount */
    public int b() {
        return mAdapter.getItemCount();
    }

    /** getRealPosition */
    public int a(int position) {
        return position % b();
    }

    @Override
    public int getItemCount() {
        // One item is not repeated.
        return b() > 1 ? Integer.MAX_VALUE : b();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(a(position));
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        mAdapter.onBindViewHolder(holder, a(position));
    }
}
