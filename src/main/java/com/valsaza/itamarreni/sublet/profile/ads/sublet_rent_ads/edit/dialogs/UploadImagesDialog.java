/*
 * Lets an ad owner replace up to five images of an apartment ad after a confirmation dialog. On
 * confirm, the image paths become a map of five slots, and each non-empty slot's local file is
 * uploaded to Firebase Storage under token/documentId/slot.jpg. The file's download URL is then
 * fetched and written, with a timestamp, into the ad's Firestore document, which is found by
 * contract type as the collection and ad number as the document. Every slot runs its own
 * asynchronous chain, so its snackbars and mail come separately. handleImageDelete clears one slot
 * field in the same document.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.valsaza.itamarreni.sublet.mail.MailSender;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class UploadImagesDialog {

    /**
     * Builds a dialog that can't be cancelled from outside. Only the confirm button starts work;
     * the cancel button just dismisses. `view` anchors every snackbar shown later in the upload
     * chain.
     */
    public static void editImages(Activity activity, Apartment apartment, List<String> imagesList, View view) {
        new CFAlertDialog.Builder(activity)
                .setTextGravity(Gravity.CENTER)
                .setTitle("העלאת תמונות")
                .setMessage("בלחיצה על אישור התמונות שנערכו יאבדו ולא יהיה ניתן לשחזרן.")
                .setCancelable(false)
                .addButton("אישור", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The document reference is built once and shared by every slot, and its
                        // id also becomes the middle segment of each Storage path.
                        final DocumentReference reference = FirebaseFirestore.getInstance()
                                .collection(apartment.getContractType())
                                .document(apartment.getAdNumber());
                        dialog.dismiss();
                        // The indefinite snackbar stays up until a later snackbar from the upload
                        // chain replaces it.
                        Snackbar.make(view, "נא להמתין... זה עשוי לקחת מספר דקות.", Snackbar.LENGTH_INDEFINITE).show();
                        // getEditedImages may append empty strings to the caller's imagesList, so
                        // the list must be mutable.
                        HashMap<String, Object> imageHashMap = getEditedImages(imagesList);
                        uploadImage(activity, reference, apartment, imageHashMap, view);
                    }
                })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss())
                .show();
    }

    // maps each of the five image slots to its path, padding missing slots with empty strings
    private static HashMap<String, Object> getEditedImages(List<String> imagesList) {
        HashMap<String, Object> imageHashMap = new HashMap<>();
        // Slots are filled in order 0 to 4, so a failing get(i) always means the list has exactly
        // i items and add(i, "") appends. Example: with two paths, get(2) fails and the list grows
        // to 3, then get(3) and get(4) fail the same way, giving image and image1 as paths and
        // image2 to image4 as "".
        try {
            imageHashMap.put("image", imagesList.get(0));
        } catch (IndexOutOfBoundsException ignored) {
            imagesList.add(0, "");
            imageHashMap.put("image", imagesList.get(0));
        }
        try {
            imageHashMap.put("image1", imagesList.get(1));
        } catch (IndexOutOfBoundsException ignored) {
            imagesList.add(1, "");
            imageHashMap.put("image1", imagesList.get(1));
        }
        try {
            imageHashMap.put("image2", imagesList.get(2));
        } catch (IndexOutOfBoundsException ignored) {
            imagesList.add(2, "");
            imageHashMap.put("image2", imagesList.get(2));
        }
        try {
            imageHashMap.put("image3", imagesList.get(3));
        } catch (IndexOutOfBoundsException ignored) {
            imagesList.add(3, "");
            imageHashMap.put("image3", imagesList.get(3));
        }
        try {
            imageHashMap.put("image4", imagesList.get(4));
        } catch (IndexOutOfBoundsException ignored) {
            imagesList.add(4, "");
            imageHashMap.put("image4", imagesList.get(4));
        }
        // The map always holds exactly the five keys image, image1, image2, image3 and image4.
        return imageHashMap;
    }

    /**
     * Positions 0 to 4 map to the same field names getEditedImages uses. The chosen field is set
     * to "", the same empty marker that uploadImage treats as "no image".
     */
    public static void handleImageDelete(Activity activity, int position, Apartment apartment) {
        String key = "";
        switch (position) {
            case 0:
                key = "image";
                break;
            case 1:
                key = "image1";
                break;
            case 2:
                key = "image2";
                break;
            case 3:
                key = "image3";
                break;
            case 4:
                key = "image4";
                break;
        }
        HashMap<String, Object> updatesFieldMap = new HashMap<>();
        updatesFieldMap.put(key, "");
        FirebaseFirestore.getInstance()
                .collection(apartment.getContractType())
                .document(apartment.getAdNumber())
                .update(updatesFieldMap)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task) {
                        // onComplete also runs on failure but shows nothing then; the separate
                        // failure listener shows the error toast.
                        if (task.isSuccessful()) {
                            Toast.makeText(activity, "תמונה נמחקה בהצלחה!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(activity, "קרתה שגיאה בעת המחיקה. יש לבדוק את החיבור שלך לאינטרנט.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs once per slot after that slot's upload succeeds. The path must be rebuilt exactly as
     * uploadImage built it, or the download URL lookup points at a different object.
     */
    private static void receiveImagesUri(Activity activity, String adNumber, DocumentReference reference, Apartment apartment, String key, View view) {
        final HashMap<String, Object> updateImage = new HashMap<>();
        FirebaseStorage.getInstance()
                .getReference()
                .child(apartment.getToken() + "/" + reference.getId() + "/" + key + ".jpg")
                .getDownloadUrl()
                .addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<Uri> task) {
                        if (!task.isSuccessful()) {
                            Snackbar.make(view, "עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", Snackbar.LENGTH_LONG).show();
                            return;
                        }
                        // The mail goes out once for each slot whose URL was fetched, and before
                        // the Firestore write, so it is sent even if that write then fails.
                        MailSender.sendImageEditMail(activity, adNumber, apartment.getContractType(), apartment.getEmail(), apartment.getName());
                        // The field gets the remote download URL in place of the local path, and
                        // "date" gets the current epoch milliseconds as a string. Each slot's
                        // update overwrites "date" again.
                        updateImage.put(key, String.valueOf(task.getResult()));
                        updateImage.put("date", String.valueOf(System.currentTimeMillis()));
                        reference
                                .update(updateImage)
                                .addOnSuccessListener(aVoid -> Snackbar.make(view, "תמונות נערכו בהצלחה וישתקפו בכניסתך הבאה!", Snackbar.LENGTH_SHORT).show())
                                .addOnFailureListener(e -> Snackbar.make(view, "עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", Snackbar.LENGTH_LONG).show());
                    }
                });
    }

    /**
     * Iterates the HashMap keys in no fixed order and starts every upload at once without waiting.
     * Writing to the same slot.jpg reference replaces whatever object was stored there.
     */
    private static void uploadImage(Activity activity, DocumentReference reference, Apartment apartment, HashMap<String, Object> imageHashMap, View view) {
        for (String key : imageHashMap.keySet()) {
            StorageReference storageReference = FirebaseStorage.getInstance()
                    .getReference()
                    .child(apartment.getToken() + "/" + reference.getId() + "/" + key + ".jpg");
            // an empty entry means the slot has no image to upload
            if (!Objects.equals(imageHashMap.get(key), "")) {
                storageReference
                        .putFile(Uri.fromFile(new File(String.valueOf(imageHashMap.get(key)))))
                        .addOnSuccessListener((OnSuccessListener<UploadTask.TaskSnapshot>) (taskSnapshot) -> receiveImagesUri(activity, apartment.getAdNumber(), reference, apartment, key, view))
                        .addOnFailureListener((OnFailureListener) e -> Snackbar.make(view, "עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", Snackbar.LENGTH_LONG).show());
            }
        }
    }
}
