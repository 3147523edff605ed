/*
 * Binds EditSearchAdActivity's view fields and its three click handlers to views found under a
 * root view. The single-argument constructor uses the window's decor view as that root. Each
 * lookup is required and throws if the id is missing or the view has the wrong type; the label
 * string names the field or method in that error. unbind reverses all of it and can run once.
 */
package com.valsaza.itamarreni.sublet.profile.ads.search_ads.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class EditSearchAdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the null check there is what detects a second call.
   */
  private EditSearchAdActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view7f0a0375;

  private View view7f0a012f;

  private View view7f0a00b3;

  public EditSearchAdActivity_ViewBinding(EditSearchAdActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public EditSearchAdActivity_ViewBinding(final EditSearchAdActivity target, View source) {
    this.target = target;

    View view;
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_edit_search_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.tv_edit_search_phone, "field 'mTextViewPhone'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_search_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_edit_search_description, "field 'mTextViewDescription'", TextView.class);
    target.mExpandableLayout = Utils.findRequiredViewAsType(source, R.id.el_search_ad, "field 'mExpandableLayout'", ExpandableLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_search_ad, "method 'onEditButtonClicked'");
    view7f0a0375 = view;
    // A debouncing listener drops a repeat click that arrives right after the first one, so a
    // double tap does not open two edit dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_edit_search_ad, "method 'onLayoutClicked'");
    view7f0a012f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_edit_back, "method 'onBackButtonClicked'");
    view7f0a00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditSearchAdActivity target = this.target;
    // A second unbind throws instead of failing silently on fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewName = null;
    target.mTextViewPhone = null;
    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mExpandableLayout = null;

    // Removing the listeners breaks the views' references to the activity through the anonymous
    // classes.
    view7f0a0375.setOnClickListener(null);
    view7f0a0375 = null;
    view7f0a012f.setOnClickListener(null);
    view7f0a012f = null;
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
  }
}
