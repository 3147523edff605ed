/*
 * Connects SubletFragment's annotated fields and click handlers to views in the inflated layout.
 * The constructor looks up each id in the source view, stores the typed view in the fragment's
 * field, and attaches click listeners for the scroll-up and advanced-search buttons. unbind later
 * clears those fields and listeners and can run only once.
 */
package com.valsaza.itamarreni.sublet.sublet_rent;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.valsaza.itamarreni.sublet.R;

public class SubletFragment_ViewBinding implements Unbinder {
    private SubletFragment target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners.
     */
    private View view7f0a008c;

    private View view7f0a00ac;

    public SubletFragment_ViewBinding(final SubletFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup: if the id is missing or the view has the wrong type, it throws with
        // the quoted field name rather than leaving null.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_apartment_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEditTextSearch'", MaterialSearchBar.class);
        target.mTextViewNoAdsFound = Utils.findRequiredViewAsType(source, R.id.tv_no_ads_found, "field 'mTextViewNoAdsFound'", TextView.class);
        // This view is used for both a field and a click handler, so it is looked up once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.btn_scroll_up, "field 'mButtonScrollUp' and method 'onScrollUpButtonClicked'");
        target.mButtonScrollUp = Utils.castView(view, R.id.btn_scroll_up, "field 'mButtonScrollUp'", Button.class);
        view7f0a00ac = view;
        // The debouncing listener drops rapid repeat clicks before it calls the fragment's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScrollUpButtonClicked();
            }
        });
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        // Only a click handler is bound for this id; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_advanced_search, "method 'onAdvancedSearchClicked'");
        view7f0a008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, because the handler disables and re-enables it.
                target.onAdvancedSearchClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubletFragment target = this.target;
        // Calling unbind a second time throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEditTextSearch = null;
        target.mTextViewNoAdsFound = null;
        target.mButtonScrollUp = null;
        target.mAppBarLayout = null;

        // The listeners are removed so these views no longer reach the fragment through the
        // anonymous classes.
        view7f0a00ac.setOnClickListener(null);
        view7f0a00ac = null;
        view7f0a008c.setOnClickListener(null);
        view7f0a008c = null;
    }
}
