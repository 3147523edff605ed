/*
 * Loads the active ads owned by one user token into a shared list by querying two Firestore
 * collections in sequence, sublet and then rent. The rent query starts only from the sublet
 * query's completion callback, whether that query succeeded or failed, so sublet results are
 * appended to the caller's list before rent results. After the rent query completes, the adapter
 * is refreshed, the loading skeleton is hidden and the empty-state text is shown or hidden.
 */
package com.valsaza.itamarreni.sublet.public_user_profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;

import java.util.List;

class PublicUserAds {

    /**
     * The list is appended to, not cleared, so entries already in it stay, and the adapter passed
     * in should be built over this same list for the refresh to show the new entries.
     */
    static void fetch(
            final List<Apartment> apartmentsList,
            final String token,
            final RecyclerView.Adapter adapter,
            final SkeletonScreen loading,
            final TextView textViewNoAds) {

        final FirebaseFirestore rootRef = FirebaseFirestore.getInstance();

        rootRef
                .collection("sublet")
                .whereEqualTo("token", token)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (Apartment ap : task.getResult().toObjects(Apartment.class)) {
                                // Only documents whose active field equals this fixed string are
                                // added, and every other document is skipped.
                                if (ap.getActive().equals("\u05db\u05df")) {
                                    apartmentsList.add(ap);
                                }
                            }
                        }
                        // Called outside the success check, so a failed sublet query still leads
                        // to the rent query and to the final UI update.
                        getRentApartments(rootRef, token, apartmentsList, loading, adapter, textViewNoAds);
                    }
                });
    }

    private static void getRentApartments(
            final FirebaseFirestore rootRef,
            String token,
            final List<Apartment> apartmentsList,
            final SkeletonScreen loading,
            final RecyclerView.Adapter adapter,
            final TextView textViewNoAds) {

        rootRef
                .collection("rent")
                .whereEqualTo("token", token)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                        // A failed rent query skips only the appending, so the refresh and
                        // visibility update below still run.
                        if (task.isSuccessful()) {
                            for (Apartment ap : task.getResult().toObjects(Apartment.class)) {
                                if (ap.getActive().equals("\u05db\u05df")) {
                                    apartmentsList.add(ap);
                                }
                            }
                        }

                        // The adapter refresh, loading.hide() and the empty-state toggle run once,
                        // only after both lookups have finished.
                        adapter.notifyDataSetChanged();

                        loading.hide();
                        // INVISIBLE rather than GONE keeps the text's space in the layout while
                        // ads are listed.
                        if(!apartmentsList.isEmpty()) {
                            textViewNoAds.setVisibility(View.INVISIBLE);
                        } else {
                            textViewNoAds.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
