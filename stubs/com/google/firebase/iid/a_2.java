// Stand-in for Firebase Instance ID's InstanceIdResult (written a_2).
package com.google.firebase.iid;

public class a_2 {

    private final String mToken;

    a_2(String token) {
        mToken = token;
    }

    /** getToken */
    public String a() {
        return mToken;
    }
}
