/*
 * Connects each view field of a PromotedViewHolder to the matching child of the inflated
 * promoted-ad layout, and later releases them. ButterKnife.bind in the holder's constructor
 * creates this object, whose constructor fills all twelve fields from source. unbind then clears
 * target first and nulls every field, so the holder stops holding views. The two steps must come
 * in that order, and each runs once.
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

public class ApartmentAdapter$PromotedViewHolder_ViewBinding implements Unbinder
{
    private ApartmentAdapter.PromotedViewHolder target;

    public ApartmentAdapter$PromotedViewHolder_ViewBinding(ApartmentAdapter.PromotedViewHolder target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent from source or the view has another type. A layout missing any of these ids
        // therefore fails while the holder is built, rather than later in onBindViewHolder.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.cv_layout, "field 'mLayout'", CardView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImage'", ImageView.class);
        target.mPromoted = Utils.findRequiredViewAsType(source, R.id.tv_promoted, "field 'mPromoted'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
        target.mViewCount = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'mViewCount'", TextView.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mCity'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
        target.mRoomsNumber = Utils.findRequiredViewAsType(source, R.id.tv_rooms, "field 'mRoomsNumber'", TextView.class);
        target.mSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mSize'", TextView.class);
        target.mFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'mFloor'", TextView.class);
        target.mPartners = Utils.findRequiredViewAsType(source, R.id.tv_partners, "field 'mPartners'", TextView.class);
        target.mDiagonalLayoutRealEstate = Utils.findRequiredViewAsType(source, R.id.dl_real_estate, "field 'mDiagonalLayoutRealEstate'", DiagonalLayout.class);
    }

    @Override
    public void unbind()
    {
        ApartmentAdapter.PromotedViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw at the null check above.
        this.target = null;

        target.mLayout = null;
        target.mImage = null;
        target.mPromoted = null;
        target.mPrice = null;
        target.mViewCount = null;
        target.mCity = null;
        target.mAddress = null;
        target.mRoomsNumber = null;
        target.mSize = null;
        target.mFloor = null;
        target.mPartners = null;
        target.mDiagonalLayoutRealEstate = null;
    }
}
