// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav): the layout holding the menu
// at the start edge and the content; an open menu shows and moves the content aside by the menu's width.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingRootNav extends FrameLayout {

    private final View mMenu;
    private final View mContent;
    private final boolean mContentClickable;
    private final int mMenuWidth;
    private boolean mOpened;

    SlidingRootNav(Context context, View menu, View content, boolean contentClickable) {
        super(context);
        mMenu = menu;
        mContent = content;
        mContentClickable = contentClickable;
        mMenuWidth = (int) (0.7f * context.getResources().getDisplayMetrics().widthPixels);
        mMenu.setVisibility(INVISIBLE);
        addView(menu, new LayoutParams(mMenuWidth, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(content);
    }

    void toggle() {
        mOpened = !mOpened;
        mMenu.setVisibility(mOpened ? VISIBLE : INVISIBLE);
        int distance = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -mMenuWidth : mMenuWidth;
        mContent.setTranslationX(mOpened ? distance : 0);
    }

    /** isMenuOpened */
    public boolean a() {
        return mOpened;
    }

    /** closeMenu */
    public void b() {
        if (mOpened)
            toggle();
    }

    /** closeMenu (back press) */
    public void c() {
        b();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without clickable content, a touch on the moved content only closes the menu.
        if (mOpened && !mContentClickable && event.getX() >= mContent.getX()
                && event.getX() <= mContent.getX() + mContent.getWidth()) {
            b();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
