/*
 * Shows a read-only preview of a sale apartment ad before upload and, once the user confirms,
 * hands the ad to the upload helper. onCreate binds the views and runs init. init first builds the
 * apartment from the saved upload preferences and fills the text fields. It then loads the saved
 * image set into a pager and into the apartment's seven image slots, marks the feature toggles,
 * and fetches the poster's picture from Firestore. Every step shares mApartment, so initOverView
 * must run first, and both the system back key and the on-screen back button ask for confirmation
 * before closing.
 */
package com.valsaza.itamarreni.sublet.sale.upload.over_view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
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
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.rd.PageIndicatorView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.sale.upload.SaleUploadPreferenceManager;
import com.valsaza.itamarreni.sublet.sublet_rent.over_view.SmallViewPagerImageAdapter;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SaleBeforeUploadActivity extends AppCompatActivity {
    /**
     * The pager's own copy of the saved image paths; it is never padded, so the pager shows only
     * real images.
     */
    private List<String> mImageList;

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
    TextView mTextViewPrice;
    @BindView(R.id.tv_ad_description)
    TextView mTextViewDescription;
    @BindView(R.id.tv_entrance_date)
    TextView mTextViewEntrance;
    @BindView(R.id.tv_ad_rooms)
    TextView mTextViewRooms;
    @BindView(R.id.tv_ad_parking)
    TextView mTextViewParking;
    @BindView(R.id.tv_ad_floor)
    TextView mTextViewFloor;
    @BindView(R.id.tv_ad_size)
    TextView mTextViewSize;
    @BindView(R.id.tv_ad_toilets)
    TextView mTextViewToilets;
    @BindView(R.id.tv_ad_bathrooms)
    TextView mTextViewBathrooms;
    /**
     * Order matters: initApartmentContent pairs this list by index with its features array, so a
     * toggle added here needs a value at the same position there.
     */
    @BindViews({  R.id.ct_ac,R.id.ct_bars, R.id.ct_garden, R.id.ct_warehouse, R.id.ct_renovation,
                  R.id.ct_rss, R.id.ct_handicapped, R.id.ct_unit, R.id.ct_elevator, R.id.ct_balcony  })
    List<LabelToggle> mLabelToggles;

    @BindView(R.id.btn_finish)
    Button mButtonFinish;
    @BindView(R.id.dl_real_estate)
    DiagonalLayout mDiagonalLayoutRealEstate;

    /**
     * Built in initOverView and read by every later init step and by the upload; null until then.
     */
    private SaleApartment mApartment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks views up in the
        // window's decor view.
        setContentView(R.layout.activity_sale_over_view);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes layout inflation in this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The system back key gets the same confirmation dialog as the on-screen back button
        // instead of closing at once.
        onBackButtonClicked();
    }

    private void init() {
        // Must come first: it creates mApartment, which the three calls after it dereference.
        initOverView();
        initAdapter();
        initApartmentContent();
        initUserImage();
    }

    private void initAdapter() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key gives an empty set, so the pager has no pages and every image slot becomes
        // an empty string.
        Set<String> result = preferences.getStringSet("images", new HashSet<>());
        mImageList =  new ArrayList<>(result);
        SmallViewPagerImageAdapter adapter = new SmallViewPagerImageAdapter(this, mImageList);
        mViewPager.setAdapter(adapter);
        // Keeps up to seven pages on each side of the current one alive, so swiping through the
        // images does not rebuild them.
        mViewPager.setOffscreenPageLimit(7);
        mViewPager.setPageTransformer(false, new DepthPageTransformer());
        // The indicator is attached after the adapter so it can read the page count.
        mStepIndicator.setViewPager(mViewPager);
        // A second copy is passed because insertImagesToApartment pads it with empty strings;
        // padding mImageList instead would add blank pages to the pager.
        insertImagesToApartment(new ArrayList<>(result));

    }

    private void initApartmentContent() {
        Boolean[] features = { mApartment.isAirConditioner(), mApartment.isBars(),
                                mApartment.isGarden(), mApartment.isWareHouse(), mApartment.isRenovation(),
                                mApartment.isRss(), mApartment.isHandicapped(), mApartment.isUnit(),
                                mApartment.isElevator(), mApartment.isBalcony() };

        // Each toggle shows its feature's value and is made non-clickable, so the user can see the
        // features here but not change them.
        for (int i = 0; i < features.length; i++) {
            mLabelToggles.get(i).setChecked(features[i]);
            mLabelToggles.get(i).setClickable(false);
        }

    }

    private void initOverView() {
        mApartment = SaleUploadPreferenceManager.buildApartment(this);
        mTextViewName.setText(SubletUtils.getLoggedUserName());
        mTextViewCity.setText(mApartment.getCity());
        mTextViewAddress.setText(mApartment.getAddress());
        mTextViewFloor.setText(mApartment.getFloor());
        mTextViewParking.setText(mApartment.getParking());
        mTextViewRooms.setText(mApartment.getRooms());
        mTextViewToilets.setText(mApartment.getToilets());
        mTextViewBathrooms.setText(mApartment.getBathrooms());
        mTextViewSize.setText(mApartment.getSize());
        // The shekel string is appended directly after the formatted price, with no separator
        // between them.
        mTextViewPrice.setText(String.format("%s%s", SubletUtils.convertToNumberDecimalFormat(mApartment.getPrice()), getString(R.string.shekel)));
        mTextViewDescription.setText(mApartment.getDescription());
        // An empty entrance date is shown as a fixed text literal instead of a blank field.
        mTextViewEntrance.setText(mApartment.getEntranceDate().isEmpty() ? "\u05dc\u05d0 \u05e6\u05d5\u05d9\u05d9\u05df" : mApartment.getEntranceDate());
        // GONE rather than INVISIBLE, so the real-estate banner takes no space when the apartment
        // is not flagged as real estate.
        mDiagonalLayoutRealEstate.setVisibility(mApartment.isRealEstate() ? View.VISIBLE : View.GONE);
    }

    private void initUserImage() {
        // Reads the users document whose id is the apartment's token; the picture is loaded only
        // on success, so on failure the view keeps the image from its layout.
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("users").document(mApartment.getToken()).get().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    // A missing document or field gives null here, which falls back to the default
                    // no-picture drawable; the placeholder shows while Glide loads.
                    Object userImage = task.getResult().getString("image");
                    // The application context ties the image request to the app rather than to
                    // this activity.
                    com.bumptech.glide.Glide.with(getApplicationContext())
                        .load(userImage == null ? getDrawable(R.drawable.no_pic_user) : userImage)
                        .apply(new RequestOptions().placeholder(R.drawable.circle_placeholder).centerCrop())
                        .into(mCircleImageViewUser);
                }
            }
        });
    }

    /**
     * Copies the first seven paths into image through image6 in the list's iteration order, and
     * ignores any path after the seventh. When a slot has no path, get throws, an empty string is
     * inserted at that index (for a shorter list, its end), and the slot takes it. Example: with
     * three paths, slots 0 to 2 get them, and slots 3 to 6 are each filled in turn by appending
     * "", so image3 through image6 are empty.
     */
    private void insertImagesToApartment(ArrayList<String> result) {
        //Fill missing image slots with empty strings.
        try { mApartment.setImage(result.get(0)); } catch ( IndexOutOfBoundsException e) { result.add(0, "");  mApartment.setImage(result.get(0)); }
        try { mApartment.setImage1(result.get(1)); } catch ( IndexOutOfBoundsException e) { result.add(1, "");  mApartment.setImage1(result.get(1)); }
        try { mApartment.setImage2(result.get(2)); } catch ( IndexOutOfBoundsException e) { result.add(2, "");  mApartment.setImage2(result.get(2)); }
        try { mApartment.setImage3(result.get(3)); } catch ( IndexOutOfBoundsException e) { result.add(3, "");  mApartment.setImage3(result.get(3)); }
        try { mApartment.setImage4(result.get(4)); } catch ( IndexOutOfBoundsException e) { result.add(4, "");  mApartment.setImage4(result.get(4)); }
        try { mApartment.setImage5(result.get(5)); } catch ( IndexOutOfBoundsException e) { result.add(5, "");  mApartment.setImage5(result.get(5)); }
        try { mApartment.setImage6(result.get(6)); } catch ( IndexOutOfBoundsException e) { result.add(6, "");  mApartment.setImage6(result.get(6)); }
    }

    /**
     * OK closes the activity with a fade instead of the default transition; Cancel only dismisses
     * the dialog and leaves the preview open.
     */
    @OnClick(R.id.btn_over_view_back)
    void onBackButtonClicked() {
        new CFAlertDialog.Builder(this)
            .setTextGravity(Gravity.CENTER)
            .setTitle(getString(R.string.exit))
            .setMessage(getString(R.string.on_click_ok_exit))
            .addButton(getString(R.string.ok), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER
               ,(dialog, which) -> { finish(); overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); }
            )
            .addButton(getString(R.string.cancel), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER
               ,(dialog, which) -> dialog.dismiss()
            )
            .show();
    }

    /**
     * The clicked view is the finish button itself, and it is passed on to uploadApartment
     * together with this activity and the mApartment built during init.
     */
    @OnClick(R.id.btn_finish)
    void onFinishButtonClicked(View view) {
        // Disabled at once so a quick second tap cannot open another upload dialog. It comes back
        // on cancel, or when the upload fails; once the upload starts it stays off.
        view.setEnabled(false);
        // Not cancelable, so the dialog can close only through its two buttons; a tap outside
        // would otherwise dismiss it and leave the button disabled.
        new CFAlertDialog.Builder(this)
            .setTextGravity(Gravity.CENTER)
            .setCancelable(false)
            .setTitle(getString(R.string.upload))
            .setMessage(getString(R.string.do_you_want_to_upload))
            .addButton(getString(R.string.ok), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER
               ,(dialog, which) -> { dialog.dismiss(); SaleAdvertiseAdUtils.uploadApartment(SaleBeforeUploadActivity.this, mApartment, view); }
            )
            .addButton(getString(R.string.cancel), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER
               ,(dialog, which) -> { dialog.dismiss(); view.setEnabled(true); }
            )
            .show();

    }
}
