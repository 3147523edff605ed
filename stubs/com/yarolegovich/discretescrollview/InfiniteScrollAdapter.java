// Stand-in for DiscreteScrollView's InfiniteScrollAdapter: it wraps an adapter and
// repeats its items without end.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final RecyclerView.Adapter<T> mAdapter;

    /**
     * This stub starts at position 0, so nothing lies before the first item, while the library
     * starts mid-range so items scroll both ways.
     */
    InfiniteScrollAdapter(RecyclerView.Adapter<T> adapter) {
        mAdapter = adapter;
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    public int getRealItemCount() {
        return mAdapter.getItemCount();
    }

    public int getRealPosition(int position) {
        return position % getRealItemCount();
    }

    @Override
    public int getItemCount() {
        // One item is not repeated.
        return getRealItemCount() > 1 ? Integer.MAX_VALUE : getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(getRealPosition(position));
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        mAdapter.onBindViewHolder(holder, getRealPosition(position));
    }
}
