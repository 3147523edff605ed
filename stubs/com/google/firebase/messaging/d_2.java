// Stand-in for Firebase Messaging's RemoteMessage (written d_2): a message with its data map.
package com.google.firebase.messaging;

import java.util.Map;

public class d_2 {

    private final Map<String, String> mData;

    public d_2(Map<String, String> data) {
        mData = data;
    }

    public Map<String, String> getData() {
        return mData;
    }
}
