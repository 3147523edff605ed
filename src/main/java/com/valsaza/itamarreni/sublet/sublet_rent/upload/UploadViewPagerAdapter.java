/*
 * Supplies the six upload-form pages to a ViewPager in a fixed order. The pages sit in a
 * position-keyed SparseArray filled when the adapter is created, and getCount and getItem only
 * read that array.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valsaza.itamarreni.sublet.sublet_rent.upload.date.DateFragment;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.description.DescriptionFragment;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.image.ImageFragment;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.personal_details.PersonalDetailsFragment;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.property_content.PropertyContentFragment;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.property_details.PropertyDetailsFragment;

class UploadViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Each adapter instance creates its own page fragments, once. The key
     * is the page position, and DateFragment hard-codes positions 2 (back) and 4 (next), so
     * reordering here must update those calls.
     */
    private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();

    {
        // The instance initializer runs before the constructor body, so the array is full before
        // the pager first asks for a count. The pages are personal details, images, property
        // details, dates, description, then property content.
        mRegisteredFragments.append(0, PersonalDetailsFragment.newInstance());
        mRegisteredFragments.append(1, ImageFragment.newInstance());
        mRegisteredFragments.append(2, PropertyDetailsFragment.newInstance());
        mRegisteredFragments.append(3, DateFragment.newInstance());
        mRegisteredFragments.append(4, DescriptionFragment.newInstance());
        mRegisteredFragments.append(5, PropertyContentFragment.newInstance());
    }

    public UploadViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public int getCount() {
        return mRegisteredFragments.size();
    }

    /**
     * Returns the same fragment object for a position on every call; a position outside 0 to 5
     * yields null.
     */
    public Fragment getItem(int i) {
        return mRegisteredFragments.get(i);
    }
}
