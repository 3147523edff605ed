/*
 * Pages items from a full list into a displayed list for the sale and sublet/rent adapters. Each
 * overload shows a placeholder row, then after two seconds replaces it with the next slice of up
 * to 50 items copied from mockList into realList. Both overloads run the same steps and differ
 * only in item and adapter types. realList must hold the leading part of mockList that the adapter
 * shows. The call must come from a thread with a Looper, usually the main thread, because new
 * Handler() binds to the caller's Looper.
 */
package com.valsaza.itamarreni.sublet.utils;

import android.os.Handler;

import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartmentAdapter;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.model.sublet_rent.ApartmentAdapter;

import java.util.List;

public class ApartmentLoadMore
{
    public static void handleLoadMore(final List<SaleApartment> realList, final List<SaleApartment> mockList,
                                      final SaleApartmentAdapter adapter)
    {
        // An empty source list means there is nothing to page, so no placeholder row is added.
        if (!mockList.isEmpty())
        {
            // A null entry is appended as a placeholder row and announced at its index before the
            // delay starts.
            realList.add(null);
            adapter.notifyItemInserted(realList.size() - 1);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!realList.isEmpty())
                    {
                        // Removes the placeholder, relying on it still being the last entry when
                        // the delay ends.
                        realList.remove(realList.size() - 1);
                        adapter.notifyItemRemoved(realList.size());
                    }
                    // Example: with 50 shown and 120 in mockList, indices 50..99 are copied,
                    // giving 100. The next call copies 100..119 and then stops, because i reaches
                    // mockList.size() and the two sizes are equal.
                    int start = realList.size();
                    int end = start + 50;

                    for (int i = start; i < end; i++)
                    {
                        if (realList.size() != mockList.size() && i < mockList.size())
                            realList.add(mockList.get(i));
                    }
                    adapter.setLoaded();
                    adapter.notifyDataSetChanged();
                }
            }, 2000);
        }
    }

    public static void handleLoadMore(final List<Apartment> realList, final List<Apartment> mockList,
                                      final ApartmentAdapter adapter)
    {
        if (!mockList.isEmpty())
        {
            // Same steps and bounds as the sale overload above.
            realList.add(null);
            adapter.notifyItemInserted(realList.size() - 1);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!realList.isEmpty())
                    {
                        realList.remove(realList.size() - 1);
                        adapter.notifyItemRemoved(realList.size());
                    }
                    int start = realList.size();
                    int end = start + 50;

                    for (int i = start; i < end; i++)
                    {
                        if (realList.size() != mockList.size() && i < mockList.size())
                            realList.add(mockList.get(i));
                    }
                    adapter.setLoaded();
                    adapter.notifyDataSetChanged();
                }
            }, 2000);
        }
    }
}
