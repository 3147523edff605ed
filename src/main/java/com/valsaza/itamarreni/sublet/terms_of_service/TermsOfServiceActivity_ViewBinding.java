/*
 * Wires TermsOfServiceActivity to its layout. The constructor finds each annotated view in the
 * source view, stores it in the activity's fields, and attaches click listeners that forward Back,
 * Enter and Exit taps to onBackButtonClicked, onEnterClicked and onExitClicked. The three
 * clickable views are also kept here so unbind can detach their listeners. Construction must
 * happen on the UI thread after the content view is set, and unbind may run only once.
 */
package com.valsaza.itamarreni.sublet.terms_of_service;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class TermsOfServiceActivity_ViewBinding implements Unbinder
{
    private TermsOfServiceActivity target;

    /**
     * Each of these holds one clickable view found in the constructor and is kept only so unbind
     * can remove its click listener.
     */
    private View view7f0a00b6;
    private View view7f0a009d;
    private View view7f0a009e;

    @UiThread
    public TermsOfServiceActivity_ViewBinding(TermsOfServiceActivity target)
    {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermsOfServiceActivity_ViewBinding(final TermsOfServiceActivity target,
                                              View source)
    {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tos,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mCheckBoxAccept = Utils.findRequiredViewAsType(source, R.id.cb_accept_terms,
                "field 'mCheckBoxAccept'", CheckBox.class);
        View view;
        // findRequiredView throws if the id is missing, and castView throws if the view is not a
        // Button; the description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_terms_back,
                "field 'mButtonBack' and method 'onBackButtonClicked'");
        target.mButtonBack = Utils.castView(view, R.id.btn_terms_back, "field 'mButtonBack'",
                Button.class);
        view7f0a00b6 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed its
        // posted re-enable, so a quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onBackButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enter,
                "field 'mButtonEnter' and method 'onEnterClicked'");
        target.mButtonEnter = Utils.castView(view, R.id.btn_enter, "field 'mButtonEnter'",
                Button.class);
        view7f0a009d = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onEnterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit,
                "field 'mButtonExit' and method 'onExitClicked'");
        target.mButtonExit = Utils.castView(view, R.id.btn_exit, "field 'mButtonExit'",
                Button.class);
        view7f0a009e = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onExitClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        TermsOfServiceActivity target = this.target;
        // Clears all fields and listeners in one pass; calling it again throws because target is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCheckBoxAccept = null;
        target.mButtonBack = null;
        target.mButtonEnter = null;
        target.mButtonExit = null;

        view7f0a00b6.setOnClickListener(null);
        view7f0a00b6 = null;
        view7f0a009d.setOnClickListener(null);
        view7f0a009d = null;
        view7f0a009e.setOnClickListener(null);
        view7f0a009e = null;
    }
}
