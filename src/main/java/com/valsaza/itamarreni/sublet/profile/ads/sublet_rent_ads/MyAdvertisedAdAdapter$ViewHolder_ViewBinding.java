package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.dmallcott.dismissibleimageview.DismissibleImageView;
import com.valsaza.itamarreni.sublet.R;

/**
 * Binds each row field to its view id. ViewHolder attaches listeners right after binding, so every
 * lookup here has to succeed first.
 */
public class MyAdvertisedAdAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyAdvertisedAdAdapter.ViewHolder target;

    public MyAdvertisedAdAdapter$ViewHolder_ViewBinding(MyAdvertisedAdAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mRelativeLayoutActive = c_2.a(source, R.id.rl_active, "field 'mRelativeLayoutActive'", RelativeLayout.class);
        target.mImageView = c_2.a(source, R.id.iv_grid_image, "field 'mImageView'", DismissibleImageView.class);
        target.mTextViewCity = c_2.a(source, R.id.tv_grid_city, "field 'mTextViewCity'", TextView.class);
        target.mTextViewAddress = c_2.a(source, R.id.tv_grid_address, "field 'mTextViewAddress'", TextView.class);
        target.mTextViewActive = c_2.a(source, R.id.tv_grid_active, "field 'mTextViewActive'", TextView.class);
        target.mTextViewContract = c_2.a(source, R.id.tv_grid_contract, "field 'mTextViewContract'", TextView.class);
        target.mButtonDelete = c_2.a(source, R.id.btn_delete, "field 'mButtonDelete'", Button.class);
        target.mButtonEdit = c_2.a(source, R.id.btn_edit, "field 'mButtonEdit'", Button.class);
        target.mButtonPromote = c_2.a(source, R.id.btn_edit_promote, "field 'mButtonPromote'", Button.class);
        target.mButtonBump = c_2.a(source, R.id.btn_edit_bump, "field 'mButtonBump'", Button.class);
    }

    @Override
    public void unbind() {
        MyAdvertisedAdAdapter.ViewHolder target = this.target;
        // target is cleared before anything else, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field references are dropped; click listeners the holder attached stay on the
        // views.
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
