/*
 * Lets the user edit an ad's description in a dialog and writes it to Firestore. On confirm the
 * text goes to the ad's document. Only after the write succeeds is it copied into textDescription
 * and a success message shown on layout. A failure shows an error there and leaves the screen
 * unchanged.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;

import java.util.HashMap;
import java.util.Map;

public class DescriptionDialog {

    public static void showDescriptionDialog(Context context, Apartment apartment, RecyclerView layout, TextView textDescription) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_description, null, false);
        AppCompatEditText description = view.findViewById(R.id.tiet_edit_description);
        // Prefilled from the Apartment object rather than from the text on screen.
        description.setText(apartment.getDescription());
        new CFAlertDialog.Builder(context)
                .a(view)
                .addButton("אישור", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                            // The text is sent as typed; an empty description is written too,
                            // since there is no emptiness check.
                            Map<String, Object> data = new HashMap<>();
                            data.put("description", description.getText().toString());
                            dialog.dismiss();
                            // Indefinite, so it stays until the success or error Snackbar on the
                            // same layout replaces it.
                            Snackbar.make(layout, "נא להמתין...", Snackbar.LENGTH_INDEFINITE).show();
                            FirebaseFirestore.getInstance()
                                    .collection(apartment.getContractType())
                                    .document(apartment.getAdNumber())
                                    .update(data)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // The dialog's EditText can still be read after
                                            // dismissal, so its text is copied here.
                                            textDescription.setText(description.getText().toString());
                                            showSuccessDialog(layout);
                                        }
                                    })
                                    .addOnFailureListener((OnFailureListener) e -> {
                                        Snackbar.make(layout, "שגיאה לא צפויה קרתה, נסה שוב מאוחר יותר.", Snackbar.LENGTH_LONG).show();
                                    });
                        })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Stays until the user taps its action.
     */
    private static void showSuccessDialog(RecyclerView view) {

        Snackbar snack = Snackbar.make(view, "תיאור נערך בהצלחה!", Snackbar.LENGTH_INDEFINITE);
        snack.setActionTextColor(Color.WHITE);
        snack.setAction("אישור", it -> snack.dismiss());
        snack.show();
    }
}
