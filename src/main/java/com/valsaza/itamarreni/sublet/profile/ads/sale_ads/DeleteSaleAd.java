/*
 * Deletes one sale ad after the user confirms in a dialog. On confirm, it deletes the Firestore
 * document in the sale collection named by the ad number. Only after that succeeds does it delete
 * the ad's seven images from Firebase Storage, drop the row from the list, refresh the count label
 * and the adapter, and open the feedback dialog. A failure leaves the list unchanged and the
 * dialog open.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.List;

public class DeleteSaleAd {

    /**
     * adapterPosition indexes apartmentList when delete is clicked; the success callback finds the
     * ad's row again, as the list may have changed meanwhile.
     */
    static void delete(Activity activity, List<SaleApartment> apartmentList, int adapterPosition, RecyclerView recyclerView, TextView textViewCount, MySaleAdAdapter mySaleAdAdapter) {
        // Read once at click time and captured by the callbacks, which then work with this object
        // rather than with the index.
        SaleApartment apartment = apartmentList.get(adapterPosition);
        new CFAlertDialog.Builder(activity)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTextGravity(Gravity.CENTER)
                .setTitle("אזהרה!")
                .setMessage("האם ברצונך למחוק מודעה זו ?")
                .addButton("מחיקה", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An indefinite snackbar that stays up until a later snackbar replaces it.
                        Snackbar.make(recyclerView, "נא להמתין, מודעתך נמחקת...", BaseTransientBottomBar.LENGTH_INDEFINITE).show();
                        FirebaseFirestore.getInstance().collection("sale").document(apartment.getAdNumber()).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // A second press of delete finds its row already removed.
                                int position = apartmentList.indexOf(apartment);
                                if (position < 0) return;
                                Snackbar.make(recyclerView, "מודעה נמחקה בהצלחה!", BaseTransientBottomBar.LENGTH_LONG).show();
                                String userToken = apartment.getToken();
                                String adNumber = apartment.getAdNumber();
                                // A delete is issued for each of the seven names, image.jpg and
                                // image1.jpg to image6.jpg, and none of their results is observed.
                                removeFromStorage(userToken, adNumber, "image.jpg");
                                removeFromStorage(userToken, adNumber, "image1.jpg");
                                removeFromStorage(userToken, adNumber, "image2.jpg");
                                removeFromStorage(userToken, adNumber, "image3.jpg");
                                removeFromStorage(userToken, adNumber, "image4.jpg");
                                removeFromStorage(userToken, adNumber, "image5.jpg");
                                removeFromStorage(userToken, adNumber, "image6.jpg");

                                // The row leaves the list before notifyItemRemoved, so the adapter
                                // already counts one fewer; this relies on apartmentList being the
                                // list that mySaleAdAdapter shows.
                                apartmentList.remove(position);
                                // Shows the count after removal; for example, five ads leave "4
                                // מודעות".
                                textViewCount.setText(String.format("%s מודעות", String.valueOf(apartmentList.size())));
                                mySaleAdAdapter.notifyItemRemoved(position);
                                dialog.dismiss();
                                SubletUtils.showFeedbackDialog(activity, recyclerView, adNumber);
                            }
                        }).addOnFailureListener((OnFailureListener) e -> {
                            Snackbar.make(recyclerView, "קרתה שגיאה בעת המחיקה, יש לנסות שוב!", BaseTransientBottomBar.LENGTH_LONG).show();
                        });
                    }
                })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static void removeFromStorage(String userToken, String adNumber, String image) {
        // The path is userToken, then adNumber, then the file name; the returned delete task has
        // no listener, so a failure passes silently.
        FirebaseStorage.getInstance().getReference().child(userToken).child(adNumber).child(image).delete();
    }
}
