/*
 * Shows one published sale ad, passed in the "apartment" extra, and lets the user change it
 * section by section through dialogs. initUserInfo fills 13 text views and 10 toggles by index
 * from lists built by SaleApartmentDataFactory, so the id order in each @BindViews must match the
 * factory's list order. The images appear in a three-column grid backed by mImages. Tapping an
 * image saves its position and requests permissions; the picker result with request code 1 starts
 * a crop, and the crop result replaces that slot. Deleting an image asks for confirmation, then
 * blanks its slot.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.RxPermission;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.MySaleAdsActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs.DescriptionDialog;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs.SalePersonalDetailsDialog;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs.SalePropertyContentDialog;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs.SalePropertyDetailsDialog;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.dialogs.UploadImagesDialog;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit.EditImageAdapter;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Objects;

/**
 * Edit published sale ad activity, user is able to edit ad details.
 */
public class EditSaleAdActivity extends AppCompatActivity
        implements EditImageAdapter.EditImageClickListener {
    @BindView(R.id.dsv_edit_images)
    RecyclerView mRecyclerView;
    @BindView(R.id.cb_real_estate)
    CheckBox mCheckBoxRealEstate;
    /**
     * Index order matters: click handlers pass views by position, e.g. 1 is tv_edit_phone, 2 to 11
     * run from tv_edit_city to tv_edit_price, and 12 is tv_edit_description.
     */
    @BindViews({R.id.tv_edit_name, R.id.tv_edit_phone, R.id.tv_edit_city, R.id.tv_edit_address, R.id.tv_edit_rooms, R.id.tv_edit_parking, R.id.tv_edit_floor, R.id.tv_edit_entrance, R.id.tv_edit_toilets, R.id.tv_edit_bathrooms, R.id.tv_edit_size, R.id.tv_edit_price, R.id.tv_edit_description})
    List<TextView> mTextViewsUserData;
    @BindViews({R.id.ct_ac, R.id.ct_bars, R.id.ct_garden, R.id.ct_warehouse, R.id.ct_renovation, R.id.ct_rss, R.id.ct_handicapped, R.id.ct_unit, R.id.ct_elevator, R.id.ct_balcony})
    List<LabelToggle> mToggleButtonsPropertyContent;

    private EditImageAdapter mAdapter;
    private SaleApartment mApartment;
    /**
     * The same list is handed to EditImageAdapter and UploadImagesDialog; entries are replaced in
     * place, never removed.
     */
    private List<String> mImages;
    /**
     * Saved in onImageClicked and read in handleCropResult after the picker and crop round trip,
     * so the crop replaces the image tapped last.
     */
    private int mAdapterPosition;

    /**
     * Replaces the image at the selected position with the cropped image.
     */
    private void handleCropResult(Intent data) {
        final CropImage.ActivityResult result = CropImage.getActivityResult(data);
        if (result != null) {
            final Uri resultUri = result.getUri();
            // Stores only the path part of the cropped file's Uri, not the full Uri string.
            final String image = resultUri.getPath();

            mImages.set(mAdapterPosition, image);
            // Redraws the whole grid, not just the changed cell.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Initializes all required assets for current activity.
     */
    private void init() {
        initUserInfo();
    }

    /**
     * Fill all required fields of user personal, property and content data.
     */
    private void initUserInfo() {
        //Gets the specific ad from the intent extras.
        mApartment = Objects.requireNonNull(getIntent().getExtras()).getParcelable("apartment");

        // Either getExtras() or the parcelable being null throws NullPointerException here, so
        // this screen must be started with the "apartment" extra.
        List<String> propertyDataList = SaleApartmentDataFactory.getPropertyDataAsList(Objects.requireNonNull(mApartment));

        List<Boolean> propertyContentList = SaleApartmentDataFactory.getPropertyContentAsList(mApartment);

        mImages = SaleApartmentDataFactory.getPropertyImagesAsList(mApartment);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new EditImageAdapter(this, mImages, this);
        mRecyclerView.setAdapter(mAdapter);

        // The loop runs to the factory list's size; a list longer than the 13 bound views would
        // throw IndexOutOfBoundsException.
        for (int i = 0; i < propertyDataList.size(); i++) {
            mTextViewsUserData.get(i).setText(propertyDataList.get(i));
        }

        for (int i = 0; i < propertyContentList.size(); i++) {
            mToggleButtonsPropertyContent.get(i).setChecked(propertyContentList.get(i));
            // Toggles only display the content; changing it goes through the property content
            // dialog.
            mToggleButtonsPropertyContent.get(i).setClickable(false);
        }

        mCheckBoxRealEstate.setChecked(mApartment.isRealEstate());
    }

    /**
     * Starts the crop activity.
     * This lets the user crop the image.
     */
    private void startCropActivity(Uri imageUri) {
        // Output is compressed at quality 80, and start(this) returns the result to
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setAutoZoomEnabled(true)
                .setMultiTouchEnabled(true)
                .setShowCropOverlay(true)
                .setAllowRotation(true)
                .setOutputCompressQuality(80)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropMenuCropButtonTitle("\u05e1\u05d9\u05d5\u05dd").start(this);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    // Only the first Uri returned by the picker is cropped; any further selections
                    // are ignored.
                    final Uri imageUri = com.zhihu.matisse.Matisse.obtainResult(data).get(0);
                    startCropActivity(imageUri);
                }
                break;
            // A cancelled or failed crop leaves the slot unchanged; handleCropResult acts only when
            // a result can be read.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                if (resultCode != RESULT_OK) break;
                handleCropResult(data);
                break;
        }
    }

    @OnClick(R.id.btn_edit_back)
    void onBackButtonClicked() {
        Intent mainIntent = new Intent(this, MySaleAdsActivity.class);
        // Like the back handler in MySaleAdsActivity, this clears the stack and finishes this
        // screen rather than simply popping back.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        onBackButtonClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sale_ad);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.tv_edit_button_description)
    void onDescriptionEditClicked() {
        // Passes the description view at index 12 along with the ad and the list used as the
        // snackbar anchor elsewhere.
        DescriptionDialog.showDescriptionDialog(this, mApartment, mRecyclerView, mTextViewsUserData.get(12));
    }

    @Override
    public void onImageClicked(int adapterPosition) {
        mAdapterPosition = adapterPosition;
        // The result of this request reaches the activity later, which is why the position is
        // stored first.
        RxPermission.requestUploadPermissions(this, mRecyclerView);
    }

    @Override
    public void onImageDeleteClicked(int adapterPosition) {
        new CFAlertDialog
                .Builder(this)
                .setTextGravity(Gravity.CENTER)
                .setTitle("\u05de\u05d7\u05d9\u05e7\u05ea \u05ea\u05de\u05d5\u05e0\u05d4")
                .setMessage("\u05d1\u05dc\u05d7\u05d9\u05e6\u05d4 \u05e2\u05dc \u05db\u05e4\u05ea\u05d5\u05e8 \u05d4\u05de\u05d7\u05d9\u05e7\u05d4 \u05ea\u05de\u05d5\u05e0\u05d4 \u05d6\u05d5 \u05ea\u05d9\u05de\u05d7\u05e7 \u05d5\u05dc\u05d0 \u05d9\u05d4\u05d9\u05d4 \u05e0\u05d9\u05ea\u05df \u05dc\u05e9\u05d7\u05d6\u05e8\u05d4.")
                .addButton("\u05de\u05d7\u05d9\u05e7\u05d4",
                        Color.BLACK,
                        Color.WHITE,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                UploadImagesDialog.handleImageDelete(EditSaleAdActivity.this, adapterPosition, mApartment);
                                // The slot is blanked, not removed, so the list keeps its length
                                // and other images keep their positions, e.g. deleting position 1
                                // of [a, b, c] gives [a, "", c].
                                mImages.set(adapterPosition, "");
                                mAdapter.notifyDataSetChanged();
                                dialogInterface.dismiss();
                            }
                        })
                .addButton("\u05d1\u05d9\u05d8\u05d5\u05dc",
                        Color.BLACK,
                        Color.WHITE,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.CENTER,
                        (dialog, which) ->
                                dialog.dismiss())
                .show();
    }

    @OnClick(R.id.tv_edit_personal_details)
    void onPersonalDetailsEditClicked() {
        SalePersonalDetailsDialog.showPersonalDetailsDialog(this, mApartment, mRecyclerView,
                mTextViewsUserData.get(1));
    }

    @OnClick(R.id.tv_edit_property_content)
    void onPropertyContentEditClicked() {
        // Unlike the other edit dialogs, no text view or toggle from this screen is passed in.
        new SalePropertyContentDialog().showPropertyContentDialog(this, mApartment, mRecyclerView);
    }

    @OnClick(R.id.tv_edit_property_details)
    void onPropertyDetailsEditClicked() {
        SalePropertyDetailsDialog.getInstance().showPropertyDetailsDialog(this, mApartment, mRecyclerView,
                mTextViewsUserData.get(2), mTextViewsUserData.get(3), mTextViewsUserData.get(4),
                mTextViewsUserData.get(5), mTextViewsUserData.get(6), mTextViewsUserData.get(7),
                mTextViewsUserData.get(8), mTextViewsUserData.get(9), mTextViewsUserData.get(10),
                mTextViewsUserData.get(11));
    }

    @OnClick(R.id.tv_edit_images)
    void onUploadImagesClicked() {
        // mImages itself is passed, so the dialog works on the same list the grid adapter uses.
        UploadImagesDialog.editImages(this, mApartment, mImages, mRecyclerView);
    }
}
