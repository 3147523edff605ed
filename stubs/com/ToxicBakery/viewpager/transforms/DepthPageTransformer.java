// Stand-in for view-pager-transforms' DepthPageTransformer (the served build is on the pre-androidx ViewPager):
// the leaving page fades and shrinks behind the next one.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
  @Override
  public void transformPage(View page, float position) {
    if (position <= 0f) {
      page.setTranslationX(0f);
      page.setAlpha(1f);
      page.setScaleX(1f);
      page.setScaleY(1f);
    } else if (position <= 1f) {
      float scale = 0.75f + 0.25f * (1f - position);
      page.setAlpha(1f - position);
      page.setTranslationX(page.getWidth() * -position);
      page.setScaleX(scale);
      page.setScaleY(scale);
    }
  }
}
