/*
 * Lets the user edit an apartment ad's twelve amenity flags, three "included" switches and the
 * real-estate checkbox in a custom dialog, then saves them to Firestore. showPropertyContentDialog
 * inflates the layout, binds the annotated fields to it with ButterKnife and loads the current
 * values from the Apartment. It then shows two buttons: the first saves and the second only
 * dismisses. On save, all sixteen values are read into a map keyed by Firestore field name and
 * sent as one update, and a Snackbar reports the outcome. The bound view fields are shared between
 * setup and the click handlers, so they stay null until showPropertyContentDialog has run.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.nex3z.togglebuttongroup.button.ToggleButton;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.ApartmentDataFactory;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;

public class PropertyContentDialog {

    /**
     * The twelve amenity buttons, kept in exactly this order. Index i is paired with index i of
     * ApartmentDataFactory.getPropertyContentAsList when loading, and with a fixed map key when
     * saving; for example, index 4 (ct_warehouse) becomes "wareHouse".
     */
    @BindViews({R.id.ct_ac, R.id.ct_pet, R.id.ct_bathroom, R.id.ct_garden, R.id.ct_warehouse,
            R.id.ct_renovation, R.id.ct_furniture, R.id.ct_elevator, R.id.ct_unit,
            R.id.ct_waterheat, R.id.ct_balcony, R.id.ct_parking})
    List<ToggleButton> mToggleButtons;
    /**
     * Each of the three switches is paired with the TextView of the same name below, and
     * initApartmentIncludes keeps that TextView's label in step with the switch.
     */
    @BindView(R.id.tb_edit_tax)
    SwitchButton mToggleButtonTax;
    @BindView(R.id.tb_edit_water)
    SwitchButton mToggleButtonWater;
    @BindView(R.id.tb_edit_electricity)
    SwitchButton mToggleButtonElectricity;
    @BindView(R.id.tv_edit_tax)
    TextView mTextViewTax;
    @BindView(R.id.tv_edit_water)
    TextView mTextViewWater;
    @BindView(R.id.tv_edit_electricity)
    TextView mTextViewElectricity;
    @BindView(R.id.cb_real_estate)
    CheckBox mCheckBoxRealEstate;

    public PropertyContentDialog() {
    }

    /**
     * Sets the three switches and their labels from the Apartment, then adds listeners that swap
     * each label between its two fixed strings whenever the switch changes. The starting labels
     * are set explicitly because the listeners are added after setChecked, so they do not fire for
     * the initial values.
     */
    private void initApartmentIncludes(Apartment apartment) {
        mToggleButtonTax.setChecked(apartment.isTaxIncluded());
        mToggleButtonWater.setChecked(apartment.isWaterIncluded());
        mToggleButtonElectricity.setChecked(apartment.isElectricityIncluded());
        mTextViewTax.setText(apartment.isTaxIncluded() ?
                "כולל ארנונה" : "לא כולל ארנונה");
        mTextViewWater.setText(apartment.isWaterIncluded() ?
                "כולל מים" : "לא כולל מים");
        mTextViewElectricity.setText(apartment.isElectricityIncluded() ?
                "כולל חשמל" : "לא כולל חשמל");
        mToggleButtonTax.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mTextViewTax.setText(isChecked ? "כולל ארנונה" : "לא כולל ארנונה");
            }
        });
        mToggleButtonWater.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mTextViewWater.setText(isChecked ? "כולל מים" : "לא כולל מים");
            }
        });
        mToggleButtonElectricity.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mTextViewElectricity.setText(isChecked ? "כולל חשמל" : "לא כולל חשמל");
            }
        });
    }

    /**
     * Shows a Snackbar that stays until its action is tapped; the action lambda captures s so that
     * it dismisses the same Snackbar it belongs to.
     */
    private void showSuccessDialog(View view) {
        Snackbar s = Snackbar.make(view, "פרטים נערכו בהצלחה!", Snackbar.LENGTH_INDEFINITE);
        s.setActionTextColor(Color.WHITE);
        s.setAction("אישור", (view1) -> s.dismiss());
        s.show();
    }

    public void showPropertyContentDialog(Context context, Apartment apartment, View snackbarView) {
        // Inflated with no parent; both the binding below and the dialog use this same view.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_edit_property_content, null, false);

        // Fills every @BindView and @BindViews field from this view and throws if an id is
        // missing. If the method is called again on the same instance, the fields are repointed to
        // the newest dialog's views.
        ButterKnife.bind(this, view);

        List<Boolean> propertyContent = ApartmentDataFactory.getPropertyContentAsList(apartment);

        // Copies each stored flag onto the toggle at the same index. The loop is bounded by the
        // list size, so the list must follow the @BindViews order and hold at most twelve entries.
        for (int i = 0; i < propertyContent.size(); ++i) {
            mToggleButtons.get(i).setChecked(propertyContent.get(i));
        }

        initApartmentIncludes(apartment);
        mCheckBoxRealEstate.setChecked(apartment.isRealEstate());

        new CFAlertDialog.Builder(context)
                .a(view)
                .addButton("אישור", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The keys must match the field names in the ad document; update()
                                // changes only these sixteen fields and leaves the rest of the
                                // document untouched.
                                HashMap<String, Object> map = new HashMap<>();

                                map.put("airConditioner", mToggleButtons.get(0).isChecked());
                                map.put("pet", mToggleButtons.get(1).isChecked());
                                map.put("bathroom", mToggleButtons.get(2).isChecked());
                                map.put("garden", mToggleButtons.get(3).isChecked());
                                map.put("wareHouse", mToggleButtons.get(4).isChecked());
                                map.put("renovation", mToggleButtons.get(5).isChecked());
                                map.put("furniture", mToggleButtons.get(6).isChecked());
                                map.put("elevator", mToggleButtons.get(7).isChecked());
                                map.put("unit", mToggleButtons.get(8).isChecked());
                                map.put("waterHeat", mToggleButtons.get(9).isChecked());
                                map.put("balcony", mToggleButtons.get(10).isChecked());
                                map.put("parking", mToggleButtons.get(11).isChecked());
                                // The saved values come from the switches themselves, not their
                                // label text, so the labels never affect what is stored.
                                map.put("taxIncluded", mToggleButtonTax.isChecked());
                                map.put("waterIncluded", mToggleButtonWater.isChecked());
                                map.put("electricityIncluded", mToggleButtonElectricity.isChecked());
                                map.put("realEstate", mCheckBoxRealEstate.isChecked());

                                // The dialog closes before the write starts, so the result is
                                // reported only through Snackbars on snackbarView, which lies
                                // outside the dialog.
                                dialog.dismiss();

                                Snackbar.make(snackbarView, "נא להמתין...", Snackbar.LENGTH_INDEFINITE).show();

                                // The document path is the collection named by the contract type
                                // and the document named by the ad number. A Firestore update
                                // fails if that document does not exist, and that failure reaches
                                // the else branch below.
                                com.google.firebase.firestore.FirebaseFirestore.getInstance().collection(apartment.getContractType())
                                        .document(apartment.getAdNumber())
                                        .update(map)
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(Task<Void> task) {
                                                // Success is shown only when task.isSuccessful() holds;
                                                // otherwise the failure is shown here.
                                                if (task.isSuccessful()) showSuccessDialog(snackbarView);
                                                else Snackbar.make(snackbarView, "עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", Snackbar.LENGTH_LONG).show();
                                            }
                                        });
                            }
                        })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                            // The second button only closes the dialog; any toggled values are
                            // dropped and nothing is written.
                            dialog.dismiss();
                        })
                .show();
    }
}
