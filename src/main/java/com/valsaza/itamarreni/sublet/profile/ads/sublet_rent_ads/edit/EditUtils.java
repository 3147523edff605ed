package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit;

import android.app.Activity;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.GifSizeFilter;
import com.valsaza.itamarreni.sublet.utils.MyGlideEngine;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.a_2;

public class EditUtils {

    /**
     * Opens the picker from the given activity. The GIF byte cap of 5242880 is 5 × 1024 × 1024.
     */
    public static void startGalleryIntent(Activity activity) {
        a_2
                .a(activity)
                .a(MimeType.a(), true)
                .a(true)
                .b(1)
                .a(R.style.Matisse_Dracula)
                // GIFs limited to 320x320 and 5 MB
                .a(new GifSizeFilter(320, 320, 5242880))
                .d(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .c(1)
                .a(0.85f)
                .a(new MyGlideEngine())
                .e(1);
    }
}
