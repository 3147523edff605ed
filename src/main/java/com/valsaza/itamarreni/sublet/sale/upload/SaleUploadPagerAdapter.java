package com.valsaza.itamarreni.sublet.sale.upload;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valsaza.itamarreni.sublet.sale.upload.description.SaleDescriptionFragment;
import com.valsaza.itamarreni.sublet.sale.upload.image.SaleImageFragment;
import com.valsaza.itamarreni.sublet.sale.upload.personal_details.SalePersonalDetailsFragment;
import com.valsaza.itamarreni.sublet.sale.upload.property_content.SalePropertyContentFragment;
import com.valsaza.itamarreni.sublet.sale.upload.property_details.SalePropertyDetailsFragment;

/**
 * ============================================================================
 * SaleUploadPagerAdapter is the ViewPager adapter.
 * <p>
 */
public class SaleUploadPagerAdapter extends FragmentStatePagerAdapter {
  /**
   * Filled when the adapter is built, so each adapter instance hands out its own five fragment
   * objects. Keys 0 to 4 give the step order shown by the pager.
   */
  private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();

  {
    mRegisteredFragments.append(0, SalePersonalDetailsFragment.newInstance());
    mRegisteredFragments.append(1, SaleImageFragment.newInstance());
    mRegisteredFragments.append(2, SalePropertyDetailsFragment.newInstance());
    mRegisteredFragments.append(3, SaleDescriptionFragment.newInstance());
    mRegisteredFragments.append(4, SalePropertyContentFragment.newInstance());
  }

  public SaleUploadPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    // Returns null for a position with no entry, such as 5 or -1.
    return mRegisteredFragments.get(position);
  }

  @Override
  public int getCount() {
    // Always 5, the number of entries added in the initializer block.
    return mRegisteredFragments.size();
  }
}
