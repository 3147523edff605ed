/*
 * Loads the active ads of a Firestore collection and pages them into the adapter's list. Both load
 * methods bump a shared fetch counter, empty the caller's full list and shown list, and tell the
 * adapter the old rows are gone before querying. On completion they copy matching ads into the
 * full list and at most 50 of them into the shown list. getAllApartments registers its
 * subscription in the static CompositeDisposable, so initDisposable must run before it.
 */
package com.valsaza.itamarreni.sublet.model.sale;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Singleton that fetches the active ads of a collection and fills the adapter's list with up to 50
 * of them.
 */
public class SaleApartmentExtractor {

    private static SaleApartmentExtractor sInstance;
    /**
     * Static, so one dispose call cancels pending subscriptions from every caller of the
     * singleton.
     */
    private static CompositeDisposable sCompositeDisposable;
    /**
     * Counts the fetches and quick searches started; a result that arrives after a newer one has
     * started is dropped, so it does not fill the lists that the newer one cleared.
     */
    private int mFetchCount;

    public static synchronized SaleApartmentExtractor getInstance() {
        if (sInstance == null) {
            sInstance = new SaleApartmentExtractor();
        }
        return sInstance;
    }

    /**
     * Once disposed, the composite also disposes anything later added to it, so initDisposable
     * must be called again before more fetches.
     */
    public void dispose() {

        if (sCompositeDisposable != null && !sCompositeDisposable.isDisposed()) {

            sCompositeDisposable.dispose();
        }
    }

    public void getAllApartments(String type, List<SaleApartment> mockList, List<SaleApartment> list, final SwipeRefreshLayout refreshLayout,
                          final TextView textViewNoAdsFound, final SkeletonScreen loading, final SaleApartmentAdapter adapter) {

        // Taking the ticket before the query lets the completion handler below tell whether a
        // newer fetch has started since.
        final int fetch = ++mFetchCount;
        mockList.clear();
        int itemCount = list.size();
        list.clear();
        // The old count is read before clearing, so the adapter is told to remove exactly the rows
        // it showed.
        adapter.notifyItemRangeRemoved(0, itemCount);

        // Ads are sorted by promoted value, then newest date first, and limited to those whose
        // active field equals the fixed marker string; the query starts right here on the calling
        // thread.
        final com.google.android.gms.tasks.Task<QuerySnapshot> task = com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection(type)
                .orderBy("promoted", Query.Direction.ASCENDING)
                .orderBy("date", Query.Direction.DESCENDING)
                .whereEqualTo("active", "כן")
                .get();

        // The task is already running; the observable only hops to the main thread to attach the
        // completion listener.
        Disposable disposable = Observable.just(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<com.google.android.gms.tasks.Task<QuerySnapshot>>() {
                    @Override
                    public void accept(com.google.android.gms.tasks.Task<QuerySnapshot> listTask) throws Exception {

                        task.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {

                                // A stale result still stops the pull-to-refresh spinner but
                                // leaves the lists, skeleton and text alone.
                                if (fetch != mFetchCount) {
                                    refreshLayout.setRefreshing(false);
                                    return;
                                }
                                if (task.isSuccessful()) {

                                    // The full list keeps every fetched ad, while the loop below
                                    // shows only the first ones: with 120 ads, 120 go here and 50
                                    // into list.
                                    mockList.addAll(task.getResult().toObjects(SaleApartment.class));

                                    // Stops at 50 because list was cleared above and grows by one
                                    // per step; a result under 50 ads is copied whole.
                                    for (int i = 0; i < mockList.size() && list.size() != 50; i++) {
                                        list.add(mockList.get(i));
                                    }

                                    refreshLayout.setRefreshing(false);

                                    adapter.notifyItemRangeInserted(0, list.size());

                                    loading.hide();

                                    // The no-ads text depends on the full list, so any fetched ad
                                    // hides it.
                                    if (mockList.size() > 0) {
                                        textViewNoAdsFound.setVisibility(View.INVISIBLE);
                                    } else {
                                        textViewNoAdsFound.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // On failure the list stays empty and the no-ads text shows,
                                    // same as an empty result.
                                    textViewNoAdsFound.setVisibility(View.VISIBLE);
                                    loading.hide();
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                        });
                    }
                });

        sCompositeDisposable.add(disposable);
    }

    public void getQuickSearchApartments(String type, final List<SaleApartment> mockList, final List<SaleApartment> list,
                                  final TextView textViewNoAds, final SkeletonScreen loading,
                                  final SaleApartmentAdapter adapter, final String input) {

        // Unlike getAllApartments, this one shows the skeleton itself and has no refresh layout to
        // stop.
        textViewNoAds.setVisibility(View.INVISIBLE);

        loading.show();
        final int fetch = ++mFetchCount;
        mockList.clear();
        int itemCount = list.size();
        list.clear();
        adapter.notifyItemRangeRemoved(0, itemCount);

        com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection(type)
                .orderBy("promoted", Query.Direction.ASCENDING)
                .orderBy("date", Query.Direction.DESCENDING)
                .whereEqualTo("active", "כן")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {

                        // A stale result is dropped without touching the views, leaving them to
                        // the newer search.
                        if (fetch != mFetchCount) {
                            return;
                        }
                        if (task.isSuccessful()) {

                            List<SaleApartment> documents = task.getResult().toObjects(SaleApartment.class);

                            for (SaleApartment document : documents) {

                                // The match is a case-sensitive substring test on the trimmed city
                                // or address; an empty input matches every ad.
                                if (document.getCity().trim().contains(input) ||
                                        document.getAddress().trim().contains(input)) {

                                    mockList.add(document);
                                }
                            }

                            for (int i = 0; i < mockList.size() && list.size() != 50; i++) {
                                list.add(mockList.get(i));
                            }

                            // The whole list is redrawn here, rather than notified as an inserted
                            // range.
                            adapter.notifyDataSetChanged();

                            loading.hide();

                            if (list.size() > 0) {
                                textViewNoAds.setVisibility(View.INVISIBLE);
                            } else {
                                textViewNoAds.setVisibility(View.VISIBLE);
                            }

                        } else {
                            textViewNoAds.setVisibility(View.VISIBLE);
                            loading.hide();
                        }
                    }
                });
    }

    public void initDisposable() {

        // Replaces any earlier composite without disposing it.
        sCompositeDisposable = new CompositeDisposable();
    }
}
