// Stand-in for Cloud Firestore's FirebaseFirestore (written j; FirebaseFirestore extends it): an in-memory,
// one-process database of collections of documents held as maps.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class j {

    static FirebaseFirestore sInstance;

    // collection name -> document id -> fields; ids kept sorted, the order Firestore returns them in
    private final Map<String, TreeMap<String, Map<String, Object>>> mCollections = new HashMap<>();
    private l mSettings;

    /** For tests: while true, every write fails, as when the security rules deny it. */
    public static boolean denyWrites;

    /** For tests: while true, every read fails, as offline with nothing cached. */
    public static boolean denyReads;

    j() {
    }

    /** getInstance */
    public static j a() {
        return FirebaseFirestore.getInstance();
    }

    /** For tests: the next getInstance starts an empty database. */
    public static void reset() {
        sInstance = null;
        denyWrites = false;
        denyReads = false;
    }

    /** collection */
    public a_2 a(String path) {
        return new a_2(this, path);
    }

    /** setFirestoreSettings: kept; an in-memory database needs none of them. */
    public void a(l settings) {
        mSettings = settings;
    }

    TreeMap<String, Map<String, Object>> docs(String collection) {
        return mCollections.computeIfAbsent(collection, name -> new TreeMap<>());
    }
}
