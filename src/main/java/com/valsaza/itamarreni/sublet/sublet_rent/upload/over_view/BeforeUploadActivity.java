/*
 * Shows a read-only preview of an apartment ad, built from saved upload preferences, before it is
 * sent. onCreate binds the views and runs init, whose first step builds mApartment from
 * UploadPreferenceManager; every later step reads that object, so that step must stay first. The
 * image set saved under "images" feeds both the pager and the apartment's five image slots, and
 * the owner's picture is fetched from Firestore asynchronously. The finish button asks for
 * confirmation before handing mApartment to AdvertiseAdUtils.uploadApartment, and both the
 * on-screen back button and the system back key open an exit confirmation dialog.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.over_view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bumptech.glide.request.RequestOptions;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.github.florent37.diagonallayout.DiagonalLayout;
import com.github.library.bubbleview.BubbleTextView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.rd.PageIndicatorView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.sublet_rent.over_view.SmallViewPagerImageAdapter;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.UploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BeforeUploadActivity extends AppCompatActivity {
    @BindView(R.id.vp_images)
    ViewPager mViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView mStepIndicator;
    @BindView(R.id.civ_ad_user_image)
    CircularImageView mCircleImageViewUser;
    @BindView(R.id.tv_ad_name)
    TextView mTextViewName;
    @BindView(R.id.tv_ad_city)
    TextView mTextViewCity;
    @BindView(R.id.tv_ad_address)
    TextView mTextViewAddress;
    @BindView(R.id.tv_ad_price)
    BubbleTextView mTextViewPrice;
    @BindView(R.id.tv_ad_description)
    TextView mTextViewDescription;
    @BindView(R.id.tv_ad_from_date)
    TextView mTextViewFromDate;
    @BindView(R.id.tv_ad_to_date)
    TextView mTextViewToDate;
    @BindView(R.id.tv_ad_rooms)
    TextView mTextViewRooms;
    @BindView(R.id.tv_ad_partners)
    TextView mTextViewPartners;
    @BindView(R.id.tv_ad_floor)
    TextView mTextViewFloor;
    @BindView(R.id.tv_ad_size)
    TextView mTextViewSize;
    @BindView(R.id.tv_over_view_tax)
    TextView mTextViewTax;
    @BindView(R.id.tv_over_view_water)
    TextView mTextViewWater;
    @BindView(R.id.tv_over_view_electricity)
    TextView mTextViewElectricity;
    @BindView(R.id.btn_finish)
    Button mButtonFinish;
    @BindView(R.id.dl_real_estate)
    DiagonalLayout mDiagonalLayoutRealEstate;
    /**
     * The toggles are bound in the same order as the array in initApartmentContent, so index i
     * here matches index i there; reordering either list pairs an amenity with the wrong toggle.
     */
    @BindViews({R.id.ct_ac, R.id.ct_pet, R.id.ct_bathroom, R.id.ct_garden, R.id.ct_warehouse, R.id.ct_renovation, R.id.ct_furniture, R.id.ct_elevator, R.id.ct_unit, R.id.ct_waterheat, R.id.ct_balcony, R.id.ct_parking})
    List<LabelToggle> mLabelToggles;

    /**
     * Null until initOverView builds it; initAdapter later writes the image URIs into it.
     */
    private Apartment mApartment;
    /**
     * Backing list for the pager adapter, kept separate from the padded copy given to
     * insertImagesToApartment so the placeholder entries never become pages.
     */
    private List<String> mImageList;

    @OnClick(R.id.btn_over_view_back)
    void onBackButtonClicked() {
        // Only the OK button closes the activity; Cancel just dismisses the dialog and the preview
        // stays open.
        new CFAlertDialog.Builder(this)
                .setTextGravity(Gravity.CENTER)
                .setTitle(getString(R.string.exit))
                .setMessage(getString(R.string.on_click_ok_exit))
                .addButton(getString(R.string.ok), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialogInterface, i) -> {
                            finish();
                            // A fade animation replaces the default transition for this exit.
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        })
                .addButton(getString(R.string.cancel), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view);
        // Binding must follow setContentView because the views it looks up exist only after the
        // layout is inflated, and init must follow binding because it writes to the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.btn_finish)
    void onFinishButtonClicked(View view) {
        // Disabling the button at once stops a second tap from stacking another dialog while this
        // one opens.
        view.setEnabled(false);

        // The dialog is not cancelable, so it closes only through OK or Cancel.
        new CFAlertDialog.Builder(this)
                .setTextGravity(Gravity.CENTER)
                .setCancelable(false)
                .setTitle(getString(R.string.upload))
                .setMessage(getString(R.string.do_you_want_to_upload))
                .addButton(getString(R.string.ok), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialogInterface, i) -> {
                            // The dialog is dismissed before the upload starts, and the same
                            // button view is handed to the upload helper.
                            dialogInterface.dismiss();
                            AdvertiseAdUtils.uploadApartment(BeforeUploadActivity.this, mApartment, view);
                        })
                .addButton(getString(R.string.cancel), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) -> dialog.dismiss())
                .show();

        // show() returns at once, so the button is re-enabled about 500 ms after the dialog
        // appears, not after the user answers; this is skipped when the activity is already
        // finishing.
        if (!this.isFinishing()) {
            new Handler().postDelayed(() -> view.setEnabled(true), 500);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key gets the same exit confirmation as the on-screen back button instead
        // of closing directly.
        onBackButtonClicked();
    }

    /**
     * initOverView must run first because it creates mApartment, which each following step reads
     * or writes.
     */
    private void init() {
        initOverView();
        initAdapter();
        initApartmentContent();
        initIncludedTaxes();
        initUserImage();
    }

    private void initAdapter() {
        /* Image adapter initialization*/
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key yields an empty set, which gives an adapter with no pages and an apartment
        // whose five image slots are all padded.
        final Set<String> images = preferences.getStringSet("images", new HashSet<>());
        // Page order follows the set's iteration order, not the order in which the images were
        // picked.
        mImageList = new ArrayList<>(images);
        final SmallViewPagerImageAdapter adapter = new SmallViewPagerImageAdapter(BeforeUploadActivity.this, mImageList);
        mViewPager.setAdapter(adapter);
        // A limit of 5 keeps up to five pages on either side alive, so swiping back does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setPageTransformer(false, new DepthPageTransformer());
        mStepIndicator.setViewPager(mViewPager);
        // A fresh copy is passed because insertImagesToApartment pads its list in place.
        insertImagesToApartment(new ArrayList<>(images));
    }

    private void initApartmentContent() {
        final Boolean[] propertyBooleans = new Boolean[]{
                mApartment.isAirConditioner(),
                mApartment.isPet(),
                mApartment.isBathroom(),
                mApartment.isGarden(),
                mApartment.isWareHouse(),
                mApartment.isRenovation(),
                mApartment.isFurniture(),
                mApartment.isElevator(),
                mApartment.isUnit(),
                mApartment.isWaterHeat(),
                mApartment.isBalcony(),
                mApartment.isParking()
        };
        // Each toggle shows its amenity's value and is made non-clickable, so the preview cannot
        // change the ad.
        for (int i = 0; i < propertyBooleans.length; i++) {
            mLabelToggles.get(i).setChecked(propertyBooleans[i]);
            mLabelToggles.get(i).setClickable(false);
        }
    }

    private void initIncludedTaxes() {
        // Each included charge gets a check drawable at the end side of its label and each
        // excluded one an x; initOverView sets the label text itself.
        if (mApartment.isTaxIncluded())
            mTextViewTax.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.check), null);
        else
            mTextViewTax.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.x), null);

        if (mApartment.isWaterIncluded())
            mTextViewWater.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.check), null);
        else
            mTextViewWater.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.x), null);

        if (mApartment.isElectricityIncluded())
            mTextViewElectricity.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.check), null);
        else
            mTextViewElectricity.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.x), null);
    }

    private void initOverView() {
        // Every view filled below reads from this apartment.
        mApartment = UploadPreferenceManager.buildApartment(this);

        mTextViewName.setText(SubletUtils.getLoggedUserName());
        mTextViewCity.setText(mApartment.getCity());
        mTextViewAddress.setText(mApartment.getAddress());
        mTextViewFloor.setText(mApartment.getFloor());
        mTextViewPartners.setText(mApartment.getPartners());
        mTextViewRooms.setText(mApartment.getRooms());
        mTextViewSize.setText(mApartment.getSize());

        String price = getPriceAccordingToContract();

        mTextViewPrice.setText(price);
        mTextViewFromDate.setText(mApartment.getFromDate());
        mTextViewToDate.setText(mApartment.getToDate());
        mTextViewDescription.setText(mApartment.getDescription());

        // The real-estate badge is shown only for ads marked as real estate.
        mDiagonalLayoutRealEstate.setVisibility(mApartment.isRealEstate() ? View.VISIBLE : View.GONE);

        mTextViewTax.setText(getString(mApartment.isTaxIncluded() ? R.string.included_tax : R.string.excluded_tax));
        mTextViewWater.setText(getString(mApartment.isWaterIncluded() ? R.string.included_water : R.string.excluded_water));
        mTextViewElectricity.setText(getString(mApartment.isElectricityIncluded() ? R.string.included_electricity : R.string.excluded_electricity));
    }

    /**
     * Builds the price label as the shekel string, the formatted price, a line break, then a
     * contract suffix. For "rent" the suffix is the month string and for "sublet" the time-period
     * string. Any other contract type leaves the suffix empty, so the label ends with the line
     * break.
     */
    private String getPriceAccordingToContract() {
        String postFix = "";
        switch (mApartment.getContractType()) {
            case "rent":
                postFix = getString(R.string.month);
                break;

            case "sublet":
                postFix = getString(R.string.for_time_period);
                break;
        }

        return getString(R.string.shekel) + SubletUtils.convertToNumberDecimalFormat(mApartment.getPrice()) + "\n" + postFix;
    }

    private void initUserImage() {
        // Looks up the users document keyed by the apartment's token and loads its "image" value
        // into the round avatar; a failed query leaves the view untouched.
        com.google.firebase.firestore.FirebaseFirestore
                .getInstance()
                .collection("users")
                .document(mApartment.getToken())
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot snapshot = task.getResult();
                            Object image = snapshot.getString("image");
                            // Glide is tied to the application context, so the load follows the
                            // application's lifecycle rather than the activity's. A null image
                            // value falls back to the no_pic_user drawable, and the circle
                            // placeholder shows while the image loads.
                            com.bumptech.glide.Glide.with(getApplicationContext())
                                    .load(image == null ? getDrawable(R.drawable.no_pic_user) : image)
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.circle_placeholder)
                                            .centerCrop())
                                    .into(mCircleImageViewUser);
                        }
                    }
                });
    }

    /**
     * Fills the apartment's five image slots in list order and puts an empty string into any slot
     * past the list's end. Each catch inserts at exactly the index that failed; because the
     * earlier slots are already filled, that index equals the list size, so the add succeeds.
     * Example: with two URIs, image and image1 take them, then index 2 fails, an empty entry is
     * added there and read back, and slots 3 and 4 go the same way. Entries past the fifth are
     * ignored.
     */
    private void insertImagesToApartment(ArrayList<String> imagesUri) {
        try {
            mApartment.setImage(imagesUri.get(0));
        } catch (IndexOutOfBoundsException e) {
            imagesUri.add(0, "");
            mApartment.setImage(imagesUri.get(0));
        }

        try {
            mApartment.setImage1(imagesUri.get(1));
        } catch (IndexOutOfBoundsException e) {
            imagesUri.add(1, "");
            mApartment.setImage1(imagesUri.get(1));
        }

        try {
            mApartment.setImage2(imagesUri.get(2));
        } catch (IndexOutOfBoundsException e) {
            imagesUri.add(2, "");
            mApartment.setImage2(imagesUri.get(2));
        }

        try {
            mApartment.setImage3(imagesUri.get(3));
        } catch (IndexOutOfBoundsException e) {
            imagesUri.add(3, "");
            mApartment.setImage3(imagesUri.get(3));
        }

        try {
            mApartment.setImage4(imagesUri.get(4));
        } catch (IndexOutOfBoundsException e) {
            imagesUri.add(4, "");
            mApartment.setImage4(imagesUri.get(4));
        }
    }
}
