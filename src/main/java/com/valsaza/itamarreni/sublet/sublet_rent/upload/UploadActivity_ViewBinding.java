/*
 * Binds an UploadActivity's pager and page indicator from a root view by id, and nulls them on
 * unbind. Each lookup throws if the view is missing or of the wrong type. A second unbind throws
 * IllegalStateException.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.MyViewPager;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  public UploadActivity_ViewBinding(UploadActivity target) {
    // The window's decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UploadActivity_ViewBinding(UploadActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_upload, "field 'mViewPager'", MyViewPager.class);
    target.mStepIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mStepIndicator'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the null check above.
    this.target = null;

    target.mViewPager = null;
    target.mStepIndicator = null;
  }
}
