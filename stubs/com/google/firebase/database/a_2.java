// Stand-in for Firebase Realtime Database's ChildEventListener (written a_2).
package com.google.firebase.database;

public interface a_2 {

    void onChildAdded(b_2 snapshot, String previousChildName);

    void onChildChanged(b_2 snapshot, String previousChildName);

    void onChildRemoved(b_2 snapshot);

    void onChildMoved(b_2 snapshot, String previousChildName);

    void onCancelled(c_2 error);
}
