package com.valsaza.itamarreni.sublet.sublet_rent.upload.image;

import androidx.fragment.app.Fragment;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.GifSizeFilter;
import com.valsaza.itamarreni.sublet.utils.MyGlideEngine;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.a_2;

public class ImageUtils {

    public static void galleryIntent(final Fragment fragment, int uploadedCount) {
        a_2.a(fragment)
                .a(MimeType.a())  // Which types of media to open.
                .a(true)
                .b(5 - uploadedCount) // Maximum number of images to select
                .a(R.style.Matisse_Dracula)  // Themes with the on-dark color scheme.
                .a(new GifSizeFilter(320, 320, 5242880)) // limits the size of selectable gifs
                .d(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))  // Expected Grid-size
                .c(1)
                .a(0.85f)
                .a(new MyGlideEngine())
                .e(1); // request code handled in ImageFragment.onActivityResult
    }
}
