/*
 * Opens the gallery picker used by the image upload page, limiting the choice to still images.
 */
package com.valsaza.itamarreni.sublet.sale.upload.image;

import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.utils.GifSizeFilter;
import com.valsaza.itamarreni.sublet.utils.MyGlideEngine;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.filter.Filter;

public class SaleImageUtils {
    /**
     * imageCount is the number of images already chosen. The picker allows 7 minus that, so with 4
     * images already chosen, 3 more can be selected.
     */
    public static void galleryIntent(Fragment fragment, int imageCount) {
        // The result comes back under request code 1, which SaleImageFragment's onActivityResult
        // matches. The GIF filter sets limits of 320 by 320 and 5 * K * K bytes, and the picker is
        // held in portrait.
        Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(7 - imageCount)
                .theme(R.style.Matisse_Dracula)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(1);

    }
}
