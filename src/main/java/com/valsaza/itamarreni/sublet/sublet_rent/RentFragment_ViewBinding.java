/*
 * Connects RentFragment's annotated fields and click methods to views in the inflated layout. The
 * constructor looks up each id in the source view, casts the view into its field and attaches
 * debounced click listeners that call onScrollUpClicked and onAdvancedSearchClicked. The two
 * clicked views are kept so that unbind can remove their listeners. unbind nulls every field and
 * listener and can run only once.
 */
package com.valsaza.itamarreni.sublet.sublet_rent;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.valsaza.itamarreni.sublet.R;

public class RentFragment_ViewBinding implements Unbinder {
  private RentFragment target;

  private View view7f0a00ac;

  private View view7f0a008c;

  @UiThread
  public RentFragment_ViewBinding(final RentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has a different type, and the
    // string argument names the field or method in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_apartment_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEditTextSearch'", MaterialSearchBar.class);
    target.mTextViewNoAdsFound = Utils.findRequiredViewAsType(source, R.id.tv_no_ads_found, "field 'mTextViewNoAdsFound'", TextView.class);
    // findRequiredView and castView are used separately here because this one view serves both a
    // field and a click method.
    view = Utils.findRequiredView(source, R.id.btn_scroll_up, "field 'mButtonScrollUp' and method 'onScrollUpClicked'");
    target.mButtonScrollUp = Utils.castView(view, R.id.btn_scroll_up, "field 'mButtonScrollUp'", Button.class);
    view7f0a00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollUpClicked();
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_advanced_search, "method 'onAdvancedSearchClicked'");
    view7f0a008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvancedSearchClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentFragment target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEditTextSearch = null;
    target.mTextViewNoAdsFound = null;
    target.mButtonScrollUp = null;
    target.mAppBarLayout = null;

    // Removing the listeners drops their references to the fragment along with the stored views.
    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
    view7f0a008c.setOnClickListener(null);
    view7f0a008c = null;
  }
}
