/*
 * Connects BeforeUploadActivity to its inflated layout. The constructor looks up each view by id,
 * casts it into the matching activity field and attaches debounced click listeners that forward to
 * onFinishButtonClicked and onBackButtonClicked. unbind reverses this by nulling the fields and
 * detaching both listeners, and the binding can be released only once. Lookups go through the
 * findRequiredView helpers, which fail when a required id is absent, so the layout and the field
 * list must stay in step.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.over_view;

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

public class BeforeUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as already
   * released.
   */
  private BeforeUploadActivity target;

  /**
   * Kept so that unbind can remove the click listener from the finish button.
   */
  private View viewFinish;
  /**
   * The back button has no field in the activity, so this reference is the only handle unbind has
   * for detaching its listener.
   */
  private View viewBack;

  public BeforeUploadActivity_ViewBinding(BeforeUploadActivity target) {
    // Without an explicit root, views are searched for under the activity window's decor view,
    // which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public BeforeUploadActivity_ViewBinding(final BeforeUploadActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description of its field, which is used in the error raised when the id
    // is missing or the view has the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mViewPager'", ViewPager.class);
    target.mStepIndicator =
        Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mStepIndicator'", PageIndicatorView.class);
    target.mCircleImageViewUser =
        Utils.findRequiredViewAsType(source, R.id.civ_ad_user_image, "field 'mCircleImageViewUser'", CircularImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_ad_city, "field 'mTextViewCity'", TextView.class);
    target.mTextViewAddress =
        Utils.findRequiredViewAsType(source, R.id.tv_ad_address, "field 'mTextViewAddress'", TextView.class);
    target.mTextViewPrice =
        Utils.findRequiredViewAsType(source, R.id.tv_ad_price, "field 'mTextViewPrice'", BubbleTextView.class);
    target.mTextViewDescription =
        Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'mTextViewDescription'", TextView.class);
    target.mTextViewFromDate =
        Utils.findRequiredViewAsType(source, R.id.tv_ad_from_date, "field 'mTextViewFromDate'", TextView.class);
    target.mTextViewToDate =
        Utils.findRequiredViewAsType(source, R.id.tv_ad_to_date, "field 'mTextViewToDate'", TextView.class);
    target.mTextViewRooms =
        Utils.findRequiredViewAsType(source, R.id.tv_ad_rooms, "field 'mTextViewRooms'", TextView.class);
    target.mTextViewPartners =
        Utils.findRequiredViewAsType(source, R.id.tv_ad_partners, "field 'mTextViewPartners'", TextView.class);
    target.mTextViewFloor =
        Utils.findRequiredViewAsType(source, R.id.tv_ad_floor, "field 'mTextViewFloor'", TextView.class);
    target.mTextViewSize =
        Utils.findRequiredViewAsType(source, R.id.tv_ad_size, "field 'mTextViewSize'", TextView.class);
    target.mTextViewTax =
        Utils.findRequiredViewAsType(source, R.id.tv_over_view_tax, "field 'mTextViewTax'", TextView.class);
    target.mTextViewWater =
        Utils.findRequiredViewAsType(source, R.id.tv_over_view_water, "field 'mTextViewWater'", TextView.class);
    target.mTextViewElectricity =
        Utils.findRequiredViewAsType(source, R.id.tv_over_view_electricity, "field 'mTextViewElectricity'", TextView.class);
    // The finish button is looked up once as a plain View and then cast, because the same view
    // both fills mButtonFinish and carries the click listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mButtonFinish' and method 'onFinishButtonClicked'");
    target.mButtonFinish = Utils.castView(view, R.id.btn_finish, "field 'mButtonFinish'", Button.class);
    viewFinish = view;
    // The debouncing listener filters rapid repeated clicks and passes the clicked view on, so the
    // activity can disable that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishButtonClicked(p0);
      }
    });
    target.mDiagonalLayoutRealEstate =
        Utils.findRequiredViewAsType(source, R.id.dl_real_estate, "field 'mDiagonalLayoutRealEstate'", DiagonalLayout.class);
    // Only a listener is bound here; onBackButtonClicked takes no argument, so the clicked view is
    // not passed on.
    view = Utils.findRequiredView(source, R.id.btn_over_view_back, "method 'onBackButtonClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    // The list keeps the argument order, which must match the order of the amenity array in
    // initApartmentContent.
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
    BeforeUploadActivity target = this.target;
    // A second unbind throws instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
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

    // Listeners are removed through the saved views because the activity holds no field for the
    // back button, and nulling mButtonFinish alone would leave the finish listener holding the
    // activity.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
