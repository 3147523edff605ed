/*
 * Lets the user pick photos for an upload, counted against a limit of five, crop each one, view
 * them in a looping horizontal carousel, delete them by long press and save them before moving on.
 * onCreateView binds the views and calls init, which creates the shared image list and the adapter
 * that displays it. Every later handler reads or changes that list, then refreshes the adapter and
 * the "n/5" counter. Photos arrive in two steps through onActivityResult: a gallery pick with
 * request code 1 starts one crop per chosen Uri, and each crop result appends one file path.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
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
import com.valsaza.itamarreni.sublet.sublet_rent.upload.UploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.DismissibleImageAdapter;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

@Keep
public class ImageFragment extends Fragment implements DismissibleImageAdapter.OnImageClickListener {

  /**
   * Paths of cropped image files, in the order their crops finished; it is created in initAdapter
   * and handed to the adapter, so it is null until onCreateView runs.
   */
  private ArrayList<String> mImageList;

  @BindView(R.id.dsv_images) DiscreteScrollView mScrollView;
  @BindView(R.id.btn_add_image) LottieAnimationView mButtonAddImage;
  @BindView(R.id.btv_image) BubbleTextView mBubbleImage;
  @BindView(R.id.tv_image_count) TextView mTextViewImageCount;

  /**
   * Wraps the image adapter so the carousel loops; its positions differ from list indexes, hence
   * getRealPosition and getRealItemCount.
   */
  private com.yarolegovich.discretescrollview.InfiniteScrollAdapter<DismissibleImageAdapter.ImageViewHolder> mInfiniteAdapter;

  public ImageFragment() {}

  /**
   * The result Uri's path is appended; with two images already listed, the counter then reads
   * "3/5". A null result adds nothing.
   */
  private void handleCropResult(Intent data) {
    CropImage.ActivityResult result = CropImage.getActivityResult(data);
    if (result != null) {
      String path = result.getUri().getPath(); // path of the cropped image
      mImageList.add(path); // add images to the list
      mInfiniteAdapter.notifyDataSetChanged();
      mTextViewImageCount.setText(String.format(Locale.getDefault(), "%d/5", mImageList.size()));
    }
  }

  private void init() {
    mTextViewImageCount.setText("0/5");
    initAdapter();
  }

  /**
   * Replaces any previous list and adapter, so views recreated by onCreateView start with no
   * images. ScaleTransformer shrinks the items away from the centre to 80% of their size.
   */
  private void initAdapter() {
    mImageList = new ArrayList<>();
    mScrollView.setOrientation(DSVOrientation.HORIZONTAL);
    mScrollView.setOverScrollEnabled(true);
    mInfiniteAdapter =
        com.yarolegovich.discretescrollview.InfiniteScrollAdapter.wrap(
            new DismissibleImageAdapter(
                R.layout.item_dismissible_image, mImageList, ImageFragment.this));

    mScrollView.setAdapter(mInfiniteAdapter);
    mScrollView.setItemTransformer(
        new com.yarolegovich.discretescrollview.transform.ScaleTransformer.Builder().setMinScale(0.8f).build());
  }

  public static ImageFragment newInstance() {
    return new ImageFragment();
  }

  /**
   * Output is compressed at quality 80, and the crop screen reports back to this fragment with
   * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
   */
  private void startCropActivity(Uri data) {
    CropImage.activity(data)
        .setAutoZoomEnabled(true)
        .setMultiTouchEnabled(true)
        .setShowCropOverlay(true)
        .setAllowRotation(true)
        .setOutputCompressQuality(80)
        .setGuidelines(CropImageView.Guidelines.ON)
        .setCropMenuCropButtonTitle(getString(R.string.finish))
        .start(getContext(), ImageFragment.this);
  }

  @Override
  public void OnLongClick(int adapterPosition) {
    new CFAlertDialog.Builder(getContext())
        .setCancelable(false)
        .setTextGravity(Gravity.CENTER)
        .setTitle(getString(R.string.delete_image))
        .setMessage(getString(R.string.delete_image_question))
        .addButton(
            getString(R.string.delete),
            Color.BLACK,
            Color.WHITE,
            CFAlertDialog.CFAlertActionStyle.DEFAULT,
            CFAlertDialog.CFAlertActionAlignment.CENTER,
            (dialog, which) -> {
              // The carousel position is mapped back to a list index before removal; when the last
              // image is removed, the hint bubble shows again.
              mImageList.remove(mInfiniteAdapter.getRealPosition(adapterPosition));
              mInfiniteAdapter.notifyDataSetChanged();
              mTextViewImageCount.setText(
                  String.format(Locale.getDefault(), "%d/5", mImageList.size()));
              dialog.dismiss();
              if (mImageList.isEmpty()) {
                mBubbleImage.setVisibility(View.VISIBLE);
              }
            })
        .addButton(
            getString(R.string.cancel),
            Color.BLACK,
            Color.WHITE,
            CFAlertDialog.CFAlertActionStyle.DEFAULT,
            CFAlertDialog.CFAlertActionAlignment.CENTER,
            (dialog, which) -> dialog.dismiss())
        .show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      // Request code 1 is the gallery picker; if three Uris are chosen, three crop screens start,
      // and each finished crop reaches the case below.
      case 1:
        if (resultCode == Activity.RESULT_OK) {
          List<Uri> selected = com.zhihu.matisse.Matisse.obtainResult(data);
          for (int i = 0;
              i < selected.size(); // crop images only after they were successfully selected from
                                    // gallery
              i++) {
            startCropActivity(selected.get(i));
          }
        }
        break;
      case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          handleCropResult(data);
        }
        break;
    }
    // Runs after every result, including cancelled ones and other request codes.
    mBubbleImage.setVisibility(View.GONE);
  }

  @OnClick(R.id.btn_add_image)
  void onAddImageButtonClicked() {
    // getRealItemCount counts real images, not looped positions, so adding is allowed while four
    // or fewer are listed; at five a snackbar is shown instead.
    if (mInfiniteAdapter.getRealItemCount() <= 4) { // choose image activity
      RxPermission.requestUploadPermissions(ImageFragment.this, mScrollView, mImageList.size());
    } else {
      Snackbar.make(
              mScrollView,
              getString(R.string.maximum_images_reached),
              Snackbar.LENGTH_LONG)
          .show();
    }
  }

  @OnClick(R.id.btn_image_back)
  void onBackButtonClicked() {
    ((ViewPager) getActivity().findViewById(R.id.vp_upload)).setCurrentItem(0, true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_image, container, false);
    // Binding must happen before init, which uses the bound scroll view and counter.
    ButterKnife.bind(ImageFragment.this, view);
    SubletUtils.hideKeyboard(getActivity(), view);
    init();
    return view;
  }

  @OnClick(R.id.tv_image_next)
  void onNextButtonClicked() {
    // Copying into a HashSet drops duplicate paths and the list order before saving; the pager
    // then moves to page 2, while the back button returns to page 0.
    if (!mImageList.isEmpty()) {
      UploadPreferenceManager.saveImages(new HashSet<>(mImageList));
      ((ViewPager) getActivity().findViewById(R.id.vp_upload)).setCurrentItem(2, true);
    } else {
      Snackbar.make(
              mScrollView,
              getString(R.string.must_upload_atleast_one_image),
              Snackbar.LENGTH_LONG)
          .show();
    }
  }
}
