/*
 * Connects a SaleDescriptionFragment's inflated views to its fields and click handlers, and later
 * undoes that connection. The constructor looks up each required view in the source view, fills
 * the description edit text and the counter text view, and attaches click listeners that call the
 * fragment's back and next handlers. The two clicked views are kept in fields so that unbind can
 * detach their listeners. unbind works once; calling it again throws.
 */
package com.valsaza.itamarreni.sublet.sale.upload.description;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class SaleDescriptionFragment_ViewBinding implements Unbinder {
  private SaleDescriptionFragment target;

  /**
   * Back button, kept only so unbind can remove its listener.
   */
  private View view7f0a0096;

  private View view7f0a035b;

  @UiThread
  public SaleDescriptionFragment_ViewBinding(final SaleDescriptionFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.mEditTextDescription = Utils.findRequiredViewAsType(source, R.id.et_upload_description, "field 'mEditTextDescription'", AppCompatEditText.class);
    target.mTextViewCount = Utils.findRequiredViewAsType(source, R.id.tv_upload_description_count, "field 'mTextViewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_description_back, "method 'onBackButtonClicked'");
    view7f0a0096 = view;
    // The debouncing listener keeps a rapid double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_description_next, "method 'onNextClicked'");
    view7f0a035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SaleDescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the rest means a second unbind hits the check above and
    // throws.
    this.target = null;

    target.mEditTextDescription = null;
    target.mTextViewCount = null;

    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
    view7f0a035b.setOnClickListener(null);
    view7f0a035b = null;
  }
}
