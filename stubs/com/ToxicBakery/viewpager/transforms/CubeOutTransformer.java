// Stand-in for view-pager-transforms' CubeOutTransformer (the served build is on the pre-androidx ViewPager):
// pages turn like the outside of a cube.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubeOutTransformer implements ViewPager.PageTransformer {
  @Override
  public void transformPage(View page, float position) {
    page.setPivotX(position < 0f ? page.getWidth() : 0f);
    page.setPivotY(page.getHeight() * 0.5f);
    page.setRotationY(90f * position);
  }
}
