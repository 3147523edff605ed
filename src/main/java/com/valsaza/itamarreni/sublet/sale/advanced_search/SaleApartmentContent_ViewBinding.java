/*
 * Binds ten LabelToggle views, found by id in the fixed order ct_ac to ct_balcony, into the
 * target's mLabelToggles list, and clears that list on unbind. The list order is the order of the
 * ids, so any code that reads the list by position depends on it.
 */
package com.valsaza.itamarreni.sublet.sale.advanced_search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;

public class SaleApartmentContent_ViewBinding implements Unbinder {
  private SaleApartmentContent target;

  /**
   * Each findRequiredViewAsType call throws if its id is absent from view or has another type, so
   * binding fails at once instead of storing a gap. listFilteringNull then builds the list from
   * the views it found.
   */
  public SaleApartmentContent_ViewBinding(SaleApartmentContent target, View view) {
    this.target = target;

    target.mLabelToggles = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(view, R.id.ct_ac, "field 'mLabelToggles'", LabelToggle.class),
        Utils.findRequiredViewAsType(view, R.id.ct_bars, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(view, R.id.ct_garden, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(view, R.id.ct_warehouse, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(view, R.id.ct_renovation, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(view, R.id.ct_rss, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(view, R.id.ct_handicapped, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(view, R.id.ct_unit, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(view, R.id.ct_elevator, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(view, R.id.ct_balcony, "field 'mLabelToggles'", LabelToggle.class));
  }

  @Override
  public void unbind() {
    SaleApartmentContent target = this.target;
    // The first unbind nulls the stored target, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelToggles = null;
  }
}
