/*
 * Connects PropertyContentFragment's fields and click handlers to the views of its inflated
 * layout, and releases them in unbind. The constructor assigns the three switches, their three
 * labels and the checkbox as plain fields. It also wires the finish and back views to
 * onFinishClicked and onBackButtonClicked through DebouncingOnClickListener. Finally it gathers
 * the twelve feature toggles into the list field. unbind clears target first, so a second call
 * throws IllegalStateException, then nulls every field and detaches both click listeners.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.property_content;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;
import com.suke.widget.SwitchButton;

public class PropertyContentFragment_ViewBinding implements Unbinder {
    private PropertyContentFragment target;

    /**
     * The two clickable views are kept only so that unbind can remove their listeners.
     */
    private View view7f0a03da;
    private View view7f0a00a8;

    @UiThread
    public PropertyContentFragment_ViewBinding(final PropertyContentFragment target, View source) {
        this.target = target;

        View view;
        // These views are only assigned to fields. Each lookup reports the named field if its id
        // is missing from the layout.
        target.mToggleButtonTax = Utils.findRequiredViewAsType(source, R.id.tb_upload_tax, "field 'mToggleButtonTax'", SwitchButton.class);
        target.mToggleButtonWater = Utils.findRequiredViewAsType(source, R.id.tb_upload_water, "field 'mToggleButtonWater'", SwitchButton.class);
        target.mToggleButtonElectricity = Utils.findRequiredViewAsType(source, R.id.tb_upload_electricity, "field 'mToggleButtonElectricity'", SwitchButton.class);
        target.mTextViewTax = Utils.findRequiredViewAsType(source, R.id.tv_upload_tax, "field 'mTextViewTax'", TextView.class);
        target.mTextViewWater = Utils.findRequiredViewAsType(source, R.id.tv_upload_water, "field 'mTextViewWater'", TextView.class);
        target.mTextViewElectricity = Utils.findRequiredViewAsType(source, R.id.tv_upload_electricity, "field 'mTextViewElectricity'", TextView.class);
        target.mCheckBoxRealEstate = Utils.findRequiredViewAsType(source, R.id.cb_real_estate, "field 'mCheckBoxRealEstate'", CheckBox.class);
        // The finish view is both a field and a click target, so it is found once, cast into
        // mFinish, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_upload_finish, "field 'mFinish' and method 'onFinishClicked'");
        target.mFinish = Utils.castView(view, R.id.tv_upload_finish, "field 'mFinish'", TextView.class);
        view7f0a03da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, because onFinishClicked disables and later
                // re-enables it.
                target.onFinishClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_property_content_back, "method 'onBackButtonClicked'");
        view7f0a00a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onBackButtonClicked takes no argument, so the clicked view is not passed on.
                target.onBackButtonClicked();
            }
        });
        // The twelve toggles are looked up one by one in the same order as the fragment's
        // annotation. They are then turned into a list that leaves out null entries, so
        // mLabelToggles has one entry per toggle found.
        target.mLabelToggles = Utils.listFilteringNull(new LabelToggle[]{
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
                Utils.findRequiredViewAsType(source, R.id.ct_parking, "field 'mLabelToggles'", LabelToggle.class)});
    }

    @Override
    @CallSuper
    public void unbind() {
        PropertyContentFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, including the toggle list, so the fragment keeps no
        // reference to the destroyed layout.
        target.mToggleButtonTax = null;
        target.mToggleButtonWater = null;
        target.mToggleButtonElectricity = null;
        target.mTextViewTax = null;
        target.mTextViewWater = null;
        target.mTextViewElectricity = null;
        target.mCheckBoxRealEstate = null;
        target.mFinish = null;
        target.mLabelToggles = null;

        // Removing the listeners breaks the link from each view back to target through the
        // anonymous listener classes.
        view7f0a03da.setOnClickListener(null);
        view7f0a03da = null;
        view7f0a00a8.setOnClickListener(null);
        view7f0a00a8 = null;
    }
}
