// Stand-in for SwipeSelector's SwipeItem under its written name f_2: an item's title (c) and description (d).
package com.roughike.swipeselector;

public class f_2 {

    public final String c;
    public final String d;

    /** The value is the caller's own tag; nothing here reads it. */
    public f_2(int value, String title, String description) {
        c = title;
        d = description;
    }
}
