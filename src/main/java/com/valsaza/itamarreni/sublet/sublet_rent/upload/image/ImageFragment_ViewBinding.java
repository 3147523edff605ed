/*
 * Fills the image fragment's four view fields from the inflated layout and connects the add, back
 * and next buttons to the fragment's handlers through debounced click listeners. The add button is
 * both a field and a click target, so one lookup serves both. unbind must run only once;
 * afterwards the fields are null and all three listeners are removed. The button views are kept
 * here only so those listeners can be removed.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.image;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.library.bubbleview.BubbleTextView;
import com.valsaza.itamarreni.sublet.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  private View view7f0a008a;

  private View view7f0a00a2;

  private View view7f0a039b;

  public ImageFragment_ViewBinding(final ImageFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.dsv_images, "field 'mScrollView'", DiscreteScrollView.class);
    // castView checks that the found view is a LottieAnimationView, so a view of another type
    // under this id fails during binding.
    view = Utils.findRequiredView(source, R.id.btn_add_image, "field 'mButtonAddImage' and method 'onAddImageButtonClicked'");
    target.mButtonAddImage = Utils.castView(view, R.id.btn_add_image, "field 'mButtonAddImage'", LottieAnimationView.class);
    view7f0a008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageButtonClicked();
      }
    });
    target.mBubbleImage = Utils.findRequiredViewAsType(source, R.id.btv_image, "field 'mBubbleImage'", BubbleTextView.class);
    target.mTextViewImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTextViewImageCount'", TextView.class);
    // The back and next buttons are not stored on the fragment; they are kept only in this
    // binding's fields.
    view = Utils.findRequiredView(source, R.id.btn_image_back, "method 'onBackButtonClicked'");
    view7f0a00a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image_next, "method 'onNextButtonClicked'");
    view7f0a039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mButtonAddImage = null;
    target.mBubbleImage = null;
    target.mTextViewImageCount = null;

    view7f0a008a.setOnClickListener(null);
    view7f0a008a = null;
    view7f0a00a2.setOnClickListener(null);
    view7f0a00a2 = null;
    view7f0a039b.setOnClickListener(null);
    view7f0a039b = null;
  }
}
