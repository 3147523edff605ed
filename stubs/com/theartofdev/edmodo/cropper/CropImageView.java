// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper): the picture view of
// CropImageActivity. The stand-in crops the whole picture, so it shows no crop window or guidelines.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Guidelines { ON }

    CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
