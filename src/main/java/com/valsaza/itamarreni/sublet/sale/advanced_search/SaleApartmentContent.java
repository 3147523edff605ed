/*
 * Reads the ten amenity toggles of the advanced-search dialog. It binds them in the order of the
 * @BindViews list, so each TOGGLE_* index selects one toggle. SaleAdvancedSearch creates one of
 * these for each search and turns each checked toggle into a Firestore filter.
 */
package com.valsaza.itamarreni.sublet.sale.advanced_search;

import android.view.View;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;

import java.util.List;

public class SaleApartmentContent {

    private static final int TOGGLE_AIR_CONDITION_INDEX = 0;
    private static final int TOGGLE_BARS_INDEX = 1;
    private static final int TOGGLE_GARDEN_INDEX = 2;
    private static final int TOGGLE_WAREHOUSE_INDEX = 3;
    private static final int TOGGLE_RENOVATION_INDEX = 4;
    private static final int TOGGLE_RSS_INDEX = 5;
    private static final int TOGGLE_HANDICAPPED_INDEX = 6;
    private static final int TOGGLE_UNIT_INDEX = 7;
    private static final int TOGGLE_ELEVATOR_INDEX = 8;
    private static final int TOGGLE_BALCONY_INDEX = 9;

    /**
     * The order of these ids fixes the list order; reordering them without changing the indices
     * makes each getter read a different toggle.
     */
    @BindViews({
            R.id.ct_ac,
            R.id.ct_bars,
            R.id.ct_garden,
            R.id.ct_warehouse,
            R.id.ct_renovation,
            R.id.ct_rss,
            R.id.ct_handicapped,
            R.id.ct_unit,
            R.id.ct_elevator,
            R.id.ct_balcony,
    })
    List<LabelToggle> mLabelToggles;

    /**
     * Binds against the dialog's view, so all ten toggle ids must exist in that layout.
     */
    SaleApartmentContent(View customView) {
        ButterKnife.bind(this, customView);
    }

    /**
     * Each getter returns the toggle's checked state at the moment it is called, not a stored
     * value.
     */
    boolean isAirConditionerIncluded() {
        return mLabelToggles.get(TOGGLE_AIR_CONDITION_INDEX).isChecked();
    }

    boolean isBarsIncluded() {
        return mLabelToggles.get(TOGGLE_BARS_INDEX).isChecked();
    }

    boolean isGardenIncluded() {
        return mLabelToggles.get(TOGGLE_GARDEN_INDEX).isChecked();
    }

    boolean isWarehouseIncluded() {
        return mLabelToggles.get(TOGGLE_WAREHOUSE_INDEX).isChecked();
    }

    boolean isRenovationIncluded() {
        return mLabelToggles.get(TOGGLE_RENOVATION_INDEX).isChecked();
    }

    boolean isRssIncluded() {
        return mLabelToggles.get(TOGGLE_RSS_INDEX).isChecked();
    }

    boolean isHandicappedIncluded() {
        return mLabelToggles.get(TOGGLE_HANDICAPPED_INDEX).isChecked();
    }

    boolean isUnitIncluded() {
        return mLabelToggles.get(TOGGLE_UNIT_INDEX).isChecked();
    }

    boolean isElevatorIncluded() {
        return mLabelToggles.get(TOGGLE_ELEVATOR_INDEX).isChecked();
    }

    boolean isBalconyIncluded() {
        return mLabelToggles.get(TOGGLE_BALCONY_INDEX).isChecked();
    }
}
