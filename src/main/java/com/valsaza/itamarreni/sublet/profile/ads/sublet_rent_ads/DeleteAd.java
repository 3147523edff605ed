/*
 * Asks the user to confirm, then deletes a rent or sublet ad from Firestore. After the delete
 * succeeds, it removes the ad's five fixed-name images from Firebase Storage, takes the ad out of
 * the shared list, and updates the adapter and the count label. The ad object is captured when the
 * dialog opens and looked up again by equality in the success callback. The list, the adapter and
 * the label stay in step only through that callback.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.List;

class DeleteAd {

    /**
     * ad_position indexes the list when delete is clicked; the success callback finds the ad's row
     * again, as the list may have changed meanwhile.
     */
    static void delete(Activity activity, List<Apartment> apartmentList, int ad_position, RecyclerView recyclerView, TextView sub_title, MyAdvertisedAdAdapter adapter) {
        // The ad is read once here. The callbacks use this object, not the position, so a list
        // that has shifted by then still deletes the right ad.
        Apartment apartment = apartmentList.get(ad_position);

        new CFAlertDialog.Builder(activity)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT).setTextGravity(Gravity.CENTER)
                .setTitle("אזהרה!")
                .setMessage("האם ברצונך למחוק מודעה זו ?")
                .addButton("מחיקה", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Snackbar.make(recyclerView, "נא להמתין, מודעתך נמחקת...", Snackbar.LENGTH_INDEFINITE).show();
                                // The collection is named by the ad's contract type and the
                                // document by its ad number, so both values must match where the
                                // ad was stored.
                                FirebaseFirestore.getInstance().collection(apartment.getContractType())
                                        .document(apartment.getAdNumber()).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // A second press of delete finds its row already removed.
                                        int position = apartmentList.indexOf(apartment);
                                        if (position < 0) return;
                                        Snackbar.make(recyclerView, "מודעה נמחקה בהצלחה!", Snackbar.LENGTH_LONG).show();
                                        // The count is worked out before the row is removed: a
                                        // list of 5 shows 4.
                                        sub_title.setText(String.format("%s מודעות", String.valueOf(apartmentList.size() - 1)));
                                        String token = apartment.getToken();
                                        String ad_number = apartment.getAdNumber();
                                        // The images are stored under token/ad number with five
                                        // fixed file names. No listener is attached to these
                                        // deletes, so a missing file gives no message and does not
                                        // stop the rest.
                                        removeFromStorage(token, ad_number, "image.jpg");
                                        removeFromStorage(token, ad_number, "image1.jpg");
                                        removeFromStorage(token, ad_number, "image2.jpg");
                                        removeFromStorage(token, ad_number, "image3.jpg");
                                        removeFromStorage(token, ad_number, "image4.jpg");
                                        // The list is changed before notifyItemRemoved with the
                                        // same position, so the adapter's row count matches the
                                        // list when it updates.
                                        apartmentList.remove(position);
                                        adapter.notifyItemRemoved(position);
                                        // The confirmation dialog closes only on success; after a
                                        // failed delete it stays open, and pressing delete again
                                        // retries.
                                        dialog.dismiss();
                                        SubletUtils.showFeedbackDialog(activity, recyclerView, ad_number);
                                    }
                                }).addOnFailureListener((OnFailureListener) error -> Snackbar.make(recyclerView, "קרתה שגיאה בעת המחיקה, יש לנסות שוב!", Snackbar.LENGTH_LONG).show());
                            }
                        }).addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * The storage path is built as token/ad number/file name from the root reference.
     */
    private static void removeFromStorage(String token, String ad_number, String image) {
        FirebaseStorage.getInstance().getReference().child(token).child(ad_number).child(image).delete();
    }
}
