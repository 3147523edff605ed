/*
 * Wires EditAdvertisedAdActivity's annotated fields and handlers to its layout. The constructor
 * finds each required view by id, casts it into the activity's field, and attaches touch listeners
 * or debounced click listeners that call the matching activity method. Each view that gets a
 * listener is also kept in a field of this class. unbind clears the activity's fields, detaches
 * those listeners and drops the references. The constructor must run before the activity reads any
 * bound field, and unbind works only once.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;
import com.suke.widget.SwitchButton;

/**
 * Implements Unbinder, so the caller holding it can release the bindings later through unbind.
 */
public class EditAdvertisedAdActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which also marks the bindings as cleared.
     */
    private EditAdvertisedAdActivity target;

    /**
     * This field and the nine like it hold the views that got a listener, so unbind can remove
     * each listener again.
     */
    private View view7f0a0098;

    private View view7f0a0316;

    private View view7f0a036f;

    private View view7f0a0317;

    private View view7f0a0315;

    private View view7f0a0373;

    private View view7f0a0364;

    private View view7f0a0361;

    private View view7f0a0372;

    private View view7f0a036a;

    @UiThread
    public EditAdvertisedAdActivity_ViewBinding(EditAdvertisedAdActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public EditAdvertisedAdActivity_ViewBinding(final EditAdvertisedAdActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is the wrong type. The description string names
        // the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dsv_edit_images, "field 'mRecyclerView'", RecyclerView.class);
        // Looks the view up once, then reuses it for the cast into the field, the saved reference
        // and the touch listener.
        view = Utils.findRequiredView(source, R.id.tb_edit_tax, "field 'mToggleButtonTax' and method 'onTaxTouched'");
        target.mToggleButtonTax = Utils.castView(view, R.id.tb_edit_tax, "field 'mToggleButtonTax'", SwitchButton.class);
        view7f0a0316 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // Returns whatever the handler returns. The handler returns true, which consumes
                // the touch and keeps the switch from changing itself.
                return target.onTaxTouched();
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_edit_water, "field 'mToggleButtonWater' and method 'onWaterTouched'");
        target.mToggleButtonWater = Utils.castView(view, R.id.tb_edit_water, "field 'mToggleButtonWater'", SwitchButton.class);
        view7f0a0317 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onWaterTouched();
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_edit_electricity, "field 'mToggleButtonElectricity' and method 'onElectricityTouched'");
        target.mToggleButtonElectricity = Utils.castView(view, R.id.tb_edit_electricity, "field 'mToggleButtonElectricity'", SwitchButton.class);
        view7f0a0315 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onElectricityTouched();
            }
        });
        target.mTextViewTax = Utils.findRequiredViewAsType(source, R.id.tv_edit_tax, "field 'mTextViewTax'", TextView.class);
        target.mTextViewWater = Utils.findRequiredViewAsType(source, R.id.tv_edit_water, "field 'mTextViewWater'", TextView.class);
        target.mTextViewElectricity = Utils.findRequiredViewAsType(source, R.id.tv_edit_electricity, "field 'mTextViewElectricity'", TextView.class);
        target.mCheckBoxRealEstate = Utils.findRequiredViewAsType(source, R.id.cb_real_estate, "field 'mCheckBoxRealEstate'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_edit_back, "method 'onBackButtonClicked'");
        view7f0a0098 = view;
        // Butter Knife's debouncing listener drops a click that arrives while another is still
        // being handled, so a double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }

        });
        view = Utils.findRequiredView(source, R.id.tv_edit_personal_details, "method 'onPersonalDetailsEditClicked'");
        // Kept so unbind can remove this click listener.
        view7f0a036f = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onPersonalDetailsEditClicked();
            }

        });
        view = Utils.findRequiredView(source, R.id.tv_edit_property_details, "method 'onPropertyDetailsEditClicked'");
        view7f0a0373 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onPropertyDetailsEditClicked();
            }

        });
        view = Utils.findRequiredView(source, R.id.tv_edit_dates, "method 'onDatesEditClicked'");
        view7f0a0364 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onDatesEditClicked();
            }

        });
        view = Utils.findRequiredView(source, R.id.tv_edit_button_description, "method 'onDescriptionEditClicked'");
        view7f0a0361 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onDescriptionEditClicked();
            }

        });
        view = Utils.findRequiredView(source, R.id.tv_edit_property_content, "method 'onPropertyContentEditClicked'");
        view7f0a0372 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onPropertyContentEditClicked();
            }

        });
        view = Utils.findRequiredView(source, R.id.tv_edit_images, "method 'onUploadImagesClicked'");
        view7f0a036a = view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.onUploadImagesClicked();
            }

        });
        // The list follows the annotation order, name through description. The activity pairs this
        // order by index with ApartmentDataFactory's data list and uses fixed indices such as 1
        // for phone and 12 for description.
        target.mTextViewsUserData = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_edit_name, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_phone, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_city, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_address, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_contract, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_rooms, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_partners, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_floor, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_size, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_price, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_fromDate, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_toDate, "field 'mTextViewsUserData'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_edit_description, "field 'mTextViewsUserData'", TextView.class));
        // Twelve toggles in the same order as ApartmentDataFactory's feature list, so toggle i
        // shows flag i.
        target.mToggleButtonsPropertyContent = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ct_ac, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_pet, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_bathroom, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_garden, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_warehouse, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_renovation, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_furniture, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_elevator, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_unit, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_waterheat, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_balcony, "field 'mToggleButtonsPropertyContent'", LabelToggle.class), Utils.findRequiredViewAsType(source, R.id.ct_parking, "field 'mToggleButtonsPropertyContent'", LabelToggle.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAdvertisedAdActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding onto its views after unbind.
        target.mRecyclerView = null;
        target.mToggleButtonTax = null;
        target.mToggleButtonWater = null;
        target.mToggleButtonElectricity = null;
        target.mTextViewTax = null;
        target.mTextViewWater = null;
        target.mTextViewElectricity = null;
        target.mCheckBoxRealEstate = null;
        target.mTextViewsUserData = null;
        target.mToggleButtonsPropertyContent = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // anonymous listener, which captures target.
        view7f0a0316.setOnTouchListener(null);
        view7f0a0316 = null;
        view7f0a0317.setOnTouchListener(null);
        view7f0a0317 = null;
        view7f0a0315.setOnTouchListener(null);
        view7f0a0315 = null;
        view7f0a0098.setOnClickListener(null);
        view7f0a0098 = null;
        view7f0a036f.setOnClickListener(null);
        view7f0a036f = null;
        view7f0a0373.setOnClickListener(null);
        view7f0a0373 = null;
        view7f0a0364.setOnClickListener(null);
        view7f0a0364 = null;
        view7f0a0361.setOnClickListener(null);
        view7f0a0361 = null;
        view7f0a0372.setOnClickListener(null);
        view7f0a0372 = null;
        view7f0a036a.setOnClickListener(null);
        view7f0a036a = null;
    }
}
