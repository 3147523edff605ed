// Stand-in for Firebase Storage's FirebaseStorage under its real name: the same store as d_2.
package com.google.firebase.storage;

public class FirebaseStorage extends d_2 {

    public static FirebaseStorage getInstance() {
        if (sInstance == null) sInstance = new FirebaseStorage();
        return sInstance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
