/*
 * Loads every ad whose token field equals the given token from the "sublet" and then the "rent"
 * Firestore collection and appends them to the caller's list. The rent query starts only from the
 * sublet query's completion handler, so sublet ads always come first. A failed query adds nothing,
 * but the chain still continues. The last handler hides the skeleton, notifies the adapter and
 * shows or hides the empty-list text.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;

import java.util.List;

class UserAds {

    // Loads the user's sublet ads first, then the rent ads.
    static void fetch(List<Apartment> apartmentsList, String token,
                      RecyclerView.Adapter adapter, SkeletonScreen loading, TextView textViewNoAds) {

        // One instance serves both queries and is passed on to the second step.
        FirebaseFirestore rootRef = FirebaseFirestore.getInstance();

        rootRef
                .collection("sublet")
                .whereEqualTo("token", token)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                        // On failure nothing is added, yet the rent query still runs, so the
                        // skeleton is hidden even when the first query fails.
                        if (task.isSuccessful()) {
                            List<Apartment> valsaza = task.getResult().toObjects(Apartment.class);
                            // Results are appended, never replacing what is there, so calling
                            // fetch twice on the same list duplicates every ad.
                            apartmentsList.addAll(valsaza);
                        }

                        getRentApartments(rootRef, token, apartmentsList, loading, adapter, textViewNoAds);
                    }
                });
    }

    private static void getRentApartments(FirebaseFirestore rootRef, String token,
                                          List<Apartment> apartmentsList,
                                          SkeletonScreen loading,
                                          RecyclerView.Adapter adapter,
                                          TextView textViewNoAds) {

        rootRef
                .collection("rent")
                .whereEqualTo("token", token)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            List<Apartment> rents = task.getResult().toObjects(Apartment.class);
                            apartmentsList.addAll(rents);
                        }

                        // Loading is hidden and the adapter refreshed only here, after both
                        // queries. The grid updates once, with valsaza ahead of rents.
                        loading.hide();
                        adapter.notifyDataSetChanged();
                        // If both queries fail or find nothing, the list is empty and the text
                        // becomes visible. INVISIBLE keeps its layout space while it is hidden.
                        textViewNoAds.setVisibility(!apartmentsList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    }
                });
    }
}
