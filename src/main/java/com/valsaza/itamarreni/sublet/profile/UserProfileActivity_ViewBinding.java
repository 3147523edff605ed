/*
 * Connects UserProfileActivity to its layout: it looks up the list view by id into mListView and
 * makes the back button call onBackButtonClicked, and unbind undoes both.
 */
package com.valsaza.itamarreni.sublet.profile;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  private View btnProfileBack;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Uses the window's decor view as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_profile_back, "method 'onBackButtonClicked'");
    btnProfileBack = view;
    // The debouncing listener ignores further clicks until its reset has run on the main thread,
    // so a quick double tap calls onBackButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    btnProfileBack.setOnClickListener(null);
    btnProfileBack = null;
  }
}
