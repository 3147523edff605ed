/*
 * Connects PropertyDetailsFragment's @BindView fields and @OnClick methods to its inflated layout.
 * The constructor looks up each view by id, throwing if a required view is missing or has the
 * wrong type, and sets click listeners that call the fragment's handlers. unbind nulls those
 * fields, removes the listeners, and may run only once per binding.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.property_details;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.library.bubbleview.BubbleTextView;
import com.roughike.swipeselector.SwipeSelector;
import com.valsaza.itamarreni.sublet.R;

public class PropertyDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already released.
   */
  private PropertyDetailsFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0a00ab;
  private View view7f0a00a9;
  private View view7f0a03b8;

  public PropertyDetailsFragment_ViewBinding(final PropertyDetailsFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils
      .findRequiredViewAsType(source, R.id.sv_details, "field 'mScrollView'", ScrollView.class);
    target.mCity = Utils
      .findRequiredViewAsType(source, R.id.et_upload_city, "field 'mCity'", AutoCompleteTextView.class);
    target.mAddress = Utils
      .findRequiredViewAsType(source, R.id.et_upload_address, "field 'mAddress'", AppCompatEditText.class);
    target.mSwipeSelectorContract = Utils
      .findRequiredViewAsType(source, R.id.ss_contract, "field 'mSwipeSelectorContract'", SwipeSelector.class);
    target.mSwipeSelectorRoom = Utils
      .findRequiredViewAsType(source, R.id.ss_rooms, "field 'mSwipeSelectorRoom'", SwipeSelector.class);
    target.mSwipeSelectorPartners = Utils
      .findRequiredViewAsType(source, R.id.ss_partners, "field 'mSwipeSelectorPartners'", SwipeSelector.class);
    target.mSwipeSelectorFloor = Utils
      .findRequiredViewAsType(source, R.id.ss_floor, "field 'mSwipeSelectorFloor'", SwipeSelector.class);
    target.mPrice = Utils
      .findRequiredViewAsType(source, R.id.et_upload_price, "field 'mPrice'", AppCompatEditText.class);
    target.mSize = Utils
      .findRequiredViewAsType(source, R.id.et_upload_size, "field 'mSize'", AppCompatEditText.class);
    target.mBubbleCity = Utils
      .findRequiredViewAsType(source, R.id.btv_city, "field 'mBubbleCity'", BubbleTextView.class);
    target.mBubbleAddress = Utils
      .findRequiredViewAsType(source, R.id.btv_address, "field 'mBubbleAddress'", BubbleTextView.class);
    target.mBubblePrice = Utils
      .findRequiredViewAsType(source, R.id.btv_price, "field 'mBubblePrice'", BubbleTextView.class);
    View view;
    // One lookup serves both the field and its click handler, so the description string names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.btn_scroll_down, "field 'mButtonScrollDown' and method 'onScrollDownClicked'");
    target.mButtonScrollDown = Utils.castView(view, R.id.btn_scroll_down, "field 'mButtonScrollDown'", Button.class);
    view7f0a00ab = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onScrollDownClicked();
      }
    });
    // The back view has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.btn_property_details_back, "method 'onBackButtonClicked'");
    view7f0a00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_property_details_next, "method 'onNextButtonClicked'");
    view7f0a03b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PropertyDetailsFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mCity = null;
    target.mAddress = null;
    target.mSwipeSelectorContract = null;
    target.mSwipeSelectorRoom = null;
    target.mSwipeSelectorPartners = null;
    target.mSwipeSelectorFloor = null;
    target.mPrice = null;
    target.mSize = null;
    target.mBubbleCity = null;
    target.mBubbleAddress = null;
    target.mBubblePrice = null;
    target.mButtonScrollDown = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // handlers.
    view7f0a00ab.setOnClickListener(null);
    view7f0a00ab = null;
    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
    view7f0a03b8.setOnClickListener(null);
    view7f0a03b8 = null;
  }
}
