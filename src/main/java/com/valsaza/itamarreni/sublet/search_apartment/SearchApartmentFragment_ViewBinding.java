/*
 * Binds and releases the views of SearchApartmentFragment for ButterKnife. The constructor looks
 * up each of the four views by id in the inflated layout and assigns it to the fragment's field,
 * and unbind() sets those fields back to null. The target is held until unbind, so a second unbind
 * call throws.
 */
package com.valsaza.itamarreni.sublet.search_apartment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lapism.searchview.widget.SearchView;
import com.valsaza.itamarreni.sublet.R;

public class SearchApartmentFragment_ViewBinding implements Unbinder {
  private SearchApartmentFragment target;

  public SearchApartmentFragment_ViewBinding(SearchApartmentFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // is used in that failure message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_apartments, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchViewInput = Utils.findRequiredViewAsType(source, R.id.et_search_apartment_input, "field 'mSearchViewInput'", SearchView.class);
    target.mTextViewNoAdsFound = Utils.findRequiredViewAsType(source, R.id.tv_search_no_ads, "field 'mTextViewNoAdsFound'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchApartmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSearchViewInput = null;
    target.mTextViewNoAdsFound = null;
  }
}
