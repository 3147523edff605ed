// Stand-in for SlidingRootNavBuilder (com.yarolegovich.slidingrootnav) under its written name c_2: it puts the
// menu layout beside the activity's content, which slides aside to show it; the toolbar's button toggles it.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

public class c_2 {

    private final Activity mActivity;
    private Toolbar mToolbar;
    private boolean mContentClickable;
    private boolean mOpened;
    private int mMenuLayout;

    public c_2(Activity activity) {
        mActivity = activity;
    }

    /** withToolbarMenuToggle */
    public c_2 a(Toolbar toolbar) {
        mToolbar = toolbar;
        return this;
    }

    /** withContentClickableWhenMenuOpened */
    public c_2 a(boolean clickable) {
        mContentClickable = clickable;
        return this;
    }

    /** withMenuOpened */
    public c_2 b(boolean opened) {
        mOpened = opened;
        return this;
    }

    /** withSavedState: the menu comes back as b(boolean) set it, so nothing is read from the state */
    public c_2 a(Bundle savedState) {
        return this;
    }

    /** withMenuLayout */
    public c_2 a(int layout) {
        mMenuLayout = layout;
        return this;
    }

    /** inject */
    public b_2 a() {
        ViewGroup parent = mActivity.findViewById(android.R.id.content);
        View content = parent.getChildAt(0);
        parent.removeView(content);
        View menu = LayoutInflater.from(mActivity).inflate(mMenuLayout, parent, false);
        b_2 root = new b_2(mActivity, menu, content, mContentClickable);
        parent.addView(root);
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(new DrawerArrowDrawable(mActivity));
            mToolbar.setNavigationOnClickListener(v -> root.toggle());
        }
        if (mOpened)
            root.toggle();
        return root;
    }
}
