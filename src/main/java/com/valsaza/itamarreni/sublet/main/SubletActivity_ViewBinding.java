/*
 * Binds SubletActivity's toolbar and title fields by id, searching the given root view or, by
 * default, the window's decor view, and fails at bind time if either view is missing. unbind nulls
 * both fields and drops the target, so a second unbind throws.
 */
package com.valsaza.itamarreni.sublet.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class SubletActivity_ViewBinding implements Unbinder {
    private SubletActivity target;

    public SubletActivity_ViewBinding(SubletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubletActivity_ViewBinding(SubletActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_title, "field 'mTextViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SubletActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTextViewTitle = null;
    }
}
