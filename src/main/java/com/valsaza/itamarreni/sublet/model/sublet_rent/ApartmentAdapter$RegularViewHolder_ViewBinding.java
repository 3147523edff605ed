/*
 * Attaches the eleven view fields of a RegularViewHolder to children of the inflated regular-ad
 * layout and detaches them on unbind. ButterKnife.bind in the holder's constructor builds this
 * object before the holder registers its click listener on mCardView and mImageView, so both are
 * already set by then. unbind may run only once: it takes target, nulls the stored reference and
 * then every field.
 */
package com.valsaza.itamarreni.sublet.model.sublet_rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.diagonallayout.DiagonalLayout;
import com.valsaza.itamarreni.sublet.R;

public class ApartmentAdapter$RegularViewHolder_ViewBinding implements Unbinder
{
    private ApartmentAdapter.RegularViewHolder target;

    public ApartmentAdapter$RegularViewHolder_ViewBinding(ApartmentAdapter.RegularViewHolder target, View source)
    {
        this.target = target;

        // Each lookup searches source by id and throws IllegalStateException if the view is
        // missing or not of the requested class; the quoted field name only appears in that
        // message.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_regular_ad, "field 'mCardView'", CardView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
        target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_regular_city, "field 'mTextViewCity'", TextView.class);
        target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_regular_address, "field 'mTextViewAddress'", TextView.class);
        target.mTextViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_regular_price, "field 'mTextViewPrice'", TextView.class);
        target.mTextViewUpToDate = Utils.findRequiredViewAsType(source, R.id.tv_up_to_date, "field 'mTextViewUpToDate'", TextView.class);
        target.mTextViewRooms = Utils.findRequiredViewAsType(source, R.id.tv_regular_rooms, "field 'mTextViewRooms'", TextView.class);
        target.mTextViewFloor = Utils.findRequiredViewAsType(source, R.id.tv_regular_floor, "field 'mTextViewFloor'", TextView.class);
        // mTextViewPartners is filled from the tv_regular_parking id, so that is the view whose
        // text onBindViewHolder sets from getPartners().
        target.mTextViewPartners = Utils.findRequiredViewAsType(source, R.id.tv_regular_parking, "field 'mTextViewPartners'", TextView.class);
        target.mTextViewSize = Utils.findRequiredViewAsType(source, R.id.tv_regular_size, "field 'mTextViewSize'", TextView.class);
        target.mDiagonalLayoutRealEstate = Utils.findRequiredViewAsType(source, R.id.dl_real_estate, "field 'mDiagonalLayoutRealEstate'", DiagonalLayout.class);
    }

    @Override
    public void unbind()
    {
        ApartmentAdapter.RegularViewHolder target = this.target;
        // A null target means unbind already ran; throwing here stops a double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardView = null;
        target.mImageView = null;
        target.mTextViewCity = null;
        target.mTextViewAddress = null;
        target.mTextViewPrice = null;
        target.mTextViewUpToDate = null;
        target.mTextViewRooms = null;
        target.mTextViewFloor = null;
        target.mTextViewPartners = null;
        target.mTextViewSize = null;
        target.mDiagonalLayoutRealEstate = null;
    }
}
