/*
 * Fills and clears ApartmentPropertyContent.mLabelToggles for ButterKnife. The constructor looks
 * up twelve toggle views under the source view and stores them as one list. unbind drops that list
 * and the target, and can be called only once per binding.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.advanced_search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;

public class ApartmentPropertyContent_ViewBinding implements Unbinder {
  private ApartmentPropertyContent target;

  public ApartmentPropertyContent_ViewBinding(ApartmentPropertyContent target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another type fails here rather than
    // leaving a gap. Because of that, the list always holds twelve toggles in the order the
    // getters' indices expect.
    target.mLabelToggles = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ct_ac, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_pet, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_bathroom, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_garden, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_warehouse, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_renovation, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_furniture, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_elevator, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_unit, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_waterheat, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_balcony, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_parking, "field 'mLabelToggles'", LabelToggle.class));
  }

  @Override
  public void unbind() {
    ApartmentPropertyContent target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the views be released, and any getter on the target called after
    // this point will fail on the null list.
    target.mLabelToggles = null;
  }
}
