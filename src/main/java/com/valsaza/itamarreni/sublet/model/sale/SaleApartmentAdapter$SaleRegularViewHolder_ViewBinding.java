/*
 * Connects each view field of a regular sale row holder to the view with the matching id in the
 * inflated row, and nulls them all again on unbind. Lookups run once in the constructor, where a
 * missing id or a view of the wrong type fails right away, so the regular row layout must hold all
 * eleven ids used here. Unbind releases the holder first and is one-shot; a second call throws.
 */
package com.valsaza.itamarreni.sublet.model.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.diagonallayout.DiagonalLayout;
import com.valsaza.itamarreni.sublet.R;

public class SaleApartmentAdapter$SaleRegularViewHolder_ViewBinding implements Unbinder {
  private SaleApartmentAdapter.SaleRegularViewHolder target;

  public SaleApartmentAdapter$SaleRegularViewHolder_ViewBinding(
      SaleApartmentAdapter.SaleRegularViewHolder target, View source) {
    this.target = target;

    // The card and the image looked up here are the two views that the holder later gives click
    // handlers to, and their ids are what its onClick switches on.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_regular_ad, "field 'mCardView'", CardView.class);
    // iv_image is the same id the promoted row uses for its picture.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_regular_city, "field 'mTextViewCity'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_regular_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_regular_price, "field 'mTextViewPrice'", TextView.class);
    target.mTextViewUpToDate = Utils.findRequiredViewAsType(source, R.id.tv_up_to_date, "field 'mTextViewUpToDate'", TextView.class);
    target.mTextViewRooms = Utils.findRequiredViewAsType(source, R.id.tv_regular_rooms, "field 'mTextViewRooms'", TextView.class);
    target.mTextViewFloor = Utils.findRequiredViewAsType(source, R.id.tv_regular_floor, "field 'mTextViewFloor'", TextView.class);
    target.mTextViewParking = Utils.findRequiredViewAsType(source, R.id.tv_regular_parking, "field 'mTextViewParking'", TextView.class);
    target.mTextViewSize = Utils.findRequiredViewAsType(source, R.id.tv_regular_size, "field 'mTextViewSize'", TextView.class);
    target.mDiagonalLayoutRealEstate = Utils.findRequiredViewAsType(source, R.id.dl_real_estate, "field 'mDiagonalLayoutRealEstate'", DiagonalLayout.class);
  }

  @Override
  public void unbind() {
    SaleApartmentAdapter.SaleRegularViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling fields is what makes the null check above catch a
    // repeated unbind.
    this.target = null;

    target.mCardView = null;
    target.mImageView = null;
    target.mTextViewCity = null;
    target.mTextViewAddress = null;
    target.mTextViewPrice = null;
    target.mTextViewUpToDate = null;
    target.mTextViewRooms = null;
    target.mTextViewFloor = null;
    target.mTextViewParking = null;
    target.mTextViewSize = null;
    target.mDiagonalLayoutRealEstate = null;
  }
}
