// Stand-in for Firebase Realtime Database's DatabaseError under its written name c_2.
package com.google.firebase.database;

public class c_2 extends DatabaseError {
}
