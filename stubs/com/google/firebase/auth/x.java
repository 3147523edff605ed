// Stand-in for Firebase Auth's UserProfileChangeRequest (written x) and its Builder (x.a_2).
package com.google.firebase.auth;

import android.net.Uri;

public class x {

    final String mDisplayName;
    final Uri mPhotoUri;

    x(String displayName, Uri photoUri) {
        mDisplayName = displayName;
        mPhotoUri = photoUri;
    }

    public static class a_2 {

        private String mDisplayName;
        private Uri mPhotoUri;

        /** setDisplayName */
        public a_2 a(String displayName) {
            mDisplayName = displayName;
            return this;
        }

        /** setPhotoUri */
        public a_2 a(Uri photoUri) {
            mPhotoUri = photoUri;
            return this;
        }

        /** build */
        public x a() {
            return new x(mDisplayName, mPhotoUri);
        }
    }
}
