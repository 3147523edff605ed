/*
 * Supplies the four public-profile ad lists as ViewPager pages: sublet, rent, sale and search
 * fragments. Each fragment is created once in the constructor for the same user token and stored
 * in a SparseArray keyed by position. getItem returns these stored instances rather than new ones,
 * and getPageTitle maps the same positions to string resources.
 */
package com.valsaza.itamarreni.sublet.public_user_profile;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.public_user_profile.lists.PublicRentFragment;
import com.valsaza.itamarreni.sublet.public_user_profile.lists.PublicSaleFragment;
import com.valsaza.itamarreni.sublet.public_user_profile.lists.PublicSearchFragment;
import com.valsaza.itamarreni.sublet.public_user_profile.lists.PublicSubletFragment;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private SparseArray<Fragment> mRegisteredFragments;

    public TabsPagerAdapter(Context context, FragmentManager fm, String token) {
        super(fm);
        mContext = context;

        // Init and append registered fragments.
        mRegisteredFragments = new SparseArray<Fragment>();
        mRegisteredFragments.append(0, PublicSubletFragment.newInstance(token));
        mRegisteredFragments.append(1, PublicRentFragment.newInstance(token));
        mRegisteredFragments.append(2, PublicSaleFragment.newInstance(token));
        mRegisteredFragments.append(3, PublicSearchFragment.newInstance(token));
    }

    @Override
    public int getCount() {
        // The count equals the number of fragments appended in the constructor, so positions run
        // from 0 to 3.
        return mRegisteredFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment, and a position with no entry yields null.
        return mRegisteredFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.sublet);
            case 1:
                return mContext.getString(R.string.rent);
            case 2:
                return mContext.getString(R.string.sale_apartment);
            case 3:
                return mContext.getString(R.string.search_apartment);
        }
        // Any position outside 0 to 3 gets an empty title.
        return "";
    }
}
