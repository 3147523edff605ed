/*
 * Connects SalePropertyContentFragment's checkbox, finish view, back button and ten feature
 * toggles to an inflated view tree, and later undoes that wiring. The constructor looks up each
 * required view by id and stores the typed views in the fragment. Finish and back get debouncing
 * listeners that forward to onFinishClicked and onBackButtonClicked, and those two views are kept
 * so unbind can detach them. unbind may run only once: it nulls the fragment's fields and
 * listeners and throws if the bindings are already cleared.
 */
package com.valsaza.itamarreni.sublet.sale.upload.property_content;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;

public class SalePropertyContentFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, where it also serves as the already-cleared marker.
   */
  private SalePropertyContentFragment target;

  /**
   * Holds the finish view and the back button only so unbind can remove their click listeners.
   */
  private View view7f0a03da;

  private View view7f0a00a8;

  @UiThread
  public SalePropertyContentFragment_ViewBinding(final SalePropertyContentFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks it is a CheckBox, failing with the
    // quoted field name otherwise.
    target.mCheckBoxRealEstate = Utils.findRequiredViewAsType(source, R.id.cb_real_estate, "field 'mCheckBoxRealEstate'", CheckBox.class);
    // One lookup serves both the mFinish field and the onFinishClicked listener, so the cast and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_upload_finish, "field 'mFinish' and method 'onFinishClicked'");
    target.mFinish = Utils.castView(view, R.id.tv_upload_finish, "field 'mFinish'", TextView.class);
    view7f0a03da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onFinishClicked can disable and later re-enable it.
        target.onFinishClicked(p0);
      }
    });
    // The back button is bound only for its click and has no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_property_content_back, "method 'onBackButtonClicked'");
    view7f0a00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    // Each of the ten toggles is required and type-checked. They are collected in the @BindViews
    // id order, with null entries filtered out.
    target.mLabelToggles = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ct_ac, "field 'mLabelToggles'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_bars, "field 'mLabelToggles'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_garden, "field 'mLabelToggles'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_warehouse, "field 'mLabelToggles'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_renovation, "field 'mLabelToggles'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_rss, "field 'mLabelToggles'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_handicapped, "field 'mLabelToggles'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_unit, "field 'mLabelToggles'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_elevator, "field 'mLabelToggles'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_balcony, "field 'mLabelToggles'", LabelToggle.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    SalePropertyContentFragment target = this.target;
    // A second unbind call fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references, the toggle list included, keeps the fragment from holding the
    // old view tree.
    target.mCheckBoxRealEstate = null;
    target.mFinish = null;
    target.mLabelToggles = null;

    // Removing the listeners breaks their link back to the fragment through target.
    view7f0a03da.setOnClickListener(null);
    view7f0a03da = null;
    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
  }
}
