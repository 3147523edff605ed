/*
 * Connects a PersonalInformationActivity to its layout. The constructor looks up four views under
 * a root view and stores three of them in the activity's fields. It gives each of the four a
 * debounced click listener that calls an activity handler, and keeps each of those views in its
 * own field. unbind reverses this by clearing the activity's fields and detaching the listeners,
 * and it can succeed only once per binding.
 */
package com.valsaza.itamarreni.sublet.profile.personal_information;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsaza.itamarreni.sublet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View view7f0a00ef;

  private View view7f0a009c;

  private View view7f0a009a;

  private View view7f0a00a5;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs; otherwise the required lookups throw.
   */
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing from the
    // layout, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.civ_personal_image, "field 'mImageView' and method 'onChangeImageClicked'");
    target.mImageView = Utils.castView(view, R.id.civ_personal_image, "field 'mImageView'", CircleImageView.class);
    view7f0a00ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_user_name, "field 'mButtonUserName' and method 'onChangeNameButtonClicked'");
    target.mButtonUserName = Utils.castView(view, R.id.btn_edit_user_name, "field 'mButtonUserName'", Button.class);
    view7f0a009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNameButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_on_me, "field 'mTextViewOnMe' and method 'onEditOnMeButtonClicked'");
    // The view behind btn_edit_on_me is only required to be a TextView, so a Button there also
    // passes the cast.
    target.mTextViewOnMe = Utils.castView(view, R.id.btn_edit_on_me, "field 'mTextViewOnMe'", TextView.class);
    view7f0a009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditOnMeButtonClicked();
      }
    });
    // The back button gets a listener but no activity field, so unbind has nothing of the
    // activity's to clear for it.
    view = Utils.findRequiredView(source, R.id.btn_personal_information_back, "method 'onBackButtonClicked'");
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw here instead of running the
    // clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mButtonUserName = null;
    target.mTextViewOnMe = null;

    // Detaching each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    view7f0a00ef.setOnClickListener(null);
    view7f0a00ef = null;
    view7f0a009c.setOnClickListener(null);
    view7f0a009c = null;
    view7f0a009a.setOnClickListener(null);
    view7f0a009a = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
  }
}
