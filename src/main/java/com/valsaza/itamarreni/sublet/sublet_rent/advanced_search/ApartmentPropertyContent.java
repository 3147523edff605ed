/*
 * Reports which of twelve apartment features are ticked in an advanced-search view. The
 * constructor has to run first, because ButterKnife.bind fills mLabelToggles from the view in the
 * order the ids are listed in @BindViews. Each getter then reads one fixed index of that list and
 * returns that toggle's current checked state.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.advanced_search;

import android.view.View;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;

import java.util.List;

class ApartmentPropertyContent {
    /**
     * List order is the contract with the getters. Index 0 is ct_ac and index 11 is ct_parking, so
     * reordering, adding or removing an id here shifts every getter after it.
     */
    @BindViews({R.id.ct_ac, R.id.ct_pet, R.id.ct_bathroom, R.id.ct_garden, R.id.ct_warehouse,
            R.id.ct_renovation, R.id.ct_furniture, R.id.ct_elevator, R.id.ct_unit, R.id.ct_waterheat,
            R.id.ct_balcony, R.id.ct_parking})
    List<LabelToggle> mLabelToggles;

    ApartmentPropertyContent(View view) {
        ButterKnife.bind(this, view);
    }

    boolean isAirConditionerIncluded() {
        // Reads live toggle state at call time. Nothing is cached, so repeated calls follow the
        // user's latest taps.
        return this.mLabelToggles.get(0).isChecked();
    }

    boolean isPetIncluded() {
        return this.mLabelToggles.get(1).isChecked();
    }

    boolean isBathroomIncluded() {
        return this.mLabelToggles.get(2).isChecked();
    }

    boolean isGardenIncluded() {
        return this.mLabelToggles.get(3).isChecked();
    }


    boolean isWarehouseIncluded() {
        return this.mLabelToggles.get(4).isChecked();
    }

    boolean isRenovationIncluded() {
        return this.mLabelToggles.get(5).isChecked();
    }

    boolean isFurnitureIncluded() {
        return this.mLabelToggles.get(6).isChecked();
    }

    boolean isElevatorIncluded() {
        return this.mLabelToggles.get(7).isChecked();
    }

    boolean isUnitIncluded() {
        return this.mLabelToggles.get(8).isChecked();
    }

    boolean isWaterheatIncluded() {
        return this.mLabelToggles.get(9).isChecked();
    }

    boolean isBalconyIncluded() {
        return this.mLabelToggles.get(10).isChecked();
    }

    boolean isParkingIncluded() {
        return this.mLabelToggles.get(11).isChecked();
    }
}
