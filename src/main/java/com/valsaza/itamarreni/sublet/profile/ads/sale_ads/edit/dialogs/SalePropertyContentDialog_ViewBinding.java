/*
 * Fills SalePropertyContentDialog's bound fields from a view and clears them again. The
 * constructor looks up the real-estate checkbox and the ten toggles, each of which must be present
 * in source. unbind nulls both fields and refuses to run a second time.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;

public class SalePropertyContentDialog_ViewBinding implements Unbinder {
  private SalePropertyContentDialog target;

  /**
   * There is no one-argument form, so the caller passes the inflated dialog view. The toggle list
   * keeps argument order, with ct_ac first and ct_balcony last, which the dialog's index-based
   * reads and writes depend on.
   */
  public SalePropertyContentDialog_ViewBinding(SalePropertyContentDialog target, View source) {
    this.target = target;

    target.mCheckBoxRealEstate = Utils.findRequiredViewAsType(source, R.id.cb_real_estate, "field 'mCheckBoxRealEstate'", CheckBox.class);
    target.mToggleButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ct_ac, "field 'mToggleButtons'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_bars, "field 'mToggleButtons'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_garden, "field 'mToggleButtons'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_warehouse, "field 'mToggleButtons'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_renovation, "field 'mToggleButtons'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_rss, "field 'mToggleButtons'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_handicapped, "field 'mToggleButtons'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_unit, "field 'mToggleButtons'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_elevator, "field 'mToggleButtons'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_balcony, "field 'mToggleButtons'", LabelToggle.class));
  }

  @Override
  public void unbind() {
    // target is nulled before the fields are cleared, so a second unbind finds it null and throws
    // IllegalStateException.
    SalePropertyContentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBoxRealEstate = null;
    target.mToggleButtons = null;
  }
}
