package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.nex3z.togglebuttongroup.button.d_2;
import com.valsaza.itamarreni.sublet.R;
import com.suke.widget.SwitchButton;

/**
 * Assigns each bound field of target from the views under source, and clears them again on unbind.
 */
public class PropertyContentDialog_ViewBinding implements Unbinder {
  private PropertyContentDialog target;

  public PropertyContentDialog_ViewBinding(PropertyContentDialog target, View source) {
    this.target = target;

    target.mToggleButtonTax = c_2.a(source, R.id.tb_edit_tax, "field 'mToggleButtonTax'", SwitchButton.class);
    target.mToggleButtonWater = c_2.a(source, R.id.tb_edit_water, "field 'mToggleButtonWater'", SwitchButton.class);
    target.mToggleButtonElectricity = c_2.a(source, R.id.tb_edit_electricity, "field 'mToggleButtonElectricity'", SwitchButton.class);
    target.mTextViewTax = c_2.a(source, R.id.tv_edit_tax, "field 'mTextViewTax'", TextView.class);
    target.mTextViewWater = c_2.a(source, R.id.tv_edit_water, "field 'mTextViewWater'", TextView.class);
    target.mTextViewElectricity = c_2.a(source, R.id.tv_edit_electricity, "field 'mTextViewElectricity'", TextView.class);
    target.mCheckBoxRealEstate = c_2.a(source, R.id.cb_real_estate, "field 'mCheckBoxRealEstate'", CheckBox.class);
    // The list keeps the argument order, which matches the @BindViews ids. PropertyContentDialog
    // reads its toggles by these positions.
    target.mToggleButtons = c_2.b(
        c_2.a(source, R.id.ct_ac, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_pet, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_bathroom, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_garden, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_warehouse, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_renovation, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_furniture, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_elevator, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_unit, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_waterheat, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_balcony, "field 'mToggleButtons'", d_2.class),
        c_2.a(source, R.id.ct_parking, "field 'mToggleButtons'", d_2.class));
  }

  @Override
  public void unbind() {
    PropertyContentDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the target's view fields stay null until it is bound again.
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
