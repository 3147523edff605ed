/*
 * Lets the user pick a from date and a to date for an ad in a dialog, then writes both to
 * Firestore. showDatesDialog wires two date pickers: picking a from date unlocks the to field, and
 * both pickers use isValidDate to require the to date to fall strictly after the from date,
 * keeping the last accepted value when it does not. The picks live in two static strings that both
 * pickers share and that are reset on every opening. On confirm, the shown texts are written to
 * the ad's document and copied into the screen's TextViews once the write succeeds.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DatesDialog {

    /**
     * Picked dates are stored as unpadded d/M/yyyy strings. They are static, and each opening of
     * this dialog clears them.
     */
    private static String sFromPickedDate;
    private static String sToPickedDate;

    // day of month, month (0-based), year
    private static ArrayList<Integer> getCurrentDate() {

        ArrayList<Integer> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        list.add(cal.get(Calendar.DATE));
        list.add(cal.get(Calendar.MONTH));
        list.add(cal.get(Calendar.YEAR));

        return list;
    }

    /**
     * Returns true only when both strings parse and from is strictly earlier, so a to date equal
     * to the from date is refused. SimpleDateFormat accepts the unpadded strings against the
     * padded pattern, so 5/3 reads as 05/03.
     */
    private static boolean isValidDate(String input) {

        Date compared = null;
        Date from = null;

        try {
            compared = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(input);
            from = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(sFromPickedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return from != null && from.before(compared);
    }

    public static void showDatesDialog(Context context, Apartment apartment, RecyclerView layout, TextView textFromDate, TextView textToDate) {

        // Clearing the static picks stops values from an earlier opening from affecting this
        // dialog's checks.
        sFromPickedDate = null;
        sToPickedDate = null;
        View v = LayoutInflater.from(context).inflate(R.layout.item_edit_dates, null, false);
        AppCompatEditText fromDate = v.findViewById(R.id.tiet_edit_from_date);
        AppCompatEditText toDate = v.findViewById(R.id.tiet_edit_to_date);

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> currentList = getCurrentDate();
                DatePickerDialog fromDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // The picker's month is 0-based, so day 5 of month index 2 becomes 5/3/
                        // followed by the year. current is built the same way, so the two strings
                        // are equal when today is picked.
                        sFromPickedDate = String.format(Locale.getDefault(), "%s/%s/%s", dayOfMonth, month + 1, year);
                        String current = String.format(Locale.getDefault(), "%s/%s/%s", currentList.get(0), currentList.get(1) + 1, currentList.get(2));

                        // A to date picked earlier must still come after the new from date. With
                        // no to date yet, any from date is accepted.
                        if (sToPickedDate != null) {
                            if (!isValidDate(sToPickedDate)) {
                                // The rejected date is dropped; the shown one stays in use.
                                sFromPickedDate = "מיידי".contentEquals(fromDate.getText()) ? current : fromDate.getText().toString();
                                Snackbar.make(toDate, "יש לבחור תאריך חוקי.", Snackbar.LENGTH_SHORT).show();
                            } else {
                                // Today's date is shown as a fixed word instead of digits, and
                                // that word is the text saved on confirm.
                                fromDate.setText(current.equals(sFromPickedDate) ? "מיידי" : sFromPickedDate);
                            }
                        } else {
                            fromDate.setText(current.equals(sFromPickedDate) ? "מיידי" : sFromPickedDate);
                        }
                        // Any from pick unlocks the to field, even a refused one, because a from
                        // date is shown either way.
                        toDate.setClickable(true);
                    }
                }, currentList.get(2), currentList.get(1), currentList.get(0));
                fromDatePicker.show();
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clickable flag doubles as the marker that a from date was picked.
                if (toDate.isClickable()) {
                    ArrayList<Integer> currentList = getCurrentDate();
                    DatePickerDialog toDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                            sToPickedDate = String.format(Locale.getDefault(), "%s/%s/%s", dayOfMonth, month + 1, year);
                            if (isValidDate(sToPickedDate)) {
                                toDate.setText(sToPickedDate);
                            } else {
                                // The rejected date is dropped; the shown one, if any, stays in use.
                                sToPickedDate = toDate.getText().toString().isEmpty() ? null : toDate.getText().toString();
                                Snackbar.make(toDate, "יש לבחור תאריך חוקי.", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }, currentList.get(2), currentList.get(1), currentList.get(0));
                    toDatePicker.show();
                } else {
                    Snackbar.make(toDate, "יש לבחור תאריך כניסה קודם.", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        new CFAlertDialog.Builder(context)
                .a(v)
                .addButton("אישור", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                            // Both dates must be picked, or the ad's stored dates would be erased.
                            if (fromDate.getText().toString().isEmpty() || toDate.getText().toString().isEmpty()) {
                                Snackbar.make(v, "יש לבחור תאריך חוקי.", Snackbar.LENGTH_SHORT).show();
                                return;
                            }
                            Map<String, Object> data = new HashMap<>();
                            data.put("fromDate", fromDate.getText().toString());
                            data.put("toDate", toDate.getText().toString());
                            // The dialog closes before the write. The wait message is indefinite
                            // and stays until a later Snackbar replaces it, since only one shows
                            // at a time.
                            dialog.dismiss();
                            Snackbar.make(v, "נא להמתין...", Snackbar.LENGTH_INDEFINITE).show();
                            // update changes only the two named fields of the document chosen by
                            // the ad's contract type and number, and it fails if that document
                            // does not exist.
                            FirebaseFirestore.getInstance()
                                    .collection(apartment.getContractType())
                                    .document(apartment.getAdNumber())
                                    .update(data)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // The screen's TextViews change only after the write
                                            // succeeds, so they match the stored values.
                                            textFromDate.setText(fromDate.getText().toString());
                                            textToDate.setText(toDate.getText().toString());
                                            showSuccessDialog(layout);
                                        }
                                    })
                                    .addOnFailureListener((OnFailureListener) e -> Snackbar.make(layout, "שגיאה לא צפויה קרתה, נסה שוב מאוחר יותר.", Snackbar.LENGTH_LONG).show());
                        })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss())
                .show();
        // The setOnClickListener call above made toDate clickable, so it is turned off here to
        // lock the to field until a from date is picked.
        toDate.setClickable(false);
    }

    /**
     * Stays until the user taps the action, which dismisses it.
     */
    private static void showSuccessDialog(RecyclerView layout) {

        Snackbar snack = Snackbar.make(layout, "תאריכים נערכו בהצלחה!", Snackbar.LENGTH_INDEFINITE);
        snack.setActionTextColor(Color.WHITE);
        snack.setAction("אישור", it -> snack.dismiss());
        snack.show();
    }
}
