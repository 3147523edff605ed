/*
 * Connects a TOSAdapter.TOSViewHolder to its row layout. The constructor finds the R.id.tv_tos
 * view in the given source and assigns it to mTextViewTOS. unbind later clears that field and the
 * held target.
 */
package com.valsaza.itamarreni.sublet.terms_of_service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class TOSAdapter$TOSViewHolder_ViewBinding implements Unbinder
{
    private TOSAdapter.TOSViewHolder target;

    @UiThread
    public TOSAdapter$TOSViewHolder_ViewBinding(TOSAdapter.TOSViewHolder target, View source)
    {
        this.target = target;

        target.mTextViewTOS = Utils.findRequiredViewAsType(source, R.id.tv_tos, "field 'mTextViewTOS'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        TOSAdapter.TOSViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewTOS = null;
    }
}
