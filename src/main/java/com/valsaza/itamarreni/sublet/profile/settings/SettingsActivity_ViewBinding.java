/*
 * Connects SettingsActivity to its layout. It stores the language selector in
 * mSwipeSelectorLanguage and gives the back button a debounced listener that calls
 * onBackButtonClicked. That button is kept in a field so unbind can detach its listener. unbind
 * clears both and throws on a second call.
 */
package com.valsaza.itamarreni.sublet.profile.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.roughike.swipeselector.SwipeSelector;
import com.valsaza.itamarreni.sublet.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view7f0a00b4;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step, so a missing id or a view of another type fails at bind time.
    target.mSwipeSelectorLanguage = Utils.findRequiredViewAsType(source, R.id.ss_language, "field 'mSwipeSelectorLanguage'", SwipeSelector.class);
    view = Utils.findRequiredView(source, R.id.btn_settings_back, "method 'onBackButtonClicked'");
    view7f0a00b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Nulling target first makes any repeated unbind throw here before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeSelectorLanguage = null;

    view7f0a00b4.setOnClickListener(null);
    view7f0a00b4 = null;
  }
}
