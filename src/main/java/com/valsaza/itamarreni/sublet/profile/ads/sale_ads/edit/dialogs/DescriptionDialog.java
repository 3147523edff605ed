/*
 * Shows a dialog that edits an ad's description and saves it to Firestore. showDescriptionDialog
 * fills the edit field with the current description. The confirm button dismisses the dialog,
 * shows an indefinite waiting snackbar and updates only the description field of the ad's document
 * in the sale collection. On success the passed text view gets the new text and showSuccessDialog
 * puts up a snackbar the user closes; on failure a long snackbar shows an error. Cancel only
 * dismisses.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs;

import android.content.Context;
import android.content.DialogInterface;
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
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;

import java.util.HashMap;
import java.util.Map;

public class DescriptionDialog {

    /**
     * layout is used only as the snackbar anchor. textView is updated after the write succeeds,
     * not before, so the screen keeps the old text if the save fails.
     */
    public static void showDescriptionDialog(final Context context, final SaleApartment apartment,
                                             final RecyclerView layout, final TextView textView) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_description,
                null, false);

        final AppCompatEditText description = view.findViewById(R.id.tiet_edit_description);
        // The field is prefilled with the current value, so confirming without typing writes the
        // same text back.
        description.setText(apartment.getDescription());
        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(context)
                .a(view)
                .addButton("אישור",
                        Color.BLACK,
                        Color.WHITE,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, int i) {
                                // An update with a map changes only the given keys and leaves the
                                // ad's other fields as they are; Firestore fails the update if no
                                // document has this ad number.
                                Map<String, Object> data = new HashMap<>();
                                data.put("description", description.getText().toString());

                                // The dialog closes before the write finishes, so the outcome is
                                // reported only through snackbars on layout.
                                dialogInterface.dismiss();
                                Snackbar.make(layout,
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
                                                // Reads the edit field again rather than the map;
                                                // the callback still holds that view after
                                                // dismissal, so the text is the value that was
                                                // saved.
                                                textView.setText(description.getText().toString());
                                                showSuccessDialog(layout);
                                            }
                                        }).addOnFailureListener((OnFailureListener) e -> Snackbar.make(layout,
                                        "שגיאה לא צפויה קרתה, נסה שוב מאוחר יותר.",
                                        Snackbar.LENGTH_LONG)
                                        .show());
                            }
                        })
                .addButton("ביטול", Color.BLACK, Color.WHITE,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialogInterface, i) -> dialogInterface.dismiss());

        builder.show();
    }

    private static void showSuccessDialog(RecyclerView layout) {
        // Indefinite length keeps the message up until its action is pressed, and showing it takes
        // the place of the waiting snackbar.
        final Snackbar snackbar = Snackbar.make(layout,
                "תיאור נערך בהצלחה!",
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
