/*
 * Binds the overview screen's views and click handlers to an OverViewActivity, and later unbinds
 * them. The constructor looks up every required view under a root view and stores it in the
 * activity's fields. It also attaches debounced click listeners that call the activity's handler
 * methods. The six clickable views are kept in this object's own fields, so unbind() can remove
 * their listeners after it has nulled the activity's fields. Each instance can be unbound only
 * once.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.over_view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.diagonallayout.DiagonalLayout;
import com.github.library.bubbleview.BubbleTextView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.rd.PageIndicatorView;
import com.valsaza.itamarreni.sublet.R;

/**
 * Holds the activity until unbind() sets it to null; that null is also how a second unbind is
 * detected.
 */
public class OverViewActivity_ViewBinding implements Unbinder {
  private OverViewActivity target;

  /**
   * Holds the same view as target.mTextViewName; it is kept here so its click listener can be
   * cleared even after the activity's field has been nulled.
   */
  private View view7f0a0349;

  /**
   * Each of these view fields exists only so unbind() can detach the listener set on it; none of
   * them is exposed to the activity.
   */
  private View view7f0a00a4;

  private View view7f0a0088;

  private View view7f0a0089;

  private View view7f0a00b5;

  private View view7f0a01ba;

  public OverViewActivity_ViewBinding(OverViewActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched;
    // the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OverViewActivity_ViewBinding(final OverViewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has the wrong type;
    // the quoted text only names the field in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mViewPager'", ViewPager.class);
    target.mStepIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mStepIndicator'", PageIndicatorView.class);
    target.mCircleImageViewUser = Utils.findRequiredViewAsType(source, R.id.civ_ad_user_image, "field 'mCircleImageViewUser'", CircularImageView.class);
    // The name text view is both a bound field and a click target, so it is fetched once untyped
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_ad_name, "field 'mTextViewName' and method 'onNameClicked'");
    target.mTextViewName = Utils.castView(view, R.id.tv_ad_name, "field 'mTextViewName'", TextView.class);
    view7f0a0349 = view;
    // A DebouncingOnClickListener drops a rapid repeat click, so a double tap does not run
    // onNameClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked();
      }
    });
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_ad_city, "field 'mTextViewCity'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_ad_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_ad_price, "field 'mTextViewPrice'", BubbleTextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewFromDate = Utils.findRequiredViewAsType(source, R.id.tv_ad_from_date, "field 'mTextViewFromDate'", TextView.class);
    target.mTextViewToDate = Utils.findRequiredViewAsType(source, R.id.tv_ad_to_date, "field 'mTextViewToDate'", TextView.class);
    target.mTextViewRooms = Utils.findRequiredViewAsType(source, R.id.tv_ad_rooms, "field 'mTextViewRooms'", TextView.class);
    target.mTextViewPartners = Utils.findRequiredViewAsType(source, R.id.tv_ad_partners, "field 'mTextViewPartners'", TextView.class);
    target.mTextViewFloor = Utils.findRequiredViewAsType(source, R.id.tv_ad_floor, "field 'mTextViewFloor'", TextView.class);
    target.mTextViewSize = Utils.findRequiredViewAsType(source, R.id.tv_ad_size, "field 'mTextViewSize'", TextView.class);
    target.mTextViewTax = Utils.findRequiredViewAsType(source, R.id.tv_over_view_tax, "field 'mTextViewTax'", TextView.class);
    target.mTextViewWater = Utils.findRequiredViewAsType(source, R.id.tv_over_view_water, "field 'mTextViewWater'", TextView.class);
    target.mTextViewElectricity = Utils.findRequiredViewAsType(source, R.id.tv_over_view_electricity, "field 'mTextViewElectricity'", TextView.class);
    target.mButtonFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mButtonFinish'", Button.class);
    target.mDiagonalLayoutRealEstate = Utils.findRequiredViewAsType(source, R.id.dl_real_estate, "field 'mDiagonalLayoutRealEstate'", DiagonalLayout.class);
    // The back, call, chat, share and route views are only click targets, so the activity gets no
    // field for them; they are reachable only through this object.
    view = Utils.findRequiredView(source, R.id.btn_over_view_back, "method 'onButtonBackClicked'");
    view7f0a00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ad_call, "method 'onButtonCallClicked'");
    view7f0a0088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ad_chat, "method 'onButtonChatClicked'");
    view7f0a0089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_ad, "method 'onShareButtonClicked'");
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, the share handler receives the clicked view.
        target.onShareButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_route, "method 'onRouteClicked'");
    view7f0a01ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRouteClicked();
      }
    });
    // Collects the twelve feature toggles into one list in argument order, from ct_ac at index 0
    // to ct_parking at index 11; code that indexes mLabelToggles depends on this order. The
    // required lookups throw instead of returning null, so the null filter never drops an entry
    // here.
    target.mLabelToggles = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ct_ac, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_pet, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_bathroom, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_garden, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_warehouse, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_renovation, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_furniture, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_elevator, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_unit, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_waterheat, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_balcony, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_parking, "field 'mLabelToggles'", LabelToggle.class));
  }

  @Override
  public void unbind() {
    OverViewActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding its views after unbinding; any
    // later use of them throws a NullPointerException.
    target.mViewPager = null;
    target.mStepIndicator = null;
    target.mCircleImageViewUser = null;
    target.mTextViewName = null;
    target.mTextViewCity = null;
    target.mTextViewAddress = null;
    target.mTextViewPrice = null;
    target.mTextViewDescription = null;
    target.mTextViewFromDate = null;
    target.mTextViewToDate = null;
    target.mTextViewRooms = null;
    target.mTextViewPartners = null;
    target.mTextViewFloor = null;
    target.mTextViewSize = null;
    target.mTextViewTax = null;
    target.mTextViewWater = null;
    target.mTextViewElectricity = null;
    target.mButtonFinish = null;
    target.mDiagonalLayoutRealEstate = null;
    target.mLabelToggles = null;

    // Removes each listener before dropping the reference, so the views no longer call back into
    // the activity.
    view7f0a0349.setOnClickListener(null);
    view7f0a0349 = null;
    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
    view7f0a0088.setOnClickListener(null);
    view7f0a0088 = null;
    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a01ba.setOnClickListener(null);
    view7f0a01ba = null;
  }
}
