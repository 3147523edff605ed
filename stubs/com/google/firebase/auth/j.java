// Stand-in for Firebase Auth's FirebaseUser (written j): a local user whose profile updates are kept.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class j {

    private final String mUid;
    private final boolean mAnonymous;
    private final String mEmail;
    private String mDisplayName;
    private Uri mPhotoUrl;

    j(String uid, boolean anonymous, String displayName, String email) {
        mUid = uid;
        mAnonymous = anonymous;
        mDisplayName = displayName;
        mEmail = email;
    }

    /** getUid */
    public String a() {
        return mUid;
    }

    /** isAnonymous */
    public boolean b() {
        return mAnonymous;
    }

    /** getProviderData: one entry for a registered user, none for an anonymous one */
    public List<w> d() {
        List<w> data = new ArrayList<>();
        if (!mAnonymous) data.add(new w(mEmail));
        return data;
    }

    /** getDisplayName */
    public String g() {
        return mDisplayName;
    }

    /** getPhotoUrl */
    public Uri h() {
        return mPhotoUrl;
    }

    /** updateProfile: fields the request leaves unset keep their value */
    public Task<Void> a(x request) {
        if (request.mDisplayName != null) mDisplayName = request.mDisplayName;
        if (request.mPhotoUri != null) mPhotoUrl = request.mPhotoUri;
        return Tasks.forResult(null);
    }
}
