// Stand-in for Firebase Auth's FirebaseUser: a local user whose profile updates are kept.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {

    private final String mUid;
    private final boolean mAnonymous;
    private final String mEmail;
    private String mDisplayName;
    private Uri mPhotoUrl;

    FirebaseUser(String uid, boolean anonymous, String displayName, String email) {
        mUid = uid;
        mAnonymous = anonymous;
        mDisplayName = displayName;
        mEmail = email;
    }

    public String getUid() {
        return mUid;
    }

    public boolean isAnonymous() {
        return mAnonymous;
    }

    /** one entry for a registered user, none for an anonymous one */
    public List<UserInfo> getProviderData() {
        List<UserInfo> data = new ArrayList<>();
        if (!mAnonymous) data.add(new UserInfo(mEmail));
        return data;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public Uri getPhotoUrl() {
        return mPhotoUrl;
    }

    /** fields the request leaves unset keep their value */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.mDisplayName != null) mDisplayName = request.mDisplayName;
        if (request.mPhotoUri != null) mPhotoUrl = request.mPhotoUri;
        return Tasks.forResult(null);
    }
}
