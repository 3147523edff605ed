/*
 * Wires the load-more row's progress bar into its holder when ButterKnife.bind runs in
 * LoadMoreHolder, and unbind drops that reference again.
 */
package com.valsaza.itamarreni.sublet.model.sublet_rent;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class ApartmentAdapter$LoadMoreHolder_ViewBinding implements Unbinder
{
  private ApartmentAdapter.LoadMoreHolder target;

  public ApartmentAdapter$LoadMoreHolder_ViewBinding(ApartmentAdapter.LoadMoreHolder target, View source)
  {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind()
  {
    ApartmentAdapter.LoadMoreHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
