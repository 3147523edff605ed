/*
 * Finds each view named by PropertyContentDialog's annotations in an inflated layout and assigns
 * it to the matching field, then clears those fields again on unbind. The constructor does all the
 * lookups at once, so either every field of the target is set or the constructor throws. unbind
 * nulls the fields and can run only once per binding object.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.togglebuttongroup.button.ToggleButton;
import com.valsaza.itamarreni.sublet.R;
import com.suke.widget.SwitchButton;

public class PropertyContentDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PropertyContentDialog target;

  public PropertyContentDialog_ViewBinding(PropertyContentDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that exception's message.
    target.mToggleButtonTax = Utils.findRequiredViewAsType(source, R.id.tb_edit_tax, "field 'mToggleButtonTax'", SwitchButton.class);
    target.mToggleButtonWater = Utils.findRequiredViewAsType(source, R.id.tb_edit_water, "field 'mToggleButtonWater'", SwitchButton.class);
    target.mToggleButtonElectricity = Utils.findRequiredViewAsType(source, R.id.tb_edit_electricity, "field 'mToggleButtonElectricity'", SwitchButton.class);
    target.mTextViewTax = Utils.findRequiredViewAsType(source, R.id.tv_edit_tax, "field 'mTextViewTax'", TextView.class);
    target.mTextViewWater = Utils.findRequiredViewAsType(source, R.id.tv_edit_water, "field 'mTextViewWater'", TextView.class);
    target.mTextViewElectricity = Utils.findRequiredViewAsType(source, R.id.tv_edit_electricity, "field 'mTextViewElectricity'", TextView.class);
    target.mCheckBoxRealEstate = Utils.findRequiredViewAsType(source, R.id.cb_real_estate, "field 'mCheckBoxRealEstate'", CheckBox.class);
    // The order of these lookups fixes the list indices 0 to 11 that PropertyContentDialog reads;
    // for example, index 11 is ct_parking. Every lookup is required, so no entry is null and the
    // list always holds twelve buttons.
    target.mToggleButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ct_ac, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_pet, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_bathroom, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_garden, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_warehouse, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_renovation, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_furniture, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_elevator, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_unit, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_waterheat, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_balcony, "field 'mToggleButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.ct_parking, "field 'mToggleButtons'", ToggleButton.class));
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be nulled before the views are cleared; a
    // repeat call then finds null and throws instead of clearing twice.
    PropertyContentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToggleButtonTax = null;
    target.mToggleButtonWater = null;
    target.mToggleButtonElectricity = null;
    target.mTextViewTax = null;
    target.mTextViewWater = null;
    target.mTextViewElectricity = null;
    target.mCheckBoxRealEstate = null;
    target.mToggleButtons = null;
  }
}
