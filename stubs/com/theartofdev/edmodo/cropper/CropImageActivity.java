// Stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo.cropper): shows the picture from
// the intent's data, turns it a quarter at a time when rotation is allowed, and on the crop button writes the whole
// picture as a JPEG of the requested quality to a new file in the cache dir, returning that file's Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private Bitmap mBitmap;
    private CropImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            mBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mImageView = new CropImageView(this);
        mImageView.setImageBitmap(mBitmap);
        layout.addView(mImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Rotation is off unless asked for here, while the library's allowRotation option defaults
        // to true.
        if (getIntent().getBooleanExtra(CropImage.EXTRA_ALLOW_ROTATION, false)) {
            Button rotate = new Button(this);
            rotate.setText("\u21bb");
            rotate.setOnClickListener(v -> rotate());
            layout.addView(rotate);
        }
        Button crop = new Button(this);
        CharSequence title = getIntent().getCharSequenceExtra(CropImage.EXTRA_CROP_TITLE);
        // Without a title this stub shows the platform's OK label, while CropImageActivity falls
        // back to its own crop label.
        crop.setText(title != null ? title : getString(android.R.string.ok));
        crop.setOnClickListener(v -> crop());
        layout.addView(crop);
        setContentView(layout);
    }

    private void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        mImageView.setImageBitmap(mBitmap);
    }

    private void crop() {
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            mBitmap.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra(CropImage.EXTRA_QUALITY, 90), out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
