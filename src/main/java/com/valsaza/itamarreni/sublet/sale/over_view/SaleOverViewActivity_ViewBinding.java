/*
 * Looks up the sale overview screen's views in a root view and stores them in the activity's
 * fields, failing at once if a required view is missing or has the wrong type. Six views also get
 * click listeners that forward to the activity's handlers. Those views are kept in private fields
 * so that unbind can detach their listeners. unbind may run only once, and afterwards the
 * activity's bound fields are all null.
 */
package com.valsaza.itamarreni.sublet.sale.over_view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.diagonallayout.DiagonalLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.rd.PageIndicatorView;
import com.valsaza.itamarreni.sublet.R;

/**
 * ============================================================================
 * View bindings and click listeners for SaleOverViewActivity.
 * <p>
 */
public class SaleOverViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SaleOverViewActivity target;

  /**
   * Each of these fields holds a view whose click listener is set in the constructor, so unbind
   * can remove that listener later.
   */
  private View view7f0a0349;

  private View view7f0a00a4;

  private View view7f0a0088;

  private View view7f0a0089;

  private View view7f0a00b5;

  private View view7f0a01ba;

  public SaleOverViewActivity_ViewBinding(SaleOverViewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SaleOverViewActivity_ViewBinding(final SaleOverViewActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mViewPager'", ViewPager.class);
    target.mStepIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mStepIndicator'", PageIndicatorView.class);
    target.mCircleImageViewUser = Utils.findRequiredViewAsType(source, R.id.civ_ad_user_image, "field 'mCircleImageViewUser'", CircularImageView.class);
    // The name text view is both a bound field and a click target, so it is fetched once and then
    // cast, instead of using the single typed lookup that plain fields use.
    view = Utils.findRequiredView(source, R.id.tv_ad_name, "field 'mTextViewName' and method 'onNameClicked'");
    target.mTextViewName = Utils.castView(view, R.id.tv_ad_name, "field 'mTextViewName'", TextView.class);
    view7f0a0349 = view;
    // ButterKnife's debouncing listener ignores taps that arrive before the previous click's reset
    // has run on the main thread, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked();
      }
    });
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_ad_city, "field 'mTextViewCity'", TextView.class);
    target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_ad_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_ad_price, "field 'mTextViewPrice'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewRooms = Utils.findRequiredViewAsType(source, R.id.tv_ad_rooms, "field 'mTextViewRooms'", TextView.class);
    target.mTextViewParking = Utils.findRequiredViewAsType(source, R.id.tv_ad_parking, "field 'mTextViewParking'", TextView.class);
    target.mTextViewFloor = Utils.findRequiredViewAsType(source, R.id.tv_ad_floor, "field 'mTextViewFloor'", TextView.class);
    target.mTextViewSize = Utils.findRequiredViewAsType(source, R.id.tv_ad_size, "field 'mTextViewSize'", TextView.class);
    target.mTextViewToilets = Utils.findRequiredViewAsType(source, R.id.tv_ad_toilets, "field 'mTextViewToilets'", TextView.class);
    target.mTextViewBathrooms = Utils.findRequiredViewAsType(source, R.id.tv_ad_bathrooms, "field 'mTextViewBathrooms'", TextView.class);
    target.mTextViewEntrance = Utils.findRequiredViewAsType(source, R.id.tv_entrance_date, "field 'mTextViewEntrance'", TextView.class);
    target.mButtonFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mButtonFinish'", Button.class);
    target.mDiagonalLayoutRealEstate = Utils.findRequiredViewAsType(source, R.id.dl_real_estate, "field 'mDiagonalLayoutRealEstate'", DiagonalLayout.class);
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
        // Only the share handler receives the clicked view; the other handlers take no arguments.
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
    // The ten toggles are looked up from ct_ac through ct_balcony in a fixed order that matches
    // the keys savePropertyContent writes for indices 0 to 9. Every lookup is required, so no null
    // is filtered out and the list always holds ten entries.
    target.mLabelToggles = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ct_ac, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_bars, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_garden, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_warehouse, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_renovation, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_rss, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_handicapped, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_unit, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_elevator, "field 'mLabelToggles'", LabelToggle.class), 
        Utils.findRequiredViewAsType(source, R.id.ct_balcony, "field 'mLabelToggles'", LabelToggle.class));
  }

  @Override
  public void unbind() {
    SaleOverViewActivity target = this.target;
    // The target is copied to a local and the field is cleared first, so a second unbind throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mStepIndicator = null;
    target.mCircleImageViewUser = null;
    target.mTextViewName = null;
    target.mTextViewCity = null;
    target.mTextViewAddress = null;
    target.mTextViewPrice = null;
    target.mTextViewDescription = null;
    target.mTextViewRooms = null;
    target.mTextViewParking = null;
    target.mTextViewFloor = null;
    target.mTextViewSize = null;
    target.mTextViewToilets = null;
    target.mTextViewBathrooms = null;
    target.mTextViewEntrance = null;
    target.mButtonFinish = null;
    target.mDiagonalLayoutRealEstate = null;
    target.mLabelToggles = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from its
    // view; the view field is then cleared too.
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
