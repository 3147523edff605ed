/*
 * Moves a rent or sublet ad back to the top of the list by rewriting its "date" field, at most
 * once an hour. bump reads the stored document first, so the check uses the server's timestamp and
 * not the list data. An ad that is too recent gets a message with the minutes left. An eligible ad
 * is either bumped straight away through updateLastUpdated or handed to ad.b(), depending on the
 * promoted flag and ad.a().
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.reward.c_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.DocumentReference;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BumpAd {

    /**
     * Holds 1000 * 60 * 60 = 3,600,000 milliseconds, one hour; both the eligibility check and the
     * remaining-minutes message use it.
     */
    private static final int HALF_HOUR = 1000 * 60 * 60;

    public static void bump(RecyclerView recyclerView, c_2 ad, DocumentReference apartment_ref) {
        apartment_ref.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                // A failed read (offline) or a deleted ad has no ad to bump.
                if (!task.isSuccessful() || !task.getResult().exists()) {
                    Snackbar.make(recyclerView, "שגיאה לא צפויה קרתה, נסה שוב מאוחר יותר.", Snackbar.LENGTH_LONG).show();
                    return;
                }
                Apartment apartment = task.getResult().toObject(Apartment.class);
                // The date is kept as a string of epoch milliseconds, the same form
                // updateLastUpdated writes. A value that is not numeric makes Long.valueOf throw
                // NumberFormatException.
                Long adDate = Long.valueOf(apartment.getDate());

                // An ad is eligible once its date is more than one hour old; for example, an ad
                // bumped 61 minutes ago passes and one bumped 59 minutes ago does not.
                if (adDate < System.currentTimeMillis() - HALF_HOUR) {
                    // Promoted ads, or no loaded rewarded ad, bump right away; otherwise the rewarded ad is shown
                    if (apartment.getPromoted().equals("כן") || !ad.a())
                        updateLastUpdated(apartment_ref, recyclerView);
                    else
                        ad.b();
                } else {
                    // The time left is adDate + one hour - now; for an ad bumped 20 minutes ago
                    // that is 40 minutes. toMinutes truncates, so 39.5 minutes is shown as 39.
                    long miliseconds = (adDate - (System.currentTimeMillis() - HALF_HOUR));
                    String rem = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(miliseconds));
                    Snackbar.make(recyclerView, "אפשר להקפיץ מודעה פעם בשעה. " + rem
                            + " דקות נותרו.", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Writes the current epoch milliseconds as a string into "date", the value bump later compares
     * against.
     */
    public static void updateLastUpdated(DocumentReference apartment_ref, RecyclerView recyclerView) {
        Map<String, Object> update = new HashMap<>();
        update.put("date", String.valueOf(System.currentTimeMillis()));
        // The update is not awaited, so the success Snackbar appears at once, even if the write
        // later fails.
        apartment_ref.update(update);
        Snackbar snackbar = Snackbar.make(recyclerView, "מודעתך הוקפצה בהצלחה!", Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE);
        snackbar.setAction("אישור", view -> snackbar.dismiss());
        snackbar.show();
    }
}
