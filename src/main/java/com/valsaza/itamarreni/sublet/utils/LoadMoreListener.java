/*
 * Single-method callback that a caller invokes to ask for more items.
 */
package com.valsaza.itamarreni.sublet.utils;

public interface LoadMoreListener {
    void onLoadMore();
}
