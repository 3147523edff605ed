// Stand-in for DiscreteScrollView's InfiniteScrollAdapter: the real names over b_2, which holds the code.
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends b_2<T> {

    InfiniteScrollAdapter(RecyclerView.Adapter<T> adapter) {
        super(adapter);
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    public int getRealItemCount() {
        return b();
    }

    public int getRealPosition(int position) {
        return a(position);
    }
}
