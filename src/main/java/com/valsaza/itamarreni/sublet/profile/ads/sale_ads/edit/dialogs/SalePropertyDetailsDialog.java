/*
 * Lets the owner of a sale listing edit its property details in a popup and saves the changes to
 * the listing's Firestore document. showPropertyDetailsDialog inflates an edit form and pre-fills
 * it from the TextViews the caller passes in. Count fields open single-choice pickers through
 * handleInputDialogs, and the entrance field opens a date picker. On confirm, the ten values are
 * written as strings to the "sale" document keyed by the ad number. Only after Firestore reports
 * success are the same TextViews updated, so the screen and the stored document stay in step.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds no per-call state: every view, field and callback is local to showPropertyDetailsDialog,
 * so one shared instance can serve any number of dialogs.
 */
public class SalePropertyDetailsDialog {

    private static SalePropertyDetailsDialog sInstance;

    /**
     * Lazily creates the single shared instance; synchronized so two threads calling at once
     * cannot each build their own.
     */
    public synchronized static SalePropertyDetailsDialog getInstance() {
        if (sInstance == null) {
            sInstance = new SalePropertyDetailsDialog();
        }
        return sInstance;
    }

    /**
     * Shows the given options as a single-choice list and writes the tapped option's text into
     * inputToEdit, so these fields only take preset values when filled this way.
     */
    private static void handleInputDialogs(Context context, AppCompatEditText inputToEdit, String[] array) {
        final List<String> list = Arrays.asList(array);

        new CFAlertDialog.Builder(context)
                .setSingleChoiceItems(array, -1, (dialogInterface, i) -> {
                    // i is the tapped row's position in the same array the dialog was built from,
                    // so it indexes list directly; tapping the third row (i = 2) writes array[2].
                    String input = list.get(i).toString();
                    inputToEdit.setText(input);
                    dialogInterface.dismiss();
                }).show();
    }

