/*
 * Moves a sale ad up by rewriting its date field with the current time, at most once per HALF_HOUR
 * interval. bump first reads the ad document, then either refuses and reports the minutes left,
 * shows the rewarded video ad, or calls updateLastUpdated directly. Because the read is
 * asynchronous, every outcome is reported by a snackbar on the given RecyclerView rather than
 * returned to the caller.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class BumpSaleAd {

    /**
     * 1000 * 60 * 60 is 3,600,000 milliseconds, one hour.
     */
    private static final int HALF_HOUR = (1000 * 60 * 60);

    public static void bump(RecyclerView recyclerView, RewardedVideoAd ad, DocumentReference apartmentRef) {
        apartmentRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                // A failed read (offline) or a deleted ad has no ad to bump.
                if (!task.isSuccessful() || !task.getResult().exists()) {
                    Snackbar.make(recyclerView, "שגיאה לא צפויה קרתה, נסה שוב מאוחר יותר.", BaseTransientBottomBar.LENGTH_LONG).show();
                    return;
                }
                SaleApartment apartment = task.getResult().toObject(SaleApartment.class);
                Long date = (Long.valueOf(apartment.getDate()));
                // Shifting the current time back by HALF_HOUR lets a single comparison ask whether
                // the stored date is older than that interval.
                long now = (System.currentTimeMillis() - HALF_HOUR);
                if (date < now) {
                    // An ad whose promoted field is the literal "כן" skips the video; any other ad
                    // sees the video when it has loaded and is bumped without it when it has not.
                    if (apartment.getPromoted().equals("כן")) {
                        updateLastUpdated(apartmentRef, recyclerView);
                    } else {
                        if (ad.isLoaded()) {
                            ad.show();
                        } else {
                            updateLastUpdated(apartmentRef, recyclerView);
                        }
                    }
                } else {
                    // Time left until the interval has passed since date; for a date 20 minutes
                    // old, 3,600,000 - 1,200,000 = 2,400,000 ms, which toMinutes truncates to 40.
                    long remaining = date - now;
                    String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(remaining));
                    Snackbar.make(recyclerView, "אפשר להקפיץ מודעה פעם בשעה. " + minutes + " דקות נותרו.", BaseTransientBottomBar.LENGTH_LONG).show();
                }
            }
        });
    }

    public static void updateLastUpdated(DocumentReference apartmentRef, RecyclerView recyclerView) {
        Map<String, Object> updateDate = new HashMap<>();
        // Stored as a decimal string, the form that bump parses back with Long.valueOf.
        updateDate.put("date", String.valueOf(System.currentTimeMillis()));
        // The write is not awaited, so the success snackbar below appears whatever the write's
        // result.
        apartmentRef.update(updateDate);
        Snackbar snackbar = Snackbar.make(recyclerView, "מודעתך הוקפצה בהצלחה!", BaseTransientBottomBar.LENGTH_INDEFINITE).setDuration(BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setAction("אישור", v -> snackbar.dismiss());
        snackbar.show();
    }
}
