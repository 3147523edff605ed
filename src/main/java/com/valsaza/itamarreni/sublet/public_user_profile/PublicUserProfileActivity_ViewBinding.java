/*
 * Connects a PublicUserProfileActivity to its layout. The constructor stores six child views on
 * the activity's fields and attaches click listeners that call onButtonOnMeClicked and
 * onBackButtonClicked. The two clickable views are kept in fields, so unbind can detach their
 * listeners and clear every field the constructor set.
 */
package com.valsaza.itamarreni.sublet.public_user_profile;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.valsaza.itamarreni.sublet.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PublicUserProfileActivity_ViewBinding implements Unbinder {
  private PublicUserProfileActivity target;

  /**
   * Kept only so that unbind can remove the listener set on cv_on_me.
   */
  private View view7f0a0136;

  /**
   * Kept only so that unbind can remove the listener set on btn_public_profile_back.
   */
  private View view7f0a00aa;

  public PublicUserProfileActivity_ViewBinding(PublicUserProfileActivity target) {
    // This form searches the window's decor view, so it must run after setContentView has put the
    // layout in place.
    this(target, target.getWindow().getDecorView());
  }

  public PublicUserProfileActivity_ViewBinding(final PublicUserProfileActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_public_ads, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_public_profile_name, "field 'mTextViewName'", TextView.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.civ_public_profile_image, "field 'mCircleImageView'", CircleImageView.class);
    target.mExpandableLayout = Utils.findRequiredViewAsType(source, R.id.el_on_me, "field 'mExpandableLayout'", ExpandableLayout.class);
    target.mTextViewOnMe = Utils.findRequiredViewAsType(source, R.id.tv_public_profile_on_me, "field 'mTextViewOnMe'", TextView.class);
    // The description string appears in the exception message when cv_on_me is not found.
    view = Utils.findRequiredView(source, R.id.cv_on_me, "method 'onButtonOnMeClicked'");
    view7f0a0136 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap calls the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonOnMeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_public_profile_back, "method 'onBackButtonClicked'");
    view7f0a00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PublicUserProfileActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTextViewName = null;
    target.mCircleImageView = null;
    target.mExpandableLayout = null;
    target.mTextViewOnMe = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f0a0136.setOnClickListener(null);
    view7f0a0136 = null;
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
  }
}
