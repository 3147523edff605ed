/*
 * Offers a registered user a bottom-sheet choice of which kind of ad to upload, then starts the
 * matching upload screen. The first two buttons start SaleUploadActivity or UploadActivity at
 * once. The third button first shows an indefinite wait snackbar and counts the user's existing
 * apartment_search documents in Firestore, starting UploadSearchApartmentActivity only when fewer
 * than two exist. Guests get a must-register message instead of the dialog, and every snackbar is
 * anchored to the view the caller passes in.
 */
package com.valsaza.itamarreni.sublet.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.QuerySnapshot;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;
import com.valsaza.itamarreni.sublet.sale.upload.SaleUploadActivity;
import com.valsaza.itamarreni.sublet.search_apartment.upload.UploadSearchApartmentActivity;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.UploadActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.ArrayList;
import java.util.List;

class UploadDialog {

    /**
     * Queries apartment_search for documents whose token equals the logged user's token, then
     * either continues to the upload screen or reports that the limit is reached.
     */
    private static void checkUserAdCount(Activity activity, Snackbar snackbar, View coordinatorLayout) {

        List<SearchApartment> searchApartments = new ArrayList<>();

        com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection("apartment_search")
                .whereEqualTo("token", SubletUtils.getLoggedUserToken())
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {

                        if(task.isSuccessful()) {
                            List<SearchApartment> result = task.getResult().toObjects(SearchApartment.class);
                            searchApartments.addAll(result);

                            // Allows at most two search ads in total. With 0 or 1 already stored
                            // the upload screen opens; with 2 or more the limit message shows
                            // instead.
                            if (searchApartments.size() < 2) {
                                // The wait snackbar is dismissed explicitly only on this path. On
                                // the other two paths the new snackbar takes its place, since only
                                // one snackbar is shown at a time.
                                snackbar.dismiss();
                                Intent startIntent = new Intent(activity, UploadSearchApartmentActivity.class);
                                startIntent.setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(startIntent);
                                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            } else {
                                Snackbar.make(coordinatorLayout,
                                        activity.getString(R.string.maximum_search_ads_reached),
                                        Snackbar.LENGTH_LONG).show();
                            }
                        }
                        else{
                            // Any failed query ends in the generic connection error message,
                            // without further detail.
                            Snackbar.make(coordinatorLayout,
                                activity.getString(R.string.error_occurred_please_check_internet),
                                Snackbar.LENGTH_LONG).show();
                        }
                    }
                });
    }


    /**
     * Entry point for the drawer's upload row. coordinatorLayout is the anchor for every snackbar
     * in this flow.
     */
    static void showDialogAndCheckForAdCount(final Activity activity, View coordinatorLayout) {

        // Guests stop here and never see the dialog or reach Firestore.
        if(SubletUtils.isUserNotRegistered()) {
            SubletUtils.showMustRegisterMessage(activity, activity.getString(R.string.must_register_to_upload));
            return;
        }

        new CFAlertDialog.Builder(activity)
            .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
            .setTitle(activity.getString(R.string.choose_ad_type))
            .setTextGravity(Gravity.CENTER)
            .addButton(activity.getString(R.string.upload_sale_apartment),
                Color.BLACK,
                Color.WHITE,
                CFAlertDialog.CFAlertActionStyle.DEFAULT,
                CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                (DialogInterface dialog, int which) -> {
                    Intent startIntent = new Intent(activity, SaleUploadActivity.class);
                    startIntent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(startIntent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    dialog.dismiss();
                })
            .addButton(activity.getString(R.string.publish_sublet_rent),
                Color.BLACK,
                Color.WHITE,
                CFAlertDialog.CFAlertActionStyle.DEFAULT,
                CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                (DialogInterface dialog, int which) -> {
                    Intent startIntent = new Intent(activity, UploadActivity.class);
                    startIntent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(startIntent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    dialog.dismiss();
                })
            .addButton(activity.getString(R.string.search_apartment),
                Color.BLACK,
                Color.WHITE,
                CFAlertDialog.CFAlertActionStyle.DEFAULT,
                CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                (DialogInterface dialog, int which) -> {
                    // LENGTH_INDEFINITE keeps this snackbar up until checkUserAdCount dismisses or
                    // replaces it.
                    Snackbar snackbar = Snackbar.make(coordinatorLayout,
                        activity.getString(R.string.please_wait_you_are_being_transferred),
                        Snackbar.LENGTH_INDEFINITE);

                    snackbar.show();

                    dialog.dismiss();

                    // Runs after the dialog is dismissed; the count arrives asynchronously in the
                    // query callback.
                    checkUserAdCount(activity, snackbar, coordinatorLayout);
                })
            .show();
    }
}
