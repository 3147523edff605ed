// Stand-in for Android-Image-Cropper's CropImage under its written name d_2: a(Uri) = activity,
// a(Intent) = getActivityResult, b_2 = ActivityResult with b() = getUri; CropImage holds the code.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

public class d_2 extends CropImage {

    public static ActivityBuilder a(Uri uri) {
        return activity(uri);
    }

    public static b_2 a(Intent data) {
        ActivityResult result = getActivityResult(data);
        return result == null ? null : new b_2(result.getUri());
    }

    public static class b_2 extends ActivityResult {

        b_2(Uri uri) {
            super(uri);
        }

        /** getUri */
        public Uri b() {
            return getUri();
        }
    }
}
