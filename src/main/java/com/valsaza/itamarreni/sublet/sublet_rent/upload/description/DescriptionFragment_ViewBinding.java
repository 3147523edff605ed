/*
 * Looks up the description fragment's edit text and counter views in the inflated layout, and
 * attaches debounced click listeners that pass the back and next buttons on to the fragment's
 * handlers. The constructor does all of the binding at once. unbind later clears the fragment's
 * view fields and removes both listeners; the button views are kept here only so those listeners
 * can be removed.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.description;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class DescriptionFragment_ViewBinding implements Unbinder {
  private DescriptionFragment target;

  private View view7f0a0096;

  private View view7f0a035b;

  /**
   * Each findRequired lookup fails if its id is missing from source, so the layout must contain
   * all four views.
   */
  public DescriptionFragment_ViewBinding(final DescriptionFragment target, View source) {
    this.target = target;

    View view;
    target.mEditTextDescription = Utils.findRequiredViewAsType(source, R.id.et_upload_description, "field 'mEditTextDescription'", AppCompatEditText.class);
    target.mTextViewCount = Utils.findRequiredViewAsType(source, R.id.tv_upload_description_count, "field 'mTextViewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_description_back, "method 'onBackButtonClicked'");
    view7f0a0096 = view;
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
    DescriptionFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextDescription = null;
    target.mTextViewCount = null;

    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
    view7f0a035b.setOnClickListener(null);
    view7f0a035b = null;
  }
}
