// Stand-in for Firebase Auth's UserInfo: one provider's data of a user.
package com.google.firebase.auth;

public class UserInfo {

    private final String mEmail;

    UserInfo(String email) {
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }
}
