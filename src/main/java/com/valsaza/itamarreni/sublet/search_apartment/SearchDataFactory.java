/*
 * Loads every document in the Firestore "apartment_search" collection, newest timeStamp first,
 * into a list owned by the caller, then updates the adapter, spinner, skeleton and empty-state
 * text. getAllApartments stores the list and slot counter in static fields before the asynchronous
 * query starts. The completion callback then appends through addApartment, which reads and
 * advances that shared static state.
 */
package com.valsaza.itamarreni.sublet.search_apartment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartmentAdapter;

import java.util.Collections;
import java.util.List;

class SearchDataFactory {

    private static List<SearchApartment> sSearchApartmentList;
    private static int sAdCount;

    // Inserts a null placeholder slot every ten entries, then adds the apartment if it is active.
    private static void addApartment(final SearchApartment searchApartment) {
        // Trace from a counter of 0: the first call sees size 0 == 0, raises the counter to 10,
        // adds null and recurses, then adds the apartment at index 1; nine more active apartments
        // bring the size to 10, so the next call inserts null at index 10. Inactive apartments add
        // nothing, so they do not shift slot positions.
        if (sSearchApartmentList.size() == sAdCount) {
            sAdCount += 10;
            sSearchApartmentList.add(null);
            addApartment(searchApartment);
        } else if (searchApartment.getActive().equals("כן")) {
            sSearchApartmentList.add(searchApartment);
        }
    }

    static void getAllApartments(final List<SearchApartment> searchApartmentList,
                                 final SwipeRefreshLayout swipeRefreshLayout,
                                 final TextView noAdsTextView,
                                 final SkeletonScreen skeletonLoading,
                                 final SearchApartmentAdapter adapter,
                                 final int adCount) {
        // The static field aliases the caller's list, so everything appended later lands in the
        // fragment's list that the adapter reads.
        sSearchApartmentList = searchApartmentList;
        sAdCount = adCount;
        if (!(sSearchApartmentList.isEmpty())) {
            sSearchApartmentList.clear();
            adapter.notifyDataSetChanged();
        }
        com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection("apartment_search")
                .orderBy("timeStamp", Query.Direction.DESCENDING)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // Only the success path touches the list; both paths stop the spinner and
                        // hide the skeleton, and failure shows a snackbar anchored on the no-ads
                        // text view.
                        if (task.isSuccessful()) {
                            for (final SearchApartment searchApartment : task.getResult()
                                    .toObjects(SearchApartment.class)) {
                                addApartment(searchApartment);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            skeletonLoading.hide();
                            // Covers every row appended in the loop, null slots included.
                            adapter.notifyItemRangeChanged(0, sSearchApartmentList.size());
                            // Null slots are not ads, so the message hides only when at least
                            // one active ad came back.
                            if (Collections.frequency(sSearchApartmentList, null) < sSearchApartmentList.size()) {
                                noAdsTextView.setVisibility(View.INVISIBLE);
                            } else {
                                // Reached for an empty result, where 0 < 0 fails, or an
                                // all-inactive one, where the single null slot gives 1 < 1.
                                noAdsTextView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            skeletonLoading.hide();
                            Snackbar.make(noAdsTextView,
                                    "קרתה שגיאה במהלך הטעינה. יש לבדוק את החיבור שלך לאינטרנט.", Snackbar.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }
}
