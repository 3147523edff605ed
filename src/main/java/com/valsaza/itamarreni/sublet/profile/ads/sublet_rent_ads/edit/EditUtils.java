/*
 * Opens the Matisse gallery picker for the given activity. It allows images only, one at a time,
 * takes its theme and grid size from app resources and draws thumbnails with MyGlideEngine.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit;

import android.app.Activity;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.GifSizeFilter;
import com.valsaza.itamarreni.sublet.utils.MyGlideEngine;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;

public class EditUtils {

    public static void startGalleryIntent(Activity activity) {
        Matisse
                .from(activity)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                // GIFs limited to 320x320 and 5 MB
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(1);
    }
}
