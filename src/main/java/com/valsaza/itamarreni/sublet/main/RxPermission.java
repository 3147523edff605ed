/*
 * Asks for storage and camera access through RxPermissions and, for each host, either opens a
 * gallery flow or explains the denial. The three public entry points differ only by host (a
 * fragment or an activity), by which gallery helper they start and by which snackbar text and
 * dialog they use. The fragment entry points fall back to requestDialog, while the activity one
 * falls back to reRequestDialog. Both dialogs send the user to this app's system settings page,
 * started for result with request code 0.
 */
package com.valsaza.itamarreni.sublet.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.google.android.material.snackbar.Snackbar;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.EditUtils;
import com.valsaza.itamarreni.sublet.sale.upload.image.SaleImageUtils;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.image.ImageUtils;

/**
 * Helpers that ask for storage and camera together. Granted opens a gallery flow, granted.shouldShowRequestPermissionRationale shows
 * a snackbar, and any other case shows a dialog that leads to this app's settings screen.
 */
public class RxPermission {

    /**
     * Activity-hosted denial dialog. The first button builds an app-details settings intent for
     * this package and starts it on the activity, so any result arrives in the activity's
     * onActivityResult with code 0, then applies a fade transition. The second button only
     * dismisses the dialog.
     */
    private static void reRequestDialog(AppCompatActivity activity) {
        new CFAlertDialog.Builder(activity)
                .setTextGravity(Gravity.CENTER)
                .setTitle("אזהרה")
                .setMessage("מאחר ולא נתת לנו גישה לגלריה שלך, לא תוכל לערוך את התמונה שלך.")
                .addButton("תן גישה", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) -> {
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivityForResult(i, 0);
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) -> {
                            dialog.dismiss();
                        })
                .show();
    }

    /**
     * Fragment-hosted twin of reRequestDialog with its message taken from a string resource. The
     * settings screen is started from the fragment, so its result goes to the fragment's
     * onActivityResult. The package name is read through the host activity, and no transition is
     * applied.
     */
    private static void requestDialog(Fragment frag) {
        new CFAlertDialog.Builder(frag.getContext())
                .setTextGravity(Gravity.CENTER)
                .setTitle("אזהרה")
                .setMessage(frag.getString(R.string.must_allow_gallery_permission))
                .addButton("תן גישה", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) -> {
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.parse("package:" + frag.getActivity().getPackageName()));
                            frag.startActivityForResult(i, 0);
                        })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) -> {
                            dialog.dismiss();
                        })
                .show();
    }

    /**
     * The Disposable returned by subscribe is not kept, hence the suppressed check. The request
     * code is passed unchanged to SaleImageUtils.galleryIntent.
     */
    @SuppressLint("CheckResult")
    public static void requestSaleUploadPermissions(Fragment frag, View sourceView, int request) {
        // requestEachCombined emits one Permission for both names: granted is true only if both
        // are granted. For example, with storage granted and camera denied, granted is false and
        // the flow takes a denial branch.
        RxPermissions permission = new RxPermissions(frag);
        permission.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    // The gallery opens only when permission.isGranted is true for both storage and
                    // camera; otherwise this branch does nothing.
                    if (granted.granted) {
                        // Permission granted
                        if (permission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                                && permission.isGranted(Manifest.permission.CAMERA))
                            SaleImageUtils.galleryIntent(frag, request);
                    } else if (granted.shouldShowRequestPermissionRationale) {
                        // Denied, but the system may still ask again
                        Snackbar.make(sourceView, frag.getString(R.string.must_provide_gallery_permission_to_add), Snackbar.LENGTH_LONG).show();
                    } else {
                        // Denied for good, so ask them through a dialog leading to the app settings
                        requestDialog(frag);
                    }
                });
    }

    /**
     * Activity overload with no request code: it starts EditUtils.startGalleryIntent and, on a
     * permanent denial, uses the activity dialog rather than the fragment one.
     */
    @SuppressLint("CheckResult")
    public static void requestUploadPermissions(AppCompatActivity act, View sourceView) {
        RxPermissions permission = new RxPermissions(act);
        permission.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    // The combined result is checked first, so the isGranted re-check below only
                    // matters once both permissions are already reported granted.
                    if (granted.granted) {
                        // Permission granted
                        if (permission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                                && permission.isGranted(Manifest.permission.CAMERA))
                            EditUtils.startGalleryIntent(act);
                    } else if (granted.shouldShowRequestPermissionRationale) {
                        // Denied, but the system may still ask again
                        Snackbar.make(sourceView, act.getString(R.string.must_provide_gallery_permission_to_edit), Snackbar.LENGTH_LONG).show();
                    } else {
                        // Denied for good, so ask them through a dialog leading to the app settings
                        reRequestDialog(act);
                    }
                });
    }

    /**
     * Fragment overload that differs from requestSaleUploadPermissions only in passing the request
     * code to ImageUtils.galleryIntent rather than the sale helper.
     */
    @SuppressLint("CheckResult")
    public static void requestUploadPermissions(Fragment frag, View sourceView, int request) {
        RxPermissions permission = new RxPermissions(frag);
        permission.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    // Same branch order as the other entry points: granted, then rationale, then
                    // the settings dialog, so a denial the system may still ask about never opens
                    // the dialog.
                    if (granted.granted) {
                        // Permission granted
                        if (permission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                                && permission.isGranted(Manifest.permission.CAMERA))
                            ImageUtils.galleryIntent(frag, request);
                    } else if (granted.shouldShowRequestPermissionRationale) {
                        // Denied, but the system may still ask again
                        Snackbar.make(sourceView, frag.getString(R.string.must_provide_gallery_permission_to_add), Snackbar.LENGTH_LONG).show();
                    } else {
                        // Denied for good, so ask them through a dialog leading to the app settings
                        requestDialog(frag);
                    }
                });
    }
}
