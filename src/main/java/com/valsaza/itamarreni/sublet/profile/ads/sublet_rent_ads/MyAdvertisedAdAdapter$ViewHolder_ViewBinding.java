/*
 * Fills the ten view fields of an ad-list row holder from views looked up by id in the row's root
 * view, and nulls them again on unbind. Each lookup fails at once if the id is absent from the row
 * or the view has a different type, so layout and holder fields must stay in step. Unbinding works
 * once only.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dmallcott.dismissibleimageview.DismissibleImageView;
import com.valsaza.itamarreni.sublet.R;

public class MyAdvertisedAdAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses this to detect a second call.
     */
    private MyAdvertisedAdAdapter.ViewHolder target;

    public MyAdvertisedAdAdapter$ViewHolder_ViewBinding(MyAdvertisedAdAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the id cannot be found in
        // source or has the wrong type.
        target.mRelativeLayoutActive = Utils.findRequiredViewAsType(source, R.id.rl_active, "field 'mRelativeLayoutActive'", RelativeLayout.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_grid_image, "field 'mImageView'", DismissibleImageView.class);
        target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_grid_city, "field 'mTextViewCity'", TextView.class);
        target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_grid_address, "field 'mTextViewAddress'", TextView.class);
        target.mTextViewActive = Utils.findRequiredViewAsType(source, R.id.tv_grid_active, "field 'mTextViewActive'", TextView.class);
        target.mTextViewContract = Utils.findRequiredViewAsType(source, R.id.tv_grid_contract, "field 'mTextViewContract'", TextView.class);
        target.mButtonDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mButtonDelete'", Button.class);
        target.mButtonEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mButtonEdit'", Button.class);
        target.mButtonPromote = Utils.findRequiredViewAsType(source, R.id.btn_edit_promote, "field 'mButtonPromote'", Button.class);
        target.mButtonBump = Utils.findRequiredViewAsType(source, R.id.btn_edit_bump, "field 'mButtonBump'", Button.class);
    }

    @Override
    public void unbind() {
        MyAdvertisedAdAdapter.ViewHolder target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared before the holder's fields, so the binding no
        // longer holds the holder.
        this.target = null;

        target.mRelativeLayoutActive = null;
        target.mImageView = null;
        target.mTextViewCity = null;
        target.mTextViewAddress = null;
        target.mTextViewActive = null;
        target.mTextViewContract = null;
        target.mButtonDelete = null;
        target.mButtonEdit = null;
        target.mButtonPromote = null;
        target.mButtonBump = null;
    }
}
