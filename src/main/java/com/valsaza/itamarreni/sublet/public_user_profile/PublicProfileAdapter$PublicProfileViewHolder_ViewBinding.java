/*
 * Binds and releases the view fields of a PublicProfileAdapter.PublicProfileViewHolder. The
 * constructor looks up six child views of the given row view by resource id and stores them on the
 * holder, and unbind clears those fields again. The constructor must run before any of the
 * holder's fields are read, and unbind may run only once per instance.
 */
package com.valsaza.itamarreni.sublet.public_user_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class PublicProfileAdapter$PublicProfileViewHolder_ViewBinding implements Unbinder {
  private PublicProfileAdapter.PublicProfileViewHolder target;

  public PublicProfileAdapter$PublicProfileViewHolder_ViewBinding(PublicProfileAdapter.PublicProfileViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the requested class, so a
    // row layout missing any of these ids fails here rather than later with a null field.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_regular_ad, "field 'mCardView'", CardView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_regular_city, "field 'mTextViewCity'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_regular_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_regular_price, "field 'mTextViewPrice'", TextView.class);
    target.mTextViewUpToDate = Utils.findRequiredViewAsType(source, R.id.tv_up_to_date, "field 'mTextViewUpToDate'", TextView.class);
  }

  public void unbind() {
    PublicProfileAdapter.PublicProfileViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mImageView = null;
    target.mTextViewCity = null;
    target.mTextViewAddress = null;
    target.mTextViewPrice = null;
    target.mTextViewUpToDate = null;
  }
}