    /**
     * Shown when the required-field check on confirm fails; it only dismisses itself and leaves
     * the edit dialog's values as they were typed.
     */
    private static void showErrorDialog (Context context) {
        new CFAlertDialog.Builder(context)
                .setTextGravity(Gravity.CENTER)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle("אופס...")
                .setMessage("אחד או יותר מהפרטים שהזנת אינם תקינים.")
                .addButton("חזרה", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialogInterface, i) ->
                        dialogInterface.dismiss()).show();
    }

    /**
     * Uses LENGTH_INDEFINITE, so the message stays on screen until the user taps its action
     * button, which dismisses it.
     */
    private static void showSuccessDialog(View parentLayout) {
        final Snackbar snackbarSuccess = Snackbar.make(parentLayout, "פרטי הנכס נערכו בהצלחה!", Snackbar.LENGTH_INDEFINITE);

        snackbarSuccess.setActionTextColor(Color.WHITE);
        snackbarSuccess.setAction("אישור", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbarSuccess.dismiss();
            }
        });
        snackbarSuccess.show();

    }

    /**
     * The TextViews serve two roles: they supply the starting values of the form, and they are
     * overwritten with the new values once the save succeeds. saleApartment is used only for its
     * ad number, which names the Firestore document to update.
     */
    public void showPropertyDetailsDialog(Context context, final SaleApartment saleApartment, View parentLayout,
                                          TextView cityTv, TextView addressTv, TextView roomsTv, TextView parkingTv, TextView floorTv, TextView entranceTv,
                                          TextView toiletsTv, TextView bathroomsTv, TextView sizeTv, TextView priceTv) {

        //Get all edit texts to interact with
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_sale_property_details, null, false);
        // Each widget is looked up in the freshly inflated view, so every call to this method
        // works on its own copy of the form.
        AutoCompleteTextView city = view.findViewById(R.id.et_edit_city);
        AppCompatEditText address = view.findViewById(R.id.et_edit_address);
        AppCompatEditText rooms = view.findViewById(R.id.et_edit_rooms);
        AppCompatEditText floor = view.findViewById(R.id.et_edit_floor);
        AppCompatEditText parking = view.findViewById(R.id.et_edit_parking);
        AppCompatEditText entranceDate = view.findViewById(R.id.et_edit_entrance);
        AppCompatEditText toilets = view.findViewById(R.id.et_edit_toilets);
        AppCompatEditText bathrooms = view.findViewById(R.id.et_edit_bathrooms);
        AppCompatEditText size = view.findViewById(R.id.et_edit_size);
        AppCompatEditText price = view.findViewById(R.id.et_edit_price);

        //Set old details
        city.setText(cityTv.getText().toString());
        // Copies each displayed value into its edit field, so confirming without changes writes
        // back exactly what was shown.
        address.setText(addressTv.getText().toString());
        rooms.setText(roomsTv.getText().toString());
        floor.setText(floorTv.getText().toString());
        parking.setText(parkingTv.getText().toString());
        entranceDate.setText(entranceTv.getText().toString());
        toilets.setText(toiletsTv.getText().toString());
        bathrooms.setText(bathroomsTv.getText().toString());
        size.setText(sizeTv.getText().toString());
        price.setText(priceTv.getText().toString());

        //Setting auto complete text view for city list
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, context.getResources().getStringArray(R.array.city_array));
        // Suggests city names from the city_array resource as the user types; free text is still
        // accepted.
        city.setAdapter(cityAdapter);

        // Set onClick Listeners to show drop menus for special cases
        rooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last option is a text label rather than a number, so the stored "rooms"
                // value is not always numeric; the lists below follow the same pattern.
                String[] array = {"1", "2", "3", "4", "5", "6", "מעל 6"};
                handleInputDialogs(context, rooms, array);
            }
        });

        floor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list starts with a text label before "1", so floor values mix text and
                // digits in the same way.
                String[] array = {"קרקע", "1", "2", "3", "4", "5", "6", "7", "8", "מעל 8"};
                handleInputDialogs(context, floor, array);
            }
        });

        parking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parking, toilets and bathrooms each start with a text label for zero and end
                // with a text label above the top number.
                String[] array = {"אין", "1", "2", "מעל 2"};
                handleInputDialogs(context, parking, array);
            }
        });

        toilets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options run from a text label for zero, through "1" to "3", then a text
                // label above 3.
                String[] array = {"אין", "1", "2", "3", "מעל 3"};
                handleInputDialogs(context, toilets, array);
            }
        });

        bathrooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same four choices as parking: a zero label, "1", "2" and an above-2
                // label.
                String[] array = {"אין", "1", "2", "מעל 2"};
                handleInputDialogs(context, bathrooms, array);
            }
        });

        entranceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SubletUtils.getCurrentDate supplies the picker's starting date as a list of
                // integers.
                ArrayList<Integer> currentDateList = SubletUtils.getCurrentDate();
                // DatePickerDialog takes year, month and day in that order, so the list entries
                // are passed as index 2, then 1, then 0.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added; a picked month index
                        // of 2 is written as 3, giving day/month/year with no zero padding.
                        String dateString = String.format(Locale.getDefault(), "%s/%s/%s", dayOfMonth, month + 1, year);
                        entranceDate.setText(dateString);
                    }
                }, currentDateList.get(2), currentDateList.get(1), currentDateList.get(0));

                // Opens the picker on each tap; the field text only changes when a date is set.
                datePickerDialog.show();

            }
        });


        // Show the dialog to the user
        new CFAlertDialog.Builder(context)
                .a(view)
                .addButton(context.getString(R.string.ok), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Check if everything is good
                        if (!city.getText().toString().isEmpty() && !address.getText().toString().isEmpty() && !price.getText().toString().isEmpty()) {
                            // Only city, address and price must be non-empty; every other field
                            // may be saved as an empty string.
                            HashMap<String, Object> editMap = new HashMap<>();
                            editMap.put("city", city.getText().toString());
                            editMap.put("address", address.getText().toString());
                            editMap.put("rooms", rooms.getText().toString());
                            editMap.put("floor", floor.getText().toString());
                            editMap.put("parking", parking.getText().toString());
                            editMap.put("entranceDate", entranceDate.getText().toString());
                            editMap.put("toilets", toilets.getText().toString());
                            editMap.put("bathrooms", bathrooms.getText().toString());
                            editMap.put("size", size.getText().toString());
                            // Every value is stored as a string, including price and size, so
                            // readers of the document must parse numbers themselves.
                            editMap.put("price", price.getText().toString());

                            //Report to the user
                            dialog.dismiss();
                            // This snackbar is indefinite; it stays until the success or failure
                            // snackbar shown later on the same parent replaces it.
                            Snackbar.make(parentLayout, "נא להמתין...", Snackbar.LENGTH_INDEFINITE).show();

                            //Save changes
                            FirebaseFirestore
                                    .getInstance()
                                    .collection("sale")
                                    .document(saleApartment.getAdNumber())
                                    .update(editMap)
                                    .addOnSuccessListener((OnSuccessListener<Void>) aVoid -> {
                                        //Update values in activity
                                        cityTv.setText(city.getText().toString());
                                        // The edit fields are read again here, after the save
                                        // succeeded; they still hold the submitted values because
                                        // the form is no longer on screen.
                                        addressTv.setText(address.getText().toString());
                                        roomsTv.setText(rooms.getText().toString());
                                        floorTv.setText(floor.getText().toString());
                                        parkingTv.setText(parking.getText().toString());
                                        entranceTv.setText(entranceDate.getText().toString());
                                        toiletsTv.setText(toilets.getText().toString());
                                        bathroomsTv.setText(bathrooms.getText().toString());
                                        sizeTv.setText(size.getText().toString());
                                        priceTv.setText(price.getText().toString());
                                        // Runs only after the Firestore update succeeds, and
                                        // replaces the waiting snackbar with one the user must
                                        // dismiss.
                                        showSuccessDialog(parentLayout);
                                    })
                                    .addOnFailureListener((OnFailureListener) e -> {
                                        // On failure the TextViews keep their old values, so the
                                        // screen still matches the unchanged document.
                                        Snackbar.make(parentLayout, "שגיאה לא צפויה קרתה, נסה שוב מאוחר יותר.", Snackbar.LENGTH_LONG).show();

                                    });

                        } else {
                            // The edit dialog has already been closed by the button at this point,
                            // so the user has to reopen it to try again.
                            showErrorDialog(context);
                        }
                    }
                })
                .addButton(context.getString(R.string.cancel), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                    // Cancel discards every edit, because nothing has been written to Firestore or
                    // the TextViews yet.
                    dialog.dismiss();
                })
                .show();
    }


}
