// Stand-in for PagerSlidingTabStrip (the served build is on the pre-androidx ViewPager): one tab a page, titled
// by the adapter's page titles; a tap selects the page and the current page's tab is marked.
package com.astuetz;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {

  private final LinearLayout mTabs;

  public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTabs = new LinearLayout(context);
    addView(mTabs);
  }

  public void setViewPager(final ViewPager pager) {
    mTabs.removeAllViews();
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      final int position = i;
      TextView tab = new TextView(getContext());
      tab.setText(pager.getAdapter().getPageTitle(i));
      tab.setGravity(Gravity.CENTER);
      tab.setPadding(24, 16, 24, 16);
      tab.setOnClickListener(v -> pager.setCurrentItem(position));
      mTabs.addView(tab);
    }
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        mark(position);
      }
    });
    mark(pager.getCurrentItem());
  }

  private void mark(int selected) {
    for (int i = 0; i < mTabs.getChildCount(); i++) {
      ((TextView) mTabs.getChildAt(i)).setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
    }
  }
}
