// Stand-in for Cloud Firestore's FirebaseFirestore under its real name: the same in-memory database as j.
package com.google.firebase.firestore;

public class FirebaseFirestore extends j {

    public static FirebaseFirestore getInstance() {
        if (sInstance == null) sInstance = new FirebaseFirestore();
        return sInstance;
    }

    public a_2 collection(String path) {
        return a(path);
    }
}
