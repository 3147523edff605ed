// Stand-in for Firebase Auth's UserProfileChangeRequest and its Builder.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {

    final String mDisplayName;
    final Uri mPhotoUri;

    UserProfileChangeRequest(String displayName, Uri photoUri) {
        mDisplayName = displayName;
        mPhotoUri = photoUri;
    }

    public static class Builder {

        private String mDisplayName;
        private Uri mPhotoUri;

        /**
         * Null here changes nothing, since updateProfile skips it; in Firebase Auth a null name
         * clears it.
         */
        public Builder setDisplayName(String displayName) {
            mDisplayName = displayName;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            mPhotoUri = photoUri;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(mDisplayName, mPhotoUri);
        }
    }
}
