/*
 * Connects SaleBeforeUploadActivity to its layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and stores it in the activity. It also sets click listeners
 * that forward the finish and back buttons to the activity's handlers. The one-argument
 * constructor searches the window's decor view, so it works only after setContentView. unbind
 * undoes all of this once, clearing the fields and listeners, and a second call throws.
 */
package com.valsaza.itamarreni.sublet.sale.upload.over_view;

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

public class SaleBeforeUploadActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private SaleBeforeUploadActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f0a009f;
    private View view7f0a00a4;

    public SaleBeforeUploadActivity_ViewBinding(SaleBeforeUploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SaleBeforeUploadActivity_ViewBinding(final SaleBeforeUploadActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when a required view is
        // absent or of the wrong type, so a field is never silently left null.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mViewPager'", ViewPager.class);
        target.mStepIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mStepIndicator'", PageIndicatorView.class);
        target.mCircleImageViewUser = Utils.findRequiredViewAsType(source, R.id.civ_ad_user_image, "field 'mCircleImageViewUser'", CircularImageView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'mTextViewName'", TextView.class);
        target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_ad_city, "field 'mTextViewCity'", TextView.class);
        target.mTextViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_ad_address, "field 'mTextViewAddress'", TextView.class);
        target.mTextViewPrice = Utils.findRequiredViewAsType(source, R.id.tv_ad_price, "field 'mTextViewPrice'", TextView.class);
        target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'mTextViewDescription'", TextView.class);
        target.mTextViewEntrance = Utils.findRequiredViewAsType(source, R.id.tv_entrance_date, "field 'mTextViewEntrance'", TextView.class);
        target.mTextViewRooms = Utils.findRequiredViewAsType(source, R.id.tv_ad_rooms, "field 'mTextViewRooms'", TextView.class);
        target.mTextViewParking = Utils.findRequiredViewAsType(source, R.id.tv_ad_parking, "field 'mTextViewParking'", TextView.class);
        target.mTextViewFloor = Utils.findRequiredViewAsType(source, R.id.tv_ad_floor, "field 'mTextViewFloor'", TextView.class);
        target.mTextViewSize = Utils.findRequiredViewAsType(source, R.id.tv_ad_size, "field 'mTextViewSize'", TextView.class);
        target.mTextViewToilets = Utils.findRequiredViewAsType(source, R.id.tv_ad_toilets, "field 'mTextViewToilets'", TextView.class);
        target.mTextViewBathrooms = Utils.findRequiredViewAsType(source, R.id.tv_ad_bathrooms, "field 'mTextViewBathrooms'", TextView.class);
        // The finish button is both a field and a click target, so it is looked up once and then
        // cast, and the message names both uses.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mButtonFinish' and method 'onFinishButtonClicked'");
        target.mButtonFinish = Utils.castView(view, R.id.btn_finish, "field 'mButtonFinish'", Button.class);
        view7f0a009f = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier one has been
        // handled, and it passes the clicked view through, so onFinishButtonClicked receives the
        // button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishButtonClicked(p0);
            }
        });
        target.mDiagonalLayoutRealEstate = Utils.findRequiredViewAsType(source, R.id.dl_real_estate, "field 'mDiagonalLayoutRealEstate'", DiagonalLayout.class);
        // The back button is bound only for its click; no field holds it.
        view = Utils.findRequiredView(source, R.id.btn_over_view_back, "method 'onBackButtonClicked'");
        view7f0a00a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not forwarded, matching onBackButtonClicked's empty
                // parameter list.
                target.onBackButtonClicked();
            }
        });
        // The array order follows the @BindViews order, which initApartmentContent relies on when
        // it pairs toggles with features by index.
        target.mLabelToggles = Utils.listFilteringNull(new LabelToggle[]{
            Utils.findRequiredViewAsType(source, R.id.ct_ac, "field 'mLabelToggles'", LabelToggle.class), 
            Utils.findRequiredViewAsType(source, R.id.ct_bars, "field 'mLabelToggles'", LabelToggle.class), 
            Utils.findRequiredViewAsType(source, R.id.ct_garden, "field 'mLabelToggles'", LabelToggle.class), 
            Utils.findRequiredViewAsType(source, R.id.ct_warehouse, "field 'mLabelToggles'", LabelToggle.class), 
            Utils.findRequiredViewAsType(source, R.id.ct_renovation, "field 'mLabelToggles'", LabelToggle.class), 
            Utils.findRequiredViewAsType(source, R.id.ct_rss, "field 'mLabelToggles'", LabelToggle.class), 
            Utils.findRequiredViewAsType(source, R.id.ct_handicapped, "field 'mLabelToggles'", LabelToggle.class), 
            Utils.findRequiredViewAsType(source, R.id.ct_unit, "field 'mLabelToggles'", LabelToggle.class), 
            Utils.findRequiredViewAsType(source, R.id.ct_elevator, "field 'mLabelToggles'", LabelToggle.class), 
            Utils.findRequiredViewAsType(source, R.id.ct_balcony, "field 'mLabelToggles'", LabelToggle.class)});
    }

    @Override
    public void unbind() {
        SaleBeforeUploadActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mViewPager = null;
        target.mStepIndicator = null;
        target.mCircleImageViewUser = null;
        target.mTextViewName = null;
        target.mTextViewCity = null;
        target.mTextViewAddress = null;
        target.mTextViewPrice = null;
        target.mTextViewDescription = null;
        target.mTextViewEntrance = null;
        target.mTextViewRooms = null;
        target.mTextViewParking = null;
        target.mTextViewFloor = null;
        target.mTextViewSize = null;
        target.mTextViewToilets = null;
        target.mTextViewBathrooms = null;
        target.mButtonFinish = null;
        target.mDiagonalLayoutRealEstate = null;
        target.mLabelToggles = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which refer
        // back to the activity.
        view7f0a009f.setOnClickListener(null);
        view7f0a009f = null;
        view7f0a00a4.setOnClickListener(null);
        view7f0a00a4 = null;
    }
}
