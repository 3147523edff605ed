/*
 * Connects a SaleImageFragment's inflated views to its four view fields and three click handlers,
 * and undoes that connection. The constructor finds each required view in the source view. For the
 * add-image button, it uses a single lookup both to fill the field and to attach the listener. The
 * three clicked views are kept so that unbind can detach their listeners. unbind works once; a
 * second call throws.
 */
package com.valsaza.itamarreni.sublet.sale.upload.image;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.library.bubbleview.BubbleTextView;
import com.valsaza.itamarreni.sublet.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class SaleImageFragment_ViewBinding implements Unbinder {
  private SaleImageFragment target;

  /**
   * Add-image button, kept so unbind can remove its listener.
   */
  private View view7f0a008a;

  /**
   * Back button, kept for unbind.
   */
  private View view7f0a00a2;

  /**
   * Next button, kept for unbind.
   */
  private View view7f0a039b;

  @UiThread
  public SaleImageFragment_ViewBinding(final SaleImageFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.dsv_images, "field 'mScrollView'", DiscreteScrollView.class);
    // This view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_add_image, "field 'mButtonAddImage' and method 'onAddImageButtonClicked'");
    // castView fails with the quoted field name if the view is not a LottieAnimationView.
    target.mButtonAddImage = Utils.castView(view, R.id.btn_add_image, "field 'mButtonAddImage'", LottieAnimationView.class);
    view7f0a008a = view;
    // The debouncing listener keeps a rapid double tap from opening the permission flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageButtonClicked();
      }
    });
    target.mBubbleImage = Utils.findRequiredViewAsType(source, R.id.btv_image, "field 'mBubbleImage'", BubbleTextView.class);
    target.mTextViewImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTextViewImageCount'", TextView.class);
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
    SaleImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.mScrollView = null;
    target.mButtonAddImage = null;
    target.mBubbleImage = null;
    target.mTextViewImageCount = null;

    // Removing the listeners drops their references to the fragment.
    view7f0a008a.setOnClickListener(null);
    view7f0a008a = null;
    view7f0a00a2.setOnClickListener(null);
    view7f0a00a2 = null;
    view7f0a039b.setOnClickListener(null);
    view7f0a039b = null;
  }
}
