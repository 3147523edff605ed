/*
 * Connects SalePersonalDetailsFragment's annotated fields and click handlers to an inflated view
 * tree, and later undoes that wiring. The constructor finds each required view by id, casts it
 * where a typed field needs it, and assigns it into the fragment. For clickable views it also
 * attaches a debouncing listener that forwards to the matching fragment method, and it keeps those
 * views in fields so unbind can detach them. unbind works once: it nulls the fragment's fields and
 * the listeners, and a second call throws.
 */
package com.valsaza.itamarreni.sublet.sale.upload.personal_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.library.bubbleview.BubbleTextView;
import com.valsaza.itamarreni.sublet.R;

public class SalePersonalDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where it also acts as the marker that the bindings are already cleared.
   */
  private SalePersonalDetailsFragment target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners. The bubble views
   * get no listener, so they are not kept.
   */
  private View view7f0a01b2;

  private View view7f0a01b3;

  private View view7f0a008e;

  private View view7f0a03ad;

  @UiThread
  public SalePersonalDetailsFragment_ViewBinding(final SalePersonalDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from source. The description
    // string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.et_upload_name, "field 'mEditTextName' and method 'onNameClicked'");
    // castView checks that the found view really is an AppCompatEditText before it is stored in
    // the fragment.
    target.mEditTextName = Utils.castView(view, R.id.et_upload_name, "field 'mEditTextName'", AppCompatEditText.class);
    view7f0a01b2 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onNameClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_upload_phone, "field 'mEditTextPhone' and method 'onPhoneClicked'");
    target.mEditTextPhone = Utils.castView(view, R.id.et_upload_phone, "field 'mEditTextPhone'", AppCompatEditText.class);
    view7f0a01b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
    target.mBubbleName = Utils.findRequiredViewAsType(source, R.id.btv_name, "field 'mBubbleName'", BubbleTextView.class);
    target.mBubblePhone = Utils.findRequiredViewAsType(source, R.id.btv_phone, "field 'mBubblePhone'", BubbleTextView.class);
    // The back button has no fragment field. The clicked view is passed on so onBackButtonClicked
    // can disable that same view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClicked'");
    view7f0a008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_details_next, "method 'onNextClicked'");
    view7f0a03ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SalePersonalDetailsFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding the old view tree.
    target.mEditTextName = null;
    target.mEditTextPhone = null;
    target.mBubbleName = null;
    target.mBubblePhone = null;

    // Detaching each listener releases its reference to the fragment captured through target.
    view7f0a01b2.setOnClickListener(null);
    view7f0a01b2 = null;
    view7f0a01b3.setOnClickListener(null);
    view7f0a01b3 = null;
    view7f0a008e.setOnClickListener(null);
    view7f0a008e = null;
    view7f0a03ad.setOnClickListener(null);
    view7f0a03ad = null;
  }
}
