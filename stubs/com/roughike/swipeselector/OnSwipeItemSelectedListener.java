// Stand-in for SwipeSelector's OnSwipeItemSelectedListener.
package com.roughike.swipeselector;

public interface OnSwipeItemSelectedListener {

    void onItemSelected(SwipeItem item);
}
