/*
 * Binds the ad row holder to its layout: the constructor finds the required banner AdView by id in
 * the inflated item and stores it on the holder. unbind clears that field again.
 */
package com.valsaza.itamarreni.sublet.model.search_apartment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.valsaza.itamarreni.sublet.R;

public class SearchApartmentAdapter$SearchAdViewHolder_ViewBinding implements Unbinder {
  private SearchApartmentAdapter.SearchAdViewHolder target;

  public SearchApartmentAdapter$SearchAdViewHolder_ViewBinding(
      SearchApartmentAdapter.SearchAdViewHolder target, View source) {
    this.target = target;

    target.mAdView = Utils.findRequiredViewAsType(source, R.id.av_big_banner, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    SearchApartmentAdapter.SearchAdViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
  }
}
