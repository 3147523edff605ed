/*
 * Finds the upload screen's pager and step indicator in a root view and stores them in the
 * activity, failing if either is missing or has the wrong type; unbind clears both and may run
 * only once.
 */
package com.valsaza.itamarreni.sublet.sale.upload;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.MyViewPager;

/**
 * ============================================================================
 * View bindings for SaleUploadActivity.
 * <p>
 */
public class SaleUploadActivity_ViewBinding implements Unbinder {
  private SaleUploadActivity target;

  public SaleUploadActivity_ViewBinding(SaleUploadActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SaleUploadActivity_ViewBinding(SaleUploadActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_upload, "field 'mViewPager'", MyViewPager.class);
    target.mStepIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mStepIndicator'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    SaleUploadActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mStepIndicator = null;
  }
}
