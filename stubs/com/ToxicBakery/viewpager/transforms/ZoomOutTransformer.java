// Stand-in for view-pager-transforms' ZoomOutTransformer (the served build is on the pre-androidx ViewPager):
// pages shrink and fade as they move off centre.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutTransformer implements ViewPager.PageTransformer {
  @Override
  public void transformPage(View page, float position) {
    float scale = 1f + Math.abs(position);
    page.setScaleX(scale);
    page.setScaleY(scale);
    page.setPivotX(page.getWidth() * 0.5f);
    page.setPivotY(page.getHeight() * 0.5f);
    page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
  }
}
