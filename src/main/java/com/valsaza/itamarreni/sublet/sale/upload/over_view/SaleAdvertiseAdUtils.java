/*
 * Publishes a sale ad to Firebase. uploadApartment creates a new document in the "sale" collection
 * with an id chosen on the client, stores that id as the ad number, and writes the apartment.
 * Success or failure of that write drives the UI: a success dialog that leads to
 * PromotedAdActivity, or an error snackbar. Without waiting for the write, it starts three further
 * updates to the same document: an upload timestamp, the seven image slots, and a short dynamic
 * link. Each non-empty image slot is uploaded to Storage at token/docId/key.jpg, and then its
 * download URL is written into the document field of the same key. These calls finish
 * independently, in no fixed order.
 */
package com.valsaza.itamarreni.sublet.sale.upload.over_view;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.ad_promote.PromotedAdActivity;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.sale.upload.SaleUploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class SaleAdvertiseAdUtils {
    /**
     * Builds a short dynamic link and, if that succeeds, stores its string in the document's
     * "link" field. A failure leaves the field unset.
     */
    private static void buildDynamicLink(DocumentReference reference) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://page.example/"))
                .setDomainUriPrefix("https://links.example/")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                                .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.valsaza.itamarreni.sublet"))
                                .setMinimumVersion(109)
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortUri = task.getResult().getShortLink();
                            HashMap<String, Object> updateLink = new HashMap<>();
                            updateLink.put("link", String.valueOf(shortUri));
                            reference.update(updateLink);
                        }
                    }
                });

    }

    /**
     * The Storage path must match the one built in uploadImage, so that it resolves the file just
     * uploaded.
     */
    private static void receiveImagesUri(Activity activity, DocumentReference reference, SaleApartment apartment, String imageKey) {
        HashMap<String, Object> updateImage = new HashMap<>();
        StorageReference imageReference = FirebaseStorage.getInstance().getReference().child(apartment.getToken() + "/" + reference.getId() + "/" + imageKey + ".jpg");
        imageReference.getDownloadUrl().addOnCompleteListener(task -> {
            // a failed task is reported by the failure listener below
            if (task.isSuccessful()) {
                updateImage.put(imageKey, String.valueOf(task.getResult()));
                reference.update(updateImage);
            }
        }).addOnFailureListener(e -> Toast.makeText(activity, R.string.error_has_occurred_on_image_upload_2, Toast.LENGTH_LONG).show());
    }


    /**
     * The "upload" field takes its value from SubletUtils.getUploadTimeStamp.
     */
    private static void setUploadTime(DocumentReference documentReference) {
        HashMap<String, Object> update = new HashMap<>();
        update.put("upload", SubletUtils.getUploadTimeStamp());
        documentReference.update(update);
    }

    public static void uploadApartment(Activity activity, SaleApartment saleApartment, View v) {
        // document() with no argument generates the id locally, so the ad number is known before
        // any network call.
        DocumentReference reference = FirebaseFirestore.getInstance().collection("sale").document();
        saleApartment.setAdNumber(reference.getId());
        // The indefinite snackbar stays up until one of the two listeners below dismisses it.
        Snackbar snackbar = Snackbar.make(v, activity.getString(R.string.uploading_please_wait), BaseTransientBottomBar.LENGTH_INDEFINITE);
        snackbar.show();
        reference.set(saleApartment)
                .addOnSuccessListener(aVoid -> {
                    snackbar.dismiss();
                    // Upload data is cleared only after a successful write, so a failed attempt
                    // keeps what the user entered.
                    SaleUploadPreferenceManager.clearUploadData(activity);
                    new CFAlertDialog.Builder(activity)
                            .setTextGravity(Gravity.CENTER)
                            .setTitle(activity.getString(R.string.ad_successfully_uploaded))
                            .setCancelable(false)
                            .setMessage(activity.getString(R.string.successful_upload_message))
                            .addButton(activity.getString(R.string.ok), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                                Intent intent = new Intent(activity, PromotedAdActivity.class);
                                // The flags with finish remove the upload screens from the back
                                // stack, so back does not return to them.
                                intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("adNumber", saleApartment.getAdNumber());
                                intent.putExtra("contractType", "sale");
                                activity.startActivity(intent);
                                activity.finish();
                                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                            })
                            .show();


                }).addOnFailureListener(e -> {
            snackbar.dismiss();
            // v is enabled again so another attempt can be made.
            v.setEnabled(true);
            Snackbar.make(v, activity.getString(R.string.error_occurred_please_check_internet), BaseTransientBottomBar.LENGTH_LONG).show();
        });

        // The seven keys become both Storage file names and document field names; an empty value
        // marks an unused slot.
        HashMap<String, Object> images = new HashMap<>();
        images.put("image", saleApartment.getImage());
        images.put("image1", saleApartment.getImage1());
        images.put("image2", saleApartment.getImage2());
        images.put("image3", saleApartment.getImage3());
        images.put("image4", saleApartment.getImage4());
        images.put("image5", saleApartment.getImage5());
        images.put("image6", saleApartment.getImage6());
        // Started right after set without waiting for it, like the image uploads and link
        // building.
        setUploadTime(reference);
        uploadImage(activity, reference, saleApartment, images);
        buildDynamicLink(reference);
    }

    private static void uploadImage(Activity activity, DocumentReference reference, SaleApartment saleApartment, HashMap<String, Object> images) {
        // HashMap iteration order is unspecified, but each key is handled independently.
        for (String imageKey : images.keySet()) {
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child(saleApartment.getToken() + "/" + reference.getId() + "/" + imageKey + ".jpg");
            // Empty slots are skipped, so with three images only three uploads start.
            if (!Objects.equals(images.get(imageKey), "")) {
                // The stored value is read as a local file path and uploaded from that file.
                UploadTask uploadTask = storageReference.putFile(Uri.fromFile(new File(String.valueOf(images.get(imageKey)))));
                // Only after a successful upload is the download URL fetched and written into the
                // document.
                uploadTask.addOnFailureListener(e -> Toast.makeText(activity, R.string.error_occurred_on_image_upload, Toast.LENGTH_SHORT).show()).addOnSuccessListener(taskSnapshot -> receiveImagesUri(activity, reference, saleApartment, imageKey));
            }
        }
    }
}
