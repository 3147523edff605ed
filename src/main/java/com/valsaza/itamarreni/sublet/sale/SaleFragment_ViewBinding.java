/*
 * Connects SaleFragment's view fields and click handlers to a view hierarchy. The constructor
 * looks up each id in source, casts the view and assigns the matching field, then attaches
 * debounced listeners that call onScrollUpClicked and onAdvancedSearchClicked. unbind reverses
 * this by setting the fields to null and detaching the listeners, and it may run only once per
 * binding.
 */
package com.valsaza.itamarreni.sublet.sale;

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

/**
 * Holds the target and the two clickable views so that unbind can detach their listeners later.
 */
public class SaleFragment_ViewBinding implements Unbinder {
  private SaleFragment target;

  private View viewBtnScrollUp;

  private View viewBtnAdvancedSearch;

  @UiThread
  public SaleFragment_ViewBinding(final SaleFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from
    // source or has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_apartment_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEditTextSearch'", MaterialSearchBar.class);
    target.mTextViewNoAdsFound = Utils.findRequiredViewAsType(source, R.id.tv_no_ads_found, "field 'mTextViewNoAdsFound'", TextView.class);
    // This view carries both a field and a click handler, so it is found once, cast for the field
    // and kept in viewBtnScrollUp for unbind.
    view = Utils.findRequiredView(source, R.id.btn_scroll_up, "field 'mButtonScrollUp' and method 'onScrollUpClicked'");
    target.mButtonScrollUp = Utils.castView(view, R.id.btn_scroll_up, "field 'mButtonScrollUp'", Button.class);
    viewBtnScrollUp = view;
    // The debouncing listener ignores rapid repeated taps, so one tap scrolls once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollUpClicked();
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The advanced-search button has a handler but no field, so it is only stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_advanced_search, "method 'onAdvancedSearchClicked'");
    viewBtnAdvancedSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvancedSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEditTextSearch = null;
    target.mTextViewNoAdsFound = null;
    target.mButtonScrollUp = null;
    target.mAppBarLayout = null;

    // Detaching the listeners stops clicks from calling into a fragment whose view fields are now
    // null.
    viewBtnScrollUp.setOnClickListener(null);
    viewBtnScrollUp = null;
    viewBtnAdvancedSearch.setOnClickListener(null);
    viewBtnAdvancedSearch = null;
  }
}
