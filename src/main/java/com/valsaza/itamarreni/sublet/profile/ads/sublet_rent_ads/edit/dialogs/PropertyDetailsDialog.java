/*
 * Edits an ad's details (city, address, rooms, floor, partners, size, price) in a custom dialog
 * and saves them to Firestore. showPropertyDetailsDialog prefills the edit fields from TextViews
 * on the calling screen and gives the city field suggestions from a string array. The rooms, floor
 * and partners fields become pickers that open a single-choice list through handleInputDialogs. On
 * confirm, city, address and price must be non-empty. All seven values are then written as strings
 * in one update; only after that write succeeds are they copied back into the caller's TextViews
 * and a success Snackbar shown. An empty required field opens the error dialog instead.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;

import java.util.Arrays;
import java.util.HashMap;

public class PropertyDetailsDialog {

    /**
     * The shared instance handed out by getInstance; the class holds no other state, so each call
     * works only with its own parameters.
     */
    private static PropertyDetailsDialog sInstance;

    public PropertyDetailsDialog() {
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and each create an
     * instance.
     */
    public static synchronized PropertyDetailsDialog getInstance() {
        if (sInstance == null) sInstance = new PropertyDetailsDialog();
        return sInstance;
    }

    /**
     * Opens a list of options and writes the tapped one into inputToEdit, replacing whatever the
     * field held. Passing -1 as the checked index leaves no option preselected.
     */
    private void handleInputDialogs(Context context, AppCompatEditText inputToEdit, String[] options) {
        new CFAlertDialog.Builder(context)
                .setSingleChoiceItems(options, -1,
                        (dialog, position) -> {
                            // position indexes options directly; for example, tapping the third
                            // floor option writes options[2], which is "2".
                            final String selected = Arrays.asList(options).get(position).toString();
                            inputToEdit.setText(selected);
                            dialog.dismiss();
                        })
                .show();
    }

    /**
     * An alert whose single button only dismisses it; it is shown when a required field is empty.
     */
    final void showErrorDialog(Context context) {
        new CFAlertDialog.Builder(context)
                .setTextGravity(Gravity.CENTER)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle("אופס...")
                .setMessage("אחד או יותר מהפרטים שהזנת אינם תקינים.")
                .addButton("חזרה", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, position) -> {
                            dialog.dismiss();
                        })
                .show();
    }

    /**
     * Stays on screen until its action button is tapped, which dismisses it through the captured
     * reference s.
     */
    final void showSuccessDialog(View view) {
        Snackbar s = Snackbar.make(view, "פרטי הנכס נערכו בהצלחה!", Snackbar.LENGTH_INDEFINITE);
        s.setActionTextColor(Color.WHITE);
        s.setAction("אישור", (view1) -> s.dismiss());
        s.show();
    }

    /**
     * The seven TextViews supply the starting values and are also the targets updated after a
     * successful save, so they must be the views showing this apartment's current details.
     */
    public void showPropertyDetailsDialog(Context context, Apartment apartment, View snackBarView,
                                          TextView cityTextView, TextView addressTextView, TextView roomsTextView, TextView partnersTextView,
                                          TextView floorTextView, TextView sizeTextView, TextView priceTextView) {
        // Inflated with no parent; every field below is looked up in this view and captured by the
        // click listeners and the confirm handler.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_edit_property_details, null, false);
        final AutoCompleteTextView city = view.findViewById(R.id.et_edit_city);
        final AppCompatEditText address = view.findViewById(R.id.et_edit_address);
        final AppCompatEditText rooms = view.findViewById(R.id.et_edit_rooms);
        final AppCompatEditText floor = view.findViewById(R.id.et_edit_floor);
        final AppCompatEditText partners = view.findViewById(R.id.et_edit_partners);
        final AppCompatEditText size = view.findViewById(R.id.et_edit_size);
        final AppCompatEditText price = view.findViewById(R.id.et_edit_price);

        // Set custom data.
        city.setText(cityTextView.getText().toString());
        address.setText(addressTextView.getText().toString());
        rooms.setText(roomsTextView.getText().toString());
        floor.setText(floorTextView.getText().toString());
        partners.setText(partnersTextView.getText().toString());
        size.setText(sizeTextView.getText().toString());
        price.setText(priceTextView.getText().toString());

        // Set input settings.
        city.setAdapter(new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, context.getResources().getStringArray(R.array.city_array)));
        // Each click builds its option array afresh and passes in the field to fill, so the three
        // pickers share handleInputDialogs and differ only in their options.
        rooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] choice = {"1", "2", "3", "4", "5", "6", "מעל 6"};
                handleInputDialogs(context, rooms, choice);
            }
        });
        floor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] choice = {"קרקע", "1", "2", "3", "4", "5", "6", "7",
                        "8", "מעל 8"};
                handleInputDialogs(context, floor, choice);
            }
        });
        partners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] choice = {"אין", "1", "2", "3", "4", "מעל 4"};
                handleInputDialogs(context, partners, choice);
            }
        });

        new CFAlertDialog.Builder(context)
                .a(view)
                .addButton("אישור", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // City, address and price are required.
                                if (!city.getText().toString().isEmpty()
                                        && !address.getText().toString().isEmpty()
                                        && !price.getText().toString().isEmpty()) {
                                    // Every value is stored as a string, including rooms, floor,
                                    // size and price. Rooms, floor, partners and size may be empty
                                    // strings, because only the three fields checked above are
                                    // required.
                                    HashMap<String, Object> map = new HashMap<>();

                                    map.put("city", city.getText().toString());
                                    map.put("address", address.getText().toString());
                                    map.put("rooms", rooms.getText().toString());
                                    map.put("floor", floor.getText().toString());
                                    map.put("partners", partners.getText().toString());
                                    map.put("size", size.getText().toString());
                                    map.put("price", price.getText().toString());

                                    // Closed before the write, so the outcome is reported on
                                    // snackBarView.
                                    dialog.dismiss();

                                    Snackbar.make(snackBarView, "נא להמתין...",
                                            Snackbar.LENGTH_INDEFINITE).show();

                                    // The document path is the contract type's collection and the
                                    // ad number's document; the update changes only these seven
                                    // fields.
                                    FirebaseFirestore.getInstance().collection(apartment.getContractType())
                                            .document(apartment.getAdNumber())
                                            .update(map)
                                            .addOnSuccessListener((OnSuccessListener<Void>) aVoid -> {
                                                // Runs only after Firestore confirms the write, so
                                                // the screen never shows values that failed to save.
                                                // The edit fields are read again here, and they
                                                // match the map because the dialog was already
                                                // dismissed.
                                                cityTextView.setText(city.getText().toString());
                                                addressTextView.setText(address.getText().toString());
                                                roomsTextView.setText(rooms.getText().toString());
                                                floorTextView.setText(floor.getText().toString());
                                                partnersTextView.setText(partners.getText().toString());
                                                sizeTextView.setText(size.getText().toString());
                                                priceTextView.setText(price.getText().toString());
                                                showSuccessDialog(snackBarView);
                                            })
                                            .addOnFailureListener((OnFailureListener) e -> Snackbar.make(snackBarView,
                                                    "שגיאה לא צפויה קרתה, נסה שוב מאוחר יותר.",
                                                    Snackbar.LENGTH_LONG)
                                                    .show());
                                } else {
                                    // Reached when city, address or price is empty; nothing is
                                    // written.
                                    showErrorDialog(context);
                                }
                            }
                        })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                            // Closes without writing, so the caller's TextViews keep their old
                            // values.
                            dialog.dismiss();
                        })
                .show();
    }
}
