/*
 * Connects EditSaleAdActivity to its layout. The constructor looks up the recycler view, the
 * real-estate checkbox, thirteen text views and ten toggles and stores them in the activity's
 * fields. It also attaches debounced click listeners that forward six buttons to the activity's
 * handler methods, and keeps each clicked view in a field so unbind can detach its listener later.
 * Binding must happen after the activity's content view is in place, and unbind may run only once,
 * since a second call throws.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;

public class EditSaleAdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which also marks the binding as
   * already cleared.
   */
  private EditSaleAdActivity target;

  /**
   * Back button, kept only so unbind can remove its listener; the other five view fields below do
   * the same for their own buttons.
   */
  private View view7f0a0098;

  private View view7f0a0361;

  private View view7f0a036a;

  private View view7f0a036f;

  private View view7f0a0372;

  private View view7f0a0373;

  /**
   * Binds against the window's decor view, so every required id must already be in the hierarchy;
   * a missing id makes the ButterKnife lookup throw IllegalStateException.
   */
  public EditSaleAdActivity_ViewBinding(EditSaleAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSaleAdActivity_ViewBinding(final EditSaleAdActivity target, View source) {
    this.target = target;

    // Reused for each clicked view in turn, and copied into its own field before the next lookup
    // overwrites it.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dsv_edit_images, "field 'mRecyclerView'", RecyclerView.class);
    target.mCheckBoxRealEstate = Utils.findRequiredViewAsType(source, R.id.cb_real_estate, "field 'mCheckBoxRealEstate'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_back, "method 'onBackButtonClicked'");
    view7f0a0098 = view;
    // The debouncing listener lets one click through and ignores further clicks until its reset
    // runs on the main thread, so a quick double tap does not run onBackButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_personal_details, "method 'onPersonalDetailsEditClicked'");
    view7f0a036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalDetailsEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_property_details, "method 'onPropertyDetailsEditClicked'");
    view7f0a0373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPropertyDetailsEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_button_description, "method 'onDescriptionEditClicked'");
    view7f0a0361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescriptionEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_property_content, "method 'onPropertyContentEditClicked'");
    view7f0a0372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPropertyContentEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_images, "method 'onUploadImagesClicked'");
    view7f0a036a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadImagesClicked();
      }
    });
    // The thirteen text views go in a fixed order, tv_edit_name through tv_edit_description, which
    // is the same order in which SaleApartmentDataFactory.getPropertyDataAsList returns the ad's
    // values. Entry 0 pairs with getName and entry 12 with getDescription, so adding or moving a
    // view here means changing that list too. Each lookup is required and never yields null, so
    // the filtering keeps all thirteen.
    target.mTextViewsUserData = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_edit_name, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_phone, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_city, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_address, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_rooms, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_parking, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_floor, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_entrance, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_toilets, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_bathrooms, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_size, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_price, "field 'mTextViewsUserData'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_edit_description, "field 'mTextViewsUserData'", TextView.class));
    // Ten toggles from ct_ac to ct_balcony, matching getPropertyContentAsList index for index:
    // index 0 pairs with isAirConditioner and index 9 with isBalcony.
    target.mToggleButtonsPropertyContent = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ct_ac, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_bars, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_garden, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_warehouse, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_renovation, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_rss, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_handicapped, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_unit, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_elevator, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_balcony, "field 'mToggleButtonsPropertyContent'", LabelToggle.class));
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled first, so a second unbind hits the null check and
    // throws instead of clearing twice.
    EditSaleAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are cleared, the activity no longer refers to the bound views.
    target.mRecyclerView = null;
    target.mCheckBoxRealEstate = null;
    target.mTextViewsUserData = null;
    target.mToggleButtonsPropertyContent = null;

    // Listeners are removed before the fields are nulled, because the fields are the only
    // reference this class keeps to those views. Each anonymous listener holds target, so leaving
    // it attached would keep the activity reachable from the view.
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
    view7f0a036f.setOnClickListener(null);
    view7f0a036f = null;
    view7f0a0373.setOnClickListener(null);
    view7f0a0373 = null;
    view7f0a0361.setOnClickListener(null);
    view7f0a0361 = null;
    view7f0a0372.setOnClickListener(null);
    view7f0a0372 = null;
    view7f0a036a.setOnClickListener(null);
    view7f0a036a = null;
  }
}
