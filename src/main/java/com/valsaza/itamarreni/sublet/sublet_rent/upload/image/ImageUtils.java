package com.valsaza.itamarreni.sublet.sublet_rent.upload.image;

import androidx.fragment.app.Fragment;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.GifSizeFilter;
import com.valsaza.itamarreni.sublet.utils.MyGlideEngine;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;

public class ImageUtils {

    public static void galleryIntent(final Fragment fragment, int uploadedCount) {
        Matisse.from(fragment)
                .choose(MimeType.ofImage())  // Which types of media to open.
                .countable(true)
                .maxSelectable(5 - uploadedCount) // Maximum number of images to select
                .theme(R.style.Matisse_Dracula)  // Themes with the on-dark color scheme.
                .addFilter(new GifSizeFilter(320, 320, 5242880)) // limits the size of selectable gifs
                .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))  // Expected Grid-size
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(1); // request code handled in ImageFragment.onActivityResult
    }
}
