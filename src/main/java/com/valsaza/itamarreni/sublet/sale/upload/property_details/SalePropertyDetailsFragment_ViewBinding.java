/*
 * Connects the fragment's annotated fields and click methods to the views of an inflated layout.
 * The constructor looks up each required view by id and assigns it to the matching field of
 * target. For the four clickable views it installs a DebouncingOnClickListener that calls the
 * fragment's handler, and it keeps each of those views so that unbind can detach them. unbind
 * clears every field and listener and may run only once.
 */
package com.valsaza.itamarreni.sublet.sale.upload.property_details;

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

public class SalePropertyDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  private SalePropertyDetailsFragment target;

  /**
   * Views holding click listeners, kept so unbind can remove them: et_upload_date,
   * btn_scroll_down, btn_property_details_back and tv_property_details_next, in declaration order.
   */
  private View view7f0a01af;

  private View view7f0a00ab;

  private View view7f0a00a9;

  private View view7f0a03b8;

  public SalePropertyDetailsFragment_ViewBinding(final SalePropertyDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_details, "field 'mScrollView'", ScrollView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.et_upload_city, "field 'mCity'", AutoCompleteTextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_upload_address, "field 'mAddress'", AppCompatEditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.et_upload_price, "field 'mPrice'", AppCompatEditText.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.et_upload_size, "field 'mSize'", AppCompatEditText.class);
    // The date field is both bound and clickable, so it is found once and then cast, instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.et_upload_date, "field 'mEntranceDate' and method 'onEntranceDateClicked'");
    target.mEntranceDate = Utils.castView(view, R.id.et_upload_date, "field 'mEntranceDate'", AppCompatEditText.class);
    view7f0a01af = view;
    // The debouncing listener ignores a second click posted before the first is handled, so a fast
    // double tap opens a single date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntranceDateClicked();
      }
    });
    target.mBubbleCity = Utils.findRequiredViewAsType(source, R.id.btv_city, "field 'mBubbleCity'", BubbleTextView.class);
    target.mBubbleAddress = Utils.findRequiredViewAsType(source, R.id.btv_address, "field 'mBubbleAddress'", BubbleTextView.class);
    target.mBubblePrice = Utils.findRequiredViewAsType(source, R.id.btv_price, "field 'mBubblePrice'", BubbleTextView.class);
    target.mSwipeSelectorRooms = Utils.findRequiredViewAsType(source, R.id.ss_rooms, "field 'mSwipeSelectorRooms'", SwipeSelector.class);
    target.mSwipeSelectorFloor = Utils.findRequiredViewAsType(source, R.id.ss_floor, "field 'mSwipeSelectorFloor'", SwipeSelector.class);
    target.mSwipeSelectorParking = Utils.findRequiredViewAsType(source, R.id.ss_parking, "field 'mSwipeSelectorParking'", SwipeSelector.class);
    target.mSwipeSelectorBathrooms = Utils.findRequiredViewAsType(source, R.id.ss_bathrooms, "field 'mSwipeSelectorBathrooms'", SwipeSelector.class);
    target.mSwipeSelectorToilets = Utils.findRequiredViewAsType(source, R.id.ss_toilets, "field 'mSwipeSelectorToilets'", SwipeSelector.class);
    view = Utils.findRequiredView(source, R.id.btn_scroll_down, "field 'mButtonScrollDown' and method 'onScrollDownClicked'");
    target.mButtonScrollDown = Utils.castView(view, R.id.btn_scroll_down, "field 'mButtonScrollDown'", Button.class);
    view7f0a00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollDownClicked();
      }
    });
    // Back and Next are only clickable and not bound to fields, so only their views are kept.
    view = Utils.findRequiredView(source, R.id.btn_property_details_back, "method 'onBackButtonClicked'");
    view7f0a00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_property_details_next, "method 'onNextButtonClicked'");
    view7f0a03b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SalePropertyDetailsFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment no longer references the old views.
    target.mScrollView = null;
    target.mCity = null;
    target.mAddress = null;
    target.mPrice = null;
    target.mSize = null;
    target.mEntranceDate = null;
    target.mBubbleCity = null;
    target.mBubbleAddress = null;
    target.mBubblePrice = null;
    target.mSwipeSelectorRooms = null;
    target.mSwipeSelectorFloor = null;
    target.mSwipeSelectorParking = null;
    target.mSwipeSelectorBathrooms = null;
    target.mSwipeSelectorToilets = null;
    target.mButtonScrollDown = null;

    // Each listener captured target and would still call the fragment, so it is removed before the
    // view reference is dropped.
    view7f0a01af.setOnClickListener(null);
    view7f0a01af = null;
    view7f0a00ab.setOnClickListener(null);
    view7f0a00ab = null;
    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
    view7f0a03b8.setOnClickListener(null);
    view7f0a03b8 = null;
  }
}
