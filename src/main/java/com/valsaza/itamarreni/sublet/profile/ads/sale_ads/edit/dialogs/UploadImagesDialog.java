/*
 * Lets the owner of a sale listing replace or clear its photos, using Firebase Storage for the
 * files and the listing's Firestore document for their links. editImages asks for confirmation,
 * then getEditedImages maps the list onto seven fixed slot keys, padding missing positions with
 * "". uploadImage sends each non-empty slot's local file to Storage, and receiveImagesUri then
 * writes that file's download URL and a timestamp into the document. handleImageDelete clears a
 * single slot by setting its field to "".
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Every method is static and keeps no state between calls; each upload chain carries its own
 * document reference and slot key through its callbacks.
 */
public class UploadImagesDialog {

    /**
     * setCancelable(false) means the confirmation can only be closed with one of its two buttons.
     * The images list holds one entry per slot position and is handed to getEditedImages as it is.
     */
    public static void editImages(Activity activity, SaleApartment saleApartment, List<String> images, View parentLayout) {
        new CFAlertDialog.Builder(activity)
                .setTextGravity(Gravity.CENTER)
                .setTitle("העלאת תמונות")
                .setMessage("בלחיצה על אישור התמונות שנערכו יאבדו ולא יהיה ניתן לשחזרן.")
                .setCancelable(false)
                .addButton("אישור", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DocumentReference adReference = FirebaseFirestore.getInstance().collection("sale").document(saleApartment.getAdNumber());
                        dialog.dismiss();
                        // The waiting snackbar is indefinite; later snackbars from each slot's
                        // upload chain replace it.
                        Snackbar.make(parentLayout, "נא להמתין... זה עשוי לקחת מספר דקות.", Snackbar.LENGTH_INDEFINITE).show();
                        HashMap<String, Object> editedImages = getEditedImages(images);
                        uploadImage(adReference, saleApartment, editedImages, parentLayout);

                    }
                }).addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * Maps list positions 0 to 6 onto the keys "image" and "image1" to "image6". Any missing
     * position is first added to stringList as "" and then read back. For example, a two-entry
     * list fills "image" and "image1" and leaves five slots as "". Entries past position 6 are
     * ignored.
     */
    private static HashMap<String, Object> getEditedImages(List<String> stringList) {
        HashMap<String, Object> images = new HashMap<>();

        try {
            // A list shorter than this position throws IndexOutOfBoundsException, which is the
            // only signal used here to pad the slot.
            images.put("image", stringList.get(0));
        } catch (IndexOutOfBoundsException e) {
            stringList.add(0, "");
            images.put("image", stringList.get(0));
        }

        try {
            images.put("image1", stringList.get(1));
        } catch (IndexOutOfBoundsException e) {
            stringList.add(1, "");
            images.put("image1", stringList.get(1));
        }

        try {
            images.put("image2", stringList.get(2));
        } catch (IndexOutOfBoundsException e) {
            stringList.add(2, "");
            images.put("image2", stringList.get(2));
        }

        try {
            images.put("image3", stringList.get(3));
        } catch (IndexOutOfBoundsException e) {
            stringList.add(3, "");
            images.put("image3", stringList.get(3));
        }

        try {
            images.put("image4", stringList.get(4));
        } catch (IndexOutOfBoundsException e) {
            stringList.add(4, "");
            images.put("image4", stringList.get(4));
        }

        try {
            images.put("image5", stringList.get(5));
        } catch (IndexOutOfBoundsException e) {
            stringList.add(5, "");
            images.put("image5", stringList.get(5));
        }

        try {
            images.put("image6", stringList.get(6));
        } catch (IndexOutOfBoundsException e) {
            stringList.add(6, "");
            images.put("image6", stringList.get(6));
        }

        return images;

    }

    /**
     * position must be 0 to 6, matching the slot names in getEditedImages. Deleting sets the slot
     * to "", the same marker uploadImage skips.
     */
    public static void handleImageDelete(Activity activity, int position, SaleApartment saleApartment) {
        // The switch gives the slot key for the position; the key names match those built in
        // getEditedImages.
        String uploadKey = "";

        switch (position) {
            case 0:
                uploadKey = "image";
                break;
            case 1:
                uploadKey = "image1";
                break;
            case 2:
                uploadKey = "image2";
                break;
            case 3:
                uploadKey = "image3";
                break;
            case 4:
                uploadKey = "image4";
                break;
            case 5:
                uploadKey = "image5";
                break;
            case 6:
                uploadKey = "image6";
                break;
        }

        HashMap<String, Object> images = new HashMap<>();
        // Only this one field is updated, so the other slots and the uploaded file in Storage are
        // left untouched.
        images.put(uploadKey, "");
        FirebaseFirestore
                .getInstance()
                .collection("sale")
                .document(saleApartment.getAdNumber())
                .update(images)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                        // A failed task is left to the failure listener below, so each outcome
                        // produces exactly one toast.
                        if (!task.isSuccessful()) return;
                        Toast.makeText(activity, "תמונה נמחקה בהצלחה!", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(activity, "קרתה שגיאה בעת המחיקה. יש לבדוק את החיבור שלך לאינטרנט.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Looks up the download URL of the file at the same Storage path uploadImage used for this
     * key, so it must run only after that upload has succeeded.
     */
    private static void receiveImagesUri(DocumentReference adReference, SaleApartment saleApartment, String key, View parentLayout) {
        HashMap<String, Object> updateImage = new HashMap<>();
        FirebaseStorage
                .getInstance()
                .getReference()
                .child(saleApartment.getToken() + "/" + adReference.getId() + "/" + key + ".jpg")
                .getDownloadUrl()
                .addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
                        if (!task.isSuccessful()) {
                            Snackbar.make(parentLayout, "עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", Snackbar.LENGTH_LONG).show();
                            return;
                        }
                        // The URL and the time in milliseconds are written together. Each slot
                        // sends its own update, so "date" ends up holding the time of whichever
                        // slot finishes last.
                        updateImage.put(key, String.valueOf(task.getResult()));
                        updateImage.put("date", String.valueOf(System.currentTimeMillis()));
                        adReference
                                .update(updateImage)
                                .addOnSuccessListener(aVoid -> Snackbar.make(parentLayout, "תמונות נערכו בהצלחה וישתקפו בכניסתך הבאה!", Snackbar.LENGTH_SHORT).show())
                                .addOnFailureListener(e -> Snackbar.make(parentLayout, "עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", Snackbar.LENGTH_LONG).show());

                    }
                });
    }

    private static void uploadImage(DocumentReference adReference, SaleApartment sale, HashMap<String, Object> images, View parentLayout) {
        // Each slot starts its own upload, and the uploads run concurrently. They may finish in
        // any order, and one slot failing does not stop the others.
        for (String key : images.keySet()) {
            StorageReference imageReference = FirebaseStorage.getInstance().getReference().child(sale.getToken() + "/" + adReference.getId() + "/" + key + ".jpg");
            // Slots holding "" are skipped entirely, so their Firestore fields are not written in
            // this flow.
            if (!Objects.equals(images.get(key), "")) {
                //Upload image
                imageReference
                        .putFile(Uri.fromFile(new File(String.valueOf(images.get(key)))))
                        .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                            // The file's URL is read from Storage only once the upload has
                            // succeeded, so a failed upload never reaches Firestore.
                            @Override
                            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                //Receive Url
                                receiveImagesUri(adReference, sale, key, parentLayout);

                            }
                        })
                        .addOnFailureListener((OnFailureListener) e -> Snackbar.make(parentLayout, "עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", Snackbar.LENGTH_LONG).show());
            }
        }

    }
}
