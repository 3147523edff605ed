/*
 * Lets the user edit an ad's contact details in a dialog and writes the phone number to Firestore.
 * The name field is prefilled from the Apartment and the phone field from the number shown on
 * screen. On confirm the map holds only the phone text. On success showSuccessDialog copies that
 * text into textPhone and shows a message on snackbarView.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;

import java.util.HashMap;
import java.util.Map;

public class PersonalDetailsDialog {

    public static void showPersonalDetailsDialog(Context context, @NonNull Apartment apartment, @NonNull View snackbarView, TextView textPhone) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_edit_personal_details, null, false);
        AppCompatEditText name = v.findViewById(R.id.et_edit_name);
        AppCompatEditText phone = v.findViewById(R.id.et_edit_phone);
        name.setText(apartment.getName());
        // The phone field starts from the on-screen text, not the Apartment, so it matches what
        // the user sees.
        phone.setText(textPhone.getText().toString());

        new CFAlertDialog.Builder(context)
                .a(v)
                .addButton("אישור", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                            Map<String, Object> data = new HashMap<>();
                            data.put("phone", phone.getText().toString());
                            // The dialog closes before the write starts. The wait message is
                            // anchored to snackbarView, which must be non-null.
                            dialog.dismiss();
                            Snackbar.make(snackbarView, "נא להמתין...", Snackbar.LENGTH_INDEFINITE).show();
                            FirebaseFirestore.getInstance()
                                    .collection(apartment.getContractType())
                                    .document(apartment.getAdNumber())
                                    .update(data)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // textPhone changes only here, after the write
                                            // succeeds, so a failed write leaves the old number
                                            // shown.
                                            showSuccessDialog(textPhone, phone, snackbarView);
                                        }
                                    })
                                    .addOnFailureListener((OnFailureListener) e -> {
                                        // The dialog is already closed, so the typed number is
                                        // gone and reopening starts again from the number on
                                        // screen.
                                        Snackbar.make(snackbarView, "עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", Snackbar.LENGTH_LONG).show();
                                    });
                        })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Takes the EditText rather than a string and reads it when the write succeeds. The message
     * replaces the indefinite wait Snackbar and stays until its action is tapped.
     */
    private static void showSuccessDialog(TextView textPhone, AppCompatEditText phone, @NonNull View snackbarView) {

        textPhone.setText(phone.getText().toString());
        Snackbar snack = Snackbar.make(snackbarView, "פרטים אישיים נערכו בהצלחה!", Snackbar.LENGTH_INDEFINITE);
        snack.setActionTextColor(Color.WHITE).setAction("אישור", view1 -> snack.dismiss());
        snack.show();
    }
}
