// Stand-in for Firebase Realtime Database's FirebaseDatabase under its real name: the same in-memory tree as f_2.
package com.google.firebase.database;

public class FirebaseDatabase extends f_2 {

    public static FirebaseDatabase getInstance() {
        if (sInstance == null) sInstance = new FirebaseDatabase();
        return sInstance;
    }

    public DatabaseReference getReference(String path) {
        return a(path);
    }
}
