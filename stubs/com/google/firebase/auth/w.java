// Stand-in for Firebase Auth's UserInfo (written w): one provider's data of a user.
package com.google.firebase.auth;

public class w {

    private final String mEmail;

    w(String email) {
        mEmail = email;
    }

    /** getEmail */
    public String i() {
        return mEmail;
    }
}
