/*
 * Edits the ten property-content flags and the real-estate flag of a sale ad. Unlike the other
 * dialogs, this one works through an instance: showPropertyContentDialog inflates the layout,
 * binds it into the mToggleButtons and mCheckBoxRealEstate fields, then checks each toggle from
 * SaleApartmentDataFactory.getPropertyContentAsList. On confirm the eleven values are written to
 * the ad's document in the sale collection. A single completion listener then shows either a
 * dismissible success snackbar or a long error snackbar. Each call rebinds the fields to the newly
 * inflated view.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.SaleApartmentDataFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalePropertyContentDialog {

    /**
     * Ordered to match getPropertyContentAsList and the keys written on confirm: index 0 is ct_ac
     * and airConditioner, and index 9 is ct_balcony and balcony.
     */
    @BindViews({R.id.ct_ac, R.id.ct_bars, R.id.ct_garden,
            R.id.ct_warehouse, R.id.ct_renovation, R.id.ct_rss,
            R.id.ct_handicapped, R.id.ct_unit, R.id.ct_elevator,
            R.id.ct_balcony}) List<LabelToggle> mToggleButtons;
    /**
     * Carries realEstate, which is not part of the ten-entry list and is set and read on its own.
     */
    @BindView(R.id.cb_real_estate) CheckBox mCheckBoxRealEstate;

    /**
     * Indefinite snackbar that only its action closes; showing it takes the place of the waiting
     * snackbar.
     */
    private void showSuccessDialog(View view) {
        final Snackbar snackbar = Snackbar.make(view,
                "פרטים נערכו בהצלחה!",
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setAction("אישור", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    public void showPropertyContentDialog(final Context context, final SaleApartment apartment,
                                               final View viewSnackbar) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_edit_sale_property_content,
                null, false);
        // Fills the annotated fields from this newly inflated view, and must come before the loop
        // below, which reads them.
        ButterKnife.bind(this, view);

        // Both lists have ten entries, so i runs from 0 to 9; for example, savedButtons.get(3) is
        // isWareHouse and checks the ct_warehouse toggle. A data list longer than the toggle list
        // would throw IndexOutOfBoundsException on mToggleButtons.get.
        List<Boolean> savedButtons = SaleApartmentDataFactory.getPropertyContentAsList(apartment);
        for (int i = 0; i < savedButtons.size(); i++) {
            mToggleButtons.get(i).setChecked(savedButtons.get(i));
        }

        mCheckBoxRealEstate.setChecked(apartment.isRealEstate());

        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(context)
                .a(view);
        builder.addButton(context.getString(R.string.ok),
                Color.BLACK,
                Color.WHITE,
                CFAlertDialog.CFAlertActionStyle.DEFAULT,
                CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        // Keys are the Firestore field names, and each index must line up with the
                        // toggle order above; reordering the bound ids without changing these keys
                        // would write values into the wrong fields.
                        Map<String, Object> data = new HashMap<>();
                        data.put("airConditioner", mToggleButtons.get(0).isChecked());
                        data.put("bars", mToggleButtons.get(1).isChecked());
                        data.put("garden", mToggleButtons.get(2).isChecked());
                        data.put("wareHouse", mToggleButtons.get(3).isChecked());
                        data.put("renovation", mToggleButtons.get(4).isChecked());
                        data.put("rss", mToggleButtons.get(5).isChecked());
                        data.put("handicapped", mToggleButtons.get(6).isChecked());
                        data.put("unit", mToggleButtons.get(7).isChecked());
                        data.put("elevator", mToggleButtons.get(8).isChecked());
                        data.put("balcony", mToggleButtons.get(9).isChecked());
                        data.put("realEstate", mCheckBoxRealEstate.isChecked());

                        dialogInterface.dismiss();
                        Snackbar.make(viewSnackbar,
                                "נא להמתין...",
                                Snackbar.LENGTH_INDEFINITE)
                                .show();

                        // The update changes only these eleven keys and fails if the ad's document
                        // does not exist.
                        com.google.firebase.firestore.FirebaseFirestore
                                .getInstance()
                                .collection("sale")
                                .document(apartment.getAdNumber())
                                .update(data)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        // When task.isSuccessful() is false, the failure replaces the
                                        // waiting snackbar.
                                        if (task.isSuccessful()) {
                                            showSuccessDialog(viewSnackbar);
                                        }
                                        if (!task.isSuccessful()) Snackbar.make(viewSnackbar, "עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", Snackbar.LENGTH_LONG).show();
                                    }
                                });
                    }
                })
                .addButton(context.getString(R.string.cancel),
                        Color.BLACK,
                        Color.WHITE,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialogInterface, i) -> dialogInterface.dismiss());

        builder.show();
    }
}
