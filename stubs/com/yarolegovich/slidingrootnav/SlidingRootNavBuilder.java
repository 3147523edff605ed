// Stand-in for SlidingRootNavBuilder (com.yarolegovich.slidingrootnav): it puts the
// menu layout beside the activity's content, which slides aside to show it; the toolbar's button toggles it.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

public class SlidingRootNavBuilder {

    private final Activity mActivity;
    private Toolbar mToolbar;
    private boolean mContentClickable;
    private boolean mOpened;
    private int mMenuLayout;

    public SlidingRootNavBuilder(Activity activity) {
        mActivity = activity;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        mToolbar = toolbar;
        return this;
    }

    /** withContentClickableWhenMenuOpened */
    public SlidingRootNavBuilder a(boolean clickable) {
        mContentClickable = clickable;
        return this;
    }

    /** withMenuOpened */
    public SlidingRootNavBuilder b(boolean opened) {
        mOpened = opened;
        return this;
    }

    /** The menu comes back as b(boolean) set it, so nothing is read from the state. */
    public SlidingRootNavBuilder withSavedState(Bundle savedState) {
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layout) {
        mMenuLayout = layout;
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup parent = mActivity.findViewById(android.R.id.content);
        View content = parent.getChildAt(0);
        parent.removeView(content);
        View menu = LayoutInflater.from(mActivity).inflate(mMenuLayout, parent, false);
        SlidingRootNav root = new SlidingRootNav(mActivity, menu, content, mContentClickable);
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
