/*
 * Loads active apartment ads of one Firestore collection into two caller-owned lists: mockList
 * receives every result and list the first 50, which the adapter shows. Both loaders clear the
 * lists, notify the adapter, query ordered by promoted and then newest date, and on completion
 * fill the lists and toggle the no-ads view and skeleton screen. The quick search keeps only ads
 * whose city or address contains the search text. One shared instance comes from getInstance, and
 * initDisposable must run before getAllApartments.
 */
package com.valsaza.itamarreni.sublet.model.sublet_rent;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApartmentExtractor
{
    /**
     * Lazily created; getInstance is synchronized so that concurrent first calls get the same
     * object.
     */
    private static ApartmentExtractor sInstance;
    /**
     * Static and replaced by each initDisposable call; it is null until the first one, so
     * initDisposable must precede getAllApartments, which adds its subscription here.
     */
    private static CompositeDisposable sCompositeDisposable;
    /**
     * Counts the fetches and quick searches started; a result that arrives after a newer one has
     * started is dropped, so it does not fill the lists that the newer one cleared.
     */
    private int mFetchCount;

    public static synchronized ApartmentExtractor getInstance()
    {
        if (sInstance == null)
            sInstance = new ApartmentExtractor();
        return sInstance;
    }

    public void dispose()
    {
        // Once disposed, the composite disposes any subscription added to it later, so
        // initDisposable must run again for later fetches to be tracked.
        if (sCompositeDisposable != null && !sCompositeDisposable.isDisposed())
            sCompositeDisposable.dispose();
    }

    /**
     * Extract the active apartments from firestore, showing at most 50 of them in the list.
     */
    public void getAllApartments(final String type, final List<Apartment> mockList, final List<Apartment> list,
                                 final SwipeRefreshLayout swipeRefreshLayout, final TextView noAdsFound,
                                 final SkeletonScreen skeletonScreen, final ApartmentAdapter adapter)
    {

        // Taking the ticket before clearing means any callback from an earlier call sees a
        // different mFetchCount and leaves the freshly cleared lists alone.
        final int fetch = ++mFetchCount;
        mockList.clear();
        int itemCount = list.size();
        list.clear();
        // The old size is saved before clearing so the adapter is told how many rows disappeared.
        adapter.notifyItemRangeRemoved(0, itemCount);

        // The query orders by promoted ascending, then by date descending, and keeps only
        // documents whose active field equals a fixed value; Firestore starts it at get(), before
        // any subscription.
        final Task<QuerySnapshot> task = com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection(type)
                .orderBy("promoted", Query.Direction.ASCENDING)
                .orderBy("date", Query.Direction.DESCENDING)
                .whereEqualTo("active", "כן")
                .get();

        // The already running task is wrapped so that accept runs on the main thread after the io
        // hop. accept only attaches the completion listener, which Firestore also calls on the
        // main thread. Disposing before accept runs keeps the listener from being attached.
        Disposable disposable = Observable.just(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Task<QuerySnapshot>>()
                {
                    @Override
                    public void accept(Task<QuerySnapshot> emittedTask) throws Exception
                    {
                        task.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>()
                        {
                            @Override
                            public void onComplete(Task<QuerySnapshot> task)
                            {
                                // A stale result only stops the refresh indicator; the newer call
                                // owns the lists and the skeleton.
                                if (fetch != mFetchCount)
                                {
                                    swipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                if (task.isSuccessful())
                                {
                                    mockList.addAll(task.getResult().toObjects(Apartment.class));
                                    // Copies up to 50 rows; for example, 73 results give a list of
                                    // 50 and a mockList of 73.
                                    for (int i = 0; i < mockList.size(); i++)
                                        if (list.size() == 50)
                                            break;
                                        else
                                            list.add(mockList.get(i));
                                    swipeRefreshLayout.setRefreshing(false);
                                    adapter.notifyItemRangeInserted(0, list.size());
                                    skeletonScreen.hide();
                                    // The empty-state check uses mockList, so it counts all
                                    // results, not only the 50 shown.
                                    if (mockList.size() > 0)
                                        noAdsFound.setVisibility(View.INVISIBLE);
                                    else
                                        noAdsFound.setVisibility(View.VISIBLE);
                                } else
                                {
                                    noAdsFound.setVisibility(View.VISIBLE);
                                    skeletonScreen.hide();
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });

                    }
                });

        sCompositeDisposable.add(disposable);
    }

    public void getQuickSearchApartments(String type, final List<Apartment> mockList, final List<Apartment> list,
                                         final TextView noAdsFound, final SkeletonScreen skeletonScreen,
                                         final ApartmentAdapter adapter, final String search)
    {
        // Unlike getAllApartments, this shows the skeleton itself, uses no swipe refresh and adds
        // nothing to the composite, so dispose does not affect it.
        noAdsFound.setVisibility(View.INVISIBLE);
        skeletonScreen.show();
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
                .get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>()
        {
            @Override
            public void onComplete(Task<QuerySnapshot> task)
            {
                // A stale result returns without touching the skeleton; the newer call hides it.
                if (fetch != mFetchCount)
                    return;
                if (task.isSuccessful())
                {
                    // Matching is a case-sensitive substring test on the trimmed city and address,
                    // so getCity() and getAddress() must not be null; for example, the search "Ha"
                    // keeps an ad whose city is "Haifa".
                    for (Apartment apartment : task.getResult().toObjects(Apartment.class))
                        if (apartment.getCity().trim().contains(search) ||
                                apartment.getAddress().trim().contains(search))
                            mockList.add(apartment);
                    for (int i = 0; i < mockList.size(); i++)
                        if (list.size() == 50)
                            break;
                        else
                            list.add(mockList.get(i));
                    // The adapter is refreshed as a whole here, whereas getAllApartments reports
                    // an inserted range.
                    adapter.notifyDataSetChanged();
                    skeletonScreen.hide();
                    // Here the empty state depends on list, which is empty exactly when no ad
                    // matched.
                    if (list.size() > 0)
                        noAdsFound.setVisibility(View.INVISIBLE);
                    else
                        noAdsFound.setVisibility(View.VISIBLE);
                } else
                {
                    noAdsFound.setVisibility(View.VISIBLE);
                    skeletonScreen.hide();
                }
            }
        });
    }

    /**
     * Creates a fresh composite for later getAllApartments subscriptions; it must be called before
     * the first one, and again after dispose.
     */
    public void initDisposable()
    {
        sCompositeDisposable = new CompositeDisposable();

    }
}
