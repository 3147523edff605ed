/*
 * Shows an advertised apartment for editing. It reads the apartment from the launching intent and
 * fills text views, read-only feature toggles, payment switches and a three-column image grid from
 * the ApartmentDataFactory lists. Each section's edit link opens a dialog that gets the apartment
 * plus the views it should refresh. To replace an image, a grid click stores the slot and asks for
 * permissions. A picker result with request code 1 starts the crop screen, and the crop result
 * writes the new file path into that slot. The image list is one object shared with the adapter
 * and the upload-images dialog.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.RxPermission;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.MySubletRentAdsActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs.DatesDialog;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs.DescriptionDialog;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs.PersonalDetailsDialog;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs.PropertyContentDialog;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs.PropertyDetailsDialog;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.dialogs.UploadImagesDialog;
import com.suke.widget.SwitchButton;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Objects;

/**
 * Receives grid cell clicks from EditImageAdapter through the listener interface.
 */
public class EditAdvertisedAdActivity extends AppCompatActivity implements EditImageAdapter.EditImageClickListener {

    /**
     * Assigned only in initUserInfo, which onCreate runs. Every click and touch handler
     * dereferences it.
     */
    private Apartment mApartment; // The apartment to edit
    private EditImageAdapter mAdapter;
    /**
     * Slot picked by the latest onImageClicked. handleCropResult reads it only after the picker
     * and crop round trip finishes.
     */
    private int mAdapterPosition;
    /**
     * The same list object the adapter draws from, so a set here followed by a notify changes the
     * grid. An empty string marks a deleted slot.
     */
    private List<String> mImages; // The uri images of the images in the view

    // Views to bind user data with
    @BindViews({R.id.tv_edit_name,
            R.id.tv_edit_phone,
            R.id.tv_edit_city,
            R.id.tv_edit_address,
            R.id.tv_edit_contract,
            R.id.tv_edit_rooms,
            R.id.tv_edit_partners,
            R.id.tv_edit_floor,
            R.id.tv_edit_size,
            R.id.tv_edit_price,
            R.id.tv_edit_fromDate,
            R.id.tv_edit_toDate,
            R.id.tv_edit_description})
    List<TextView> mTextViewsUserData;

    // Views to bind property content with
    @BindViews({R.id.ct_ac,
            R.id.ct_pet,
            R.id.ct_bathroom,
            R.id.ct_garden,
            R.id.ct_warehouse,
            R.id.ct_renovation,
            R.id.ct_furniture,
            R.id.ct_elevator,
            R.id.ct_unit,
            R.id.ct_waterheat,
            R.id.ct_balcony,
            R.id.ct_parking})
    List<LabelToggle> mToggleButtonsPropertyContent;

    @BindView(R.id.tb_edit_tax)
    SwitchButton mToggleButtonTax;

    @BindView(R.id.tb_edit_water)
    SwitchButton mToggleButtonWater;

    @BindView(R.id.tb_edit_electricity)
    SwitchButton mToggleButtonElectricity;

    @BindView(R.id.cb_real_estate)
    CheckBox mCheckBoxRealEstate;

    @BindView(R.id.tv_edit_water)
    TextView mTextViewWater;

    @BindView(R.id.tv_edit_tax)
    TextView mTextViewTax;

    @BindView(R.id.tv_edit_electricity)
    TextView mTextViewElectricity;

