/*
 * Shows a dialog with name and phone fields for an ad and saves the phone to Firestore. The phone
 * field starts from the text view passed in, and the name field from the apartment. On confirm
 * only the phone key is written to the ad's document in the sale collection. After a successful
 * write, showSuccessDialog copies the phone into the text view and shows a confirmation snackbar;
 * a failure shows a long error snackbar instead.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;

import java.util.HashMap;
import java.util.Map;

public class SalePersonalDetailsDialog {

    /**
     * viewLayout anchors every snackbar. textView both seeds the phone field and receives the
     * saved value, so it is read before the dialog opens and written only after success.
     */
    public static void showPersonalDetailsDialog(final Context context, final SaleApartment apartment,
                                                 final View viewLayout, final TextView textView) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_edit_personal_details,
                null, false);

        final AppCompatEditText name = view.findViewById(R.id.et_edit_name);
        final AppCompatEditText phone = view.findViewById(R.id.et_edit_phone);
        name.setText(apartment.getName());
        phone.setText(textView.getText().toString());

        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(context)
                .a(view);
        builder.addButton(context.getString(R.string.ok),
                Color.BLACK,
                Color.WHITE,
                CFAlertDialog.CFAlertActionStyle.DEFAULT,
                CFAlertDialog.CFAlertActionAlignment.CENTER, (dialogInterface, i) -> {
                    // Only the phone value goes into the update, so every other field of the
                    // document keeps its stored value.
                    Map<String, Object> data = new HashMap<>();
                    data.put("phone", phone.getText().toString());

                    // Dismissed before the write starts, so the waiting snackbar is what the user
                    // sees while Firestore responds.
                    dialogInterface.dismiss();
                    Snackbar.make(viewLayout,
                            "נא להמתין...",
                            Snackbar.LENGTH_INDEFINITE)
                            .show();

                    FirebaseFirestore
                            .getInstance()
                            .collection("sale")
                            .document(apartment.getAdNumber())
                            .update(data)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    showSuccessDialog(textView, phone, viewLayout);
                                }
                            }).addOnFailureListener((OnFailureListener) e -> Snackbar.make(viewLayout,
                            "עריכה נכשלה. יש לבדוק את" +
                                    " החיבור שלך לאינטרנט!",
                            Snackbar.LENGTH_LONG)
                            .show());
                })
                .addButton(context.getString(R.string.cancel),
                        Color.BLACK,
                        Color.WHITE,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialogInterface, i) -> dialogInterface.dismiss());

        builder.show();
    }

    /**
     * Takes the edit field rather than a string and reads it once the write has succeeded. The
     * text view is set only here, so on failure it keeps its previous phone.
     */
    private static void showSuccessDialog(TextView textView,
                                          AppCompatEditText phone,
                                          View viewLayout) {
        textView.setText(phone.getText().toString());
        // Indefinite, so it stays until the action button dismisses it; it also takes the place of
        // the waiting snackbar.
        final Snackbar snackbar = Snackbar.make(viewLayout,
                "פרטים אישיים נערכו בהצלחה!",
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
}
