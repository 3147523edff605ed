// Stand-in for Cloud Firestore's FirebaseFirestore: an in-memory, one-process database of collections of documents
// held as maps.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore sInstance;

    // collection name -> document id -> fields; ids kept sorted, the order Firestore returns them in
    private final Map<String, TreeMap<String, Map<String, Object>>> mCollections = new HashMap<>();
    private FirebaseFirestoreSettings mSettings;

    /** For tests: while true, every write fails, as when the security rules deny it. */
    public static boolean denyWrites;

    /** For tests: while true, every read fails, as offline with nothing cached. */
    public static boolean denyReads;

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        if (sInstance == null) sInstance = new FirebaseFirestore();
        return sInstance;
    }

    /** For tests: the next getInstance starts an empty database. */
    public static void reset() {
        sInstance = null;
        denyWrites = false;
        denyReads = false;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** Kept; an in-memory database needs none of the settings. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        mSettings = settings;
    }

    TreeMap<String, Map<String, Object>> docs(String collection) {
        return mCollections.computeIfAbsent(collection, name -> new TreeMap<>());
    }
}
