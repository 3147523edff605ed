// Stand-in for SwipeSelector's SwipeItem: an item's title and description.
package com.roughike.swipeselector;

public class SwipeItem {

    public final String title;
    public final String description;

    /** The value is the caller's own tag; nothing here reads it. */
    public SwipeItem(int value, String title, String description) {
        this.title = title;
        this.description = description;
    }
}
