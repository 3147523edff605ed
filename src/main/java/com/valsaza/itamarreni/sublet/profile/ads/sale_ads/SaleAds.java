/*
 * Queries the Firestore "sale" collection for documents whose "token" field equals the given
 * token. fetch returns at once, and the completion listener then fills the caller's list, tells
 * the adapter about the new rows, hides the skeleton and shows or hides the empty-list text. A
 * failed query and a query with no matches both end with that text visible.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;

import java.util.List;

/**
 * Sale ads fetcher, loads the logged user's sale ads from the data base.
 */
public class SaleAds {
    /**
     * Fetches all sale ads published under the given user token, if the user has any.
     */
    static void fetch(List<SaleApartment> apartmentsList,
                      String token,
                      RecyclerView.Adapter adapter,
                      SkeletonScreen loading,
                      TextView textViewNoAds) {
        com.google.firebase.firestore.FirebaseFirestore
                .getInstance()
                .collection("sale")
                .whereEqualTo("token", token)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // On failure the loading placeholder is hidden and the empty-list text
                        // shown.
                        if (!task.isSuccessful()) {
                            loading.hide();
                            textViewNoAds.setVisibility(View.VISIBLE);
                        }
                        if (task.isSuccessful()) {
                            // Results are appended rather than replacing the list, so callers pass
                            // an empty list.
                            apartmentsList.addAll(task.getResult().toObjects(SaleApartment.class));
                            // With an empty list on entry and three matching documents, this
                            // reports new rows at positions 0 through 2.
                            adapter.notifyItemRangeInserted(0, apartmentsList.size());
                            loading.hide();

                            if (apartmentsList.isEmpty()) {
                                textViewNoAds.setVisibility(View.VISIBLE);
                            } else {
                                // INVISIBLE keeps the text view's space in the layout rather than
                                // removing it.
                                textViewNoAds.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
    }
}
