// Stand-in for Firebase Realtime Database's ValueEventListener under its written name n.
package com.google.firebase.database;

public interface n {

    void onDataChange(b_2 snapshot);

    void onCancelled(c_2 error);
}
