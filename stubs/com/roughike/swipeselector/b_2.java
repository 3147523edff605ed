// Stand-in for SwipeSelector's OnSwipeItemSelectedListener under its written name b_2.
package com.roughike.swipeselector;

public interface b_2 {

    void onItemSelected(f_2 item);
}
