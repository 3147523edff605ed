/*
 * Fills the load-more row holder's progress bar field from the inflated row and empties it on
 * unbind; unbind works once, since it drops the holder and a second call throws.
 */
package com.valsaza.itamarreni.sublet.model.sale;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class SaleApartmentAdapter$LoadMoreHolder_ViewBinding implements Unbinder {
  private SaleApartmentAdapter.LoadMoreHolder target;

  public SaleApartmentAdapter$LoadMoreHolder_ViewBinding(SaleApartmentAdapter.LoadMoreHolder target,
      View source) {
    this.target = target;

    // Fails here if the row layout has no view with this id or it is not a ProgressBar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SaleApartmentAdapter.LoadMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
