// Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper): activity(uri) builds the start of
// CropImageActivity (request code 203); getActivityResult reads the cropped file's Uri back from its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_ALLOW_ROTATION = "allow_rotation";
    static final String EXTRA_QUALITY = "quality";
    static final String EXTRA_CROP_TITLE = "crop_title";

    CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null || data.getData() == null ? null : new ActivityResult(data.getData());
    }

    public static class ActivityResult {

        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        public Uri getUri() {
            return mUri;
        }
    }

    public static class ActivityBuilder {

        private final Intent mIntent = new Intent();

        ActivityBuilder(Uri source) {
            mIntent.setData(source);
        }

        /** The stand-in shows the whole picture and has no zoom. */
        public ActivityBuilder setAutoZoomEnabled(boolean enabled) {
            return this;
        }

        /** The stand-in has no crop window to pinch. */
        public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
            return this;
        }

        /** The stand-in crops the whole picture, so there is no overlay. */
        public ActivityBuilder setShowCropOverlay(boolean show) {
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allow) {
            mIntent.putExtra(EXTRA_ALLOW_ROTATION, allow);
            return this;
        }

        public ActivityBuilder setOutputCompressQuality(int quality) {
            mIntent.putExtra(EXTRA_QUALITY, quality);
            return this;
        }

        /** The stand-in has no crop window to draw guidelines in. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            mIntent.putExtra(EXTRA_CROP_TITLE, title);
            return this;
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(mIntent.setClass(context, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Activity activity) {
            activity.startActivityForResult(mIntent.setClass(activity, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
