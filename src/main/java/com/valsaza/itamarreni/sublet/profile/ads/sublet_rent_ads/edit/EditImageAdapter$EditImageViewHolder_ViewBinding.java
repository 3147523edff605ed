/*
 * Connects an EditImageViewHolder to its two row views and later releases them. The constructor
 * looks each view up by id in the row, and unbind sets the holder's fields to null so the row's
 * views are no longer referenced.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class EditImageAdapter$EditImageViewHolder_ViewBinding implements Unbinder {
    private EditImageAdapter.EditImageViewHolder target;

    public EditImageAdapter$EditImageViewHolder_ViewBinding(EditImageAdapter.EditImageViewHolder target, View source) {
        this.target = target;
        target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImage'", ImageView.class);
        target.mButtonDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_image, "field 'mButtonDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditImageAdapter.EditImageViewHolder target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mButtonDelete = null;
    }
}