    @BindView(R.id.dsv_edit_images)
    RecyclerView mRecyclerView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so inflation of this screen's views passes through
        // ViewPump's configured interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picker path. Only the first picked uri is cropped and any others are ignored.
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<Uri> uris = com.zhihu.matisse.Matisse.obtainResult(data); // gets the uris of the images picked
                    startCropActivity(uris.get(0)); // starts crop activity for the first image picked
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // A cancelled or failed crop leaves the slot unchanged. handleCropResult changes
                // nothing if no result comes back.
                if (resultCode != Activity.RESULT_OK) break;
                // Runs only for RESULT_OK. The slot to update is still the one saved when the cell
                // was clicked.
                handleCropResult(data);
                break;
        }
    }

    // Crops the images at run time
    private void startCropActivity(@NonNull Uri uri) {
        // Opens the crop screen with rotation, multi-touch and guidelines enabled. Output is
        // compressed at quality 80, and the crop button is labelled in Hebrew.
        CropImage.activity(uri)
                .setAutoZoomEnabled(true)
                .setMultiTouchEnabled(true)
                .setShowCropOverlay(true)
                .setAllowRotation(true)
                .setOutputCompressQuality(80)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropMenuCropButtonTitle("סיום")
                .start(this);
    }

    //handle the crop and gets the new uri
    private void handleCropResult(@Nullable Intent result) {
        final CropImage.ActivityResult cropResult = CropImage.getActivityResult(result);
        if (cropResult != null) {
            // Stores the file path of the cropped image, not the full uri string. The adapter
            // therefore gets a path in the same list as the existing image values.
            String imagePath = cropResult.getUri().getPath();
            // Writes into the slot saved by onImageClicked. For example, clicking the third cell
            // stores 2, so the crop replaces mImages index 2.
            mImages.set(mAdapterPosition, imagePath); // sets the new uri to the image view
            // Redraws every cell, not just the changed one.
            mAdapter.notifyDataSetChanged(); //update the recycler view
        }
    }

    @OnClick(R.id.btn_edit_back)
    void onBackButtonClicked() {
        // Starts the ads list again rather than just popping this screen. The clear flags ask that
        // it come up fresh, not stacked above older screens.
        Intent intent = new Intent(this, MySubletRentAdsActivity.class); // back to the advertised ads activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish removes this screen. The transition override below it replaces the default
        // animation with a fade.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the on-screen back button.
        onBackButtonClicked(); // back pressed implementation
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ad);
        // Binding has to happen before init, because initUserInfo writes to the bound view fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initUserInfo();
    }

    /**
     * Returning true consumes the touch, so the switch never toggles itself. Resetting it to the
     * apartment's value keeps the display matching mApartment, which leaves the payment flags
     * read-only on this screen.
     */
    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.tb_edit_tax)
    boolean onTaxTouched() {
        // keep the toggle at the apartment's arnona payment status
        mToggleButtonTax.setChecked(mApartment.isTaxIncluded());
        return true;
    }

    /**
     * Same read-only handling as tax, for the water flag.
     */
    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.tb_edit_water)
    boolean onWaterTouched() {
        // keep the toggle at the apartment's water payment status
        mToggleButtonWater.setChecked(mApartment.isWaterIncluded());
        return true;
    }

    /**
     * Same read-only handling as tax, for the electricity flag.
     */
    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.tb_edit_electricity)
    boolean onElectricityTouched() {
        // keep the toggle at the apartment's electricity payment status
        mToggleButtonElectricity.setChecked(mApartment.isElectricityIncluded());
        return true;
    }

    @Override
    public void onImageClicked(int adapterPosition) {
        // The position is saved before the permission request because the image arrives much
        // later, in handleCropResult.
        mAdapterPosition = adapterPosition;
        RxPermission.requestUploadPermissions(this, mRecyclerView);
    }

    // delete an image from the user's ad image list
    @Override
    public void onImageDeleteClicked(int adapterPosition) {
        // Asks for confirmation first. Only the delete button changes anything, and cancel just
        // closes the dialog.
        new CFAlertDialog.Builder(this)
                .setTextGravity(Gravity.CENTER)
                .setTitle("מחיקת תמונה")
                .setMessage("בלחיצה על כפתור המחיקה תמונה זו תימחק ולא יהיה ניתן לשחזרה.")
                .addButton("מחיקה", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {
                    // UploadImagesDialog handles the apartment side of the delete. The local slot
                    // is then blanked, not removed, because the list is fixed-size and slot
                    // positions must stay stable.
                    UploadImagesDialog.handleImageDelete(this, adapterPosition, mApartment);
                    mImages.set(adapterPosition, "");
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                })
                .addButton("ביטול", Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @OnClick(R.id.tv_edit_personal_details)
    void onPersonalDetailsEditClicked() {
        // launch dialog to edit personal details
        PersonalDetailsDialog.showPersonalDetailsDialog(this, mApartment, mRecyclerView, mTextViewsUserData.get(1));
    }

    @OnClick(R.id.tv_edit_property_details)
    void onPropertyDetailsEditClicked() {
        // launch dialog to edit property details
        PropertyDetailsDialog.getInstance().showPropertyDetailsDialog(this, mApartment, mRecyclerView, mTextViewsUserData.get(2), mTextViewsUserData.get(3), mTextViewsUserData.get(5), mTextViewsUserData.get(6), mTextViewsUserData.get(7), mTextViewsUserData.get(8), mTextViewsUserData.get(9));
    }

    @OnClick(R.id.tv_edit_dates)
    void onDatesEditClicked() {
        // launch dialog to edit dates
        DatesDialog.showDatesDialog(this, mApartment, mRecyclerView, mTextViewsUserData.get(10), mTextViewsUserData.get(11));
    }

    @OnClick(R.id.tv_edit_button_description)
    void onDescriptionEditClicked() {
        //launch dialog to edit description
        DescriptionDialog.showDescriptionDialog(this, mApartment, mRecyclerView, mTextViewsUserData.get(12));

    }

    @OnClick(R.id.tv_edit_property_content)
    void onPropertyContentEditClicked() {
        // launch dialog to edit property content
        new PropertyContentDialog().showPropertyContentDialog(this, mApartment, mRecyclerView);
    }

    @OnClick(R.id.tv_edit_images)
    void onUploadImagesClicked() {
        // launch dialog to edit images
        UploadImagesDialog.editImages(this, mApartment, mImages, mRecyclerView);
    }

    private void initUserInfo() {
        // Throws NullPointerException if the intent has no extras. If the "apartment" key is
        // missing, getParcelable yields null and the check on the next line throws instead.
        mApartment = Objects.requireNonNull(getIntent().getExtras()).getParcelable("apartment");

        // get user data
        List<String> propertyData = ApartmentDataFactory.getPropertyDataAsList(Objects.requireNonNull(mApartment));
        List<Boolean> propertyContent = ApartmentDataFactory.getPropertyContentAsList(mApartment);
        mImages = ApartmentDataFactory.getPropertyImagesAsList(mApartment);

        // set views recycler view to contain images according to the images in the user advertised apartment
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the same mImages list, plus this activity as its click listener.
        mAdapter = new EditImageAdapter(this, mImages, this);
        mRecyclerView.setAdapter(mAdapter);

        // set text view with the user data
        for (int i = 0; i < propertyData.size() - 1; i++) {
            // The raw contract values "rent" and "sublet" are shown as Hebrew labels. The match is
            // checked on every field, not only the contract type.
            switch (propertyData.get(i)) {
                case "rent":
                    mTextViewsUserData.get(i).setText("שכירות");
                    break;
                case "sublet":
                    mTextViewsUserData.get(i).setText("סאבלט");
                    break;
                default:
                    mTextViewsUserData.get(i).setText(propertyData.get(i));
                    break;
            }
        }

        // set toggle buttons data with property content
        for (int i = 0; i < propertyContent.size(); i++) {
            mToggleButtonsPropertyContent.get(i).setChecked(propertyContent.get(i));
            // Toggles only display the flags. Changes go through PropertyContentDialog.
            mToggleButtonsPropertyContent.get(i).setClickable(false);
        }

        // set toggle button with the boolean value
        mToggleButtonTax.setChecked(mApartment.isTaxIncluded());
        mToggleButtonWater.setChecked(mApartment.isWaterIncluded());
        mToggleButtonElectricity.setChecked(mApartment.isElectricityIncluded());

        // set text view with the value of included payments
        mTextViewTax.setText(mApartment.isTaxIncluded() ? "כולל ארנונה" : "לא כולל ארנונה");
        mTextViewWater.setText(mApartment.isWaterIncluded() ? "כולל מים" : "לא כולל מים");
        mTextViewElectricity.setText(mApartment.isElectricityIncluded() ? "כולל חשמל" : "לא כולל חשמל");

        // set check box with the real estate value
        mCheckBoxRealEstate.setChecked(mApartment.isRealEstate());
    }

}
