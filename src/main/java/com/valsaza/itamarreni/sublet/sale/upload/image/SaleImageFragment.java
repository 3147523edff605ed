/*
 * Second page of the sale-upload ViewPager, where the user builds a list of up to seven cropped
 * images. Adding an image requests permissions first, and a gallery picker result comes back under
 * request code 1. Each picked image is sent to a crop screen, and each crop result appends its
 * file path to mImageList. mImageList backs a looping carousel and an "n/7" counter. A long click
 * on an image asks before removing it. Next stores the paths through SaleUploadPreferenceManager
 * and moves to page 2; back returns to page 0. init must run in onCreateView before any handler,
 * because it creates mImageList and mInfiniteAdapter.
 */
package com.valsaza.itamarreni.sublet.sale.upload.image;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.github.library.bubbleview.BubbleTextView;
import com.google.android.material.snackbar.Snackbar;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.RxPermission;
import com.valsaza.itamarreni.sublet.sale.upload.SaleUploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.DismissibleImageAdapter;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Also receives the long clicks that the image adapter reports.
 */
public class SaleImageFragment extends Fragment implements DismissibleImageAdapter.OnImageClickListener {
    @BindView(R.id.btv_image)
    BubbleTextView mBubbleImage;
    @BindView(R.id.btn_add_image)
    LottieAnimationView mButtonAddImage;
    @BindView(R.id.tv_image_count)
    TextView mTextViewImageCount;
    @BindView(R.id.dsv_images)
    DiscreteScrollView mScrollView;

    /**
     * Wraps the real adapter so the carousel loops. getRealItemCount and getRealPosition map back
     * to mImageList sizes and indices.
     */
    private InfiniteScrollAdapter<DismissibleImageAdapter.ImageViewHolder> mInfiniteAdapter;
    /**
     * Local file paths of cropped images. Every change is followed by notifyDataSetChanged and a
     * counter update.
     */
    private ArrayList<String> mImageList;

    public static SaleImageFragment newInstance() {

        return new SaleImageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        // Binding must come before init, because init uses the bound views.
        ButterKnife.bind(this, view);
        SubletUtils.hideKeyboard(getActivity(), view);
        init();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // result of the crop screen
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    handleCropResult(data);
                }
                break;
            // result of the gallery picker
            case 1:
                if (resultCode == RESULT_OK) {
                    List<Uri> imageResult = Matisse.obtainResult(data);
                    // Each picked image opens its own crop screen, so three picks yield three
                    // separate crop results, each handled by handleCropResult.
                    for (int i = 0; i < imageResult.size(); i++) {
                        startCropActivity(imageResult.get(i));
                    }
                }
                break;
        }
        // The hint bubble is hidden after any result, including cancelled ones.
        mBubbleImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_image_back)
    void onBackButtonClicked() {
        ((ViewPager) getActivity().findViewById(R.id.vp_upload)).setCurrentItem(0, true);
    }
    @OnClick(R.id.tv_image_next)
    void onNextButtonClicked() {
        // Moving on requires at least one image.
        if (!mImageList.isEmpty()) {
            // Converting to a HashSet drops duplicate paths and does not keep their order.
            SaleUploadPreferenceManager.saveImages(new HashSet<>(mImageList));
            ((ViewPager) getActivity().findViewById(R.id.vp_upload)).setCurrentItem(2, true);
        } else {
            Snackbar.make(mScrollView, getString(R.string.must_upload_atleast_one_image), Snackbar.LENGTH_LONG).show();
        }
    }
    @OnClick(R.id.btn_add_image)
    void onAddImageButtonClicked() {
        // A count of 6 or less still passes, so the seventh image can be added. Once there are 7,
        // the snackbar is shown instead.
        if (mInfiniteAdapter.getRealItemCount() <= 6) {
            RxPermission.requestSaleUploadPermissions(SaleImageFragment.this, mScrollView, mImageList.size());
        }else{
            Snackbar.make(mScrollView, getString(R.string.maximum_images_reached), Snackbar.LENGTH_LONG).show();
        }
    }

    private void init() {
        // The list starts empty, so the counter starts at zero of seven.
        mTextViewImageCount.setText("0/7");
        initAdapter();
    }

    private void initAdapter(){
        mImageList = new ArrayList<>();
        mScrollView.setOrientation(DSVOrientation.HORIZONTAL);
        mScrollView.setOverScrollEnabled(true);
        mInfiniteAdapter = InfiniteScrollAdapter.wrap(new DismissibleImageAdapter(R.layout.item_dismissible_image, mImageList, this));
        mScrollView.setAdapter(mInfiniteAdapter);
        // Items away from the centre shrink to as little as 80% of their size.
        mScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

    }
    private void startCropActivity(@Nullable Uri uri) {
        // Starting the crop with this fragment sends the result to this fragment's
        // onActivityResult. JPEG output quality is set to 80.
        CropImage.activity(uri)
                .setAutoZoomEnabled(true)
                .setMultiTouchEnabled(true)
                .setShowCropOverlay(true)
                .setAllowRotation(true)
                .setOutputCompressQuality(80)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropMenuCropButtonTitle(getString(R.string.finish))
                .start(getContext(), SaleImageFragment.this);
    }

    private void handleCropResult(Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        // Without a parsable result, nothing is added.
        if (result != null) {
            String imagePath = result.getUri().getPath();
            mImageList.add(imagePath);
            mInfiniteAdapter.notifyDataSetChanged();
            // For example, after the third successful crop the counter reads "3/7".
            mTextViewImageCount.setText(String.format(Locale.getDefault(),"%d/7", mImageList.size()));
        }
    }

    @Override
    public void OnLongClick(int adapterPosition) {
        // The dialog cannot be dismissed by tapping outside; one of the two buttons must be
        // chosen.
        new CFAlertDialog.Builder(getContext())
                .setCancelable(false)
                .setTextGravity(Gravity.CENTER)
                .setTitle(getString(R.string.delete_image))
                .setMessage(getString(R.string.delete_image_question))
                .addButton(getString(R.string.delete), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialogInterface, i) -> {
                    // adapterPosition counts positions in the looping adapter, so it is mapped to
                    // a real list index. The index is an int, so remove deletes by position.
                    mImageList.remove(mInfiniteAdapter.getRealPosition(adapterPosition));
                    mInfiniteAdapter.notifyDataSetChanged();
                    mTextViewImageCount.setText(String.format(Locale.getDefault(),"%d/7", mImageList.size()));
                    dialogInterface.dismiss();
                    // With the last image gone, the hint bubble is shown again.
                    if (mImageList.isEmpty()) {
                        mBubbleImage.setVisibility(View.VISIBLE);
                    }
                })
                .addButton(getString(R.string.cancel), Color.BLACK, Color.WHITE, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .show();

    }
}
