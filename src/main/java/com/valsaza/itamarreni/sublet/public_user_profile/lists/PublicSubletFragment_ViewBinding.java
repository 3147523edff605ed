/*
 * Assigns PublicSubletFragment's RecyclerView and no-ads TextView from the inflated view when
 * bound, and sets them back to null on unbind.
 */
package com.valsaza.itamarreni.sublet.public_user_profile.lists;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class PublicSubletFragment_ViewBinding implements Unbinder {
  private PublicSubletFragment target;

  public PublicSubletFragment_ViewBinding(PublicSubletFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_public_lists, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewNoAds = Utils.findRequiredViewAsType(source, R.id.tv_no_ads_found, "field 'mTextViewNoAds'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicSubletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target means a second unbind reaches the exception above rather than running twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewNoAds = null;
  }
}
