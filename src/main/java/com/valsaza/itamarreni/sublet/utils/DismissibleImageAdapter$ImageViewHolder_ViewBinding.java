/*
 * Binds a DismissibleImageAdapter.ImageViewHolder to its row. The constructor finds the
 * R.id.civ_image view in source, requires it to be a DismissibleImageView, and stores it in
 * mImageView. unbind clears that field and the held target.
 */
package com.valsaza.itamarreni.sublet.utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dmallcott.dismissibleimageview.DismissibleImageView;
import com.valsaza.itamarreni.sublet.R;

public class DismissibleImageAdapter$ImageViewHolder_ViewBinding implements Unbinder
{
    private DismissibleImageAdapter.ImageViewHolder target;

    @UiThread
    public DismissibleImageAdapter$ImageViewHolder_ViewBinding(DismissibleImageAdapter.ImageViewHolder target, View source)
    {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.civ_image, "field 'mImageView'",
                DismissibleImageView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        DismissibleImageAdapter.ImageViewHolder target = this.target;
        // Throws on a second unbind, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
    }
}
