// Stand-in for Cloud Firestore's CollectionReference: a query over a whole collection that also names its
// documents.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Random;

public class CollectionReference extends Query {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random sRandom = new Random();

    CollectionReference(FirebaseFirestore db, String collection) {
        super(db, collection, new ArrayList<>(), new ArrayList<>());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(mDb, mCollection, id);
    }

    /** A new random 20-character id, known before anything is written. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int n = 0; n < 20; n++) {
            id.append(ID_CHARS.charAt(sRandom.nextInt(ID_CHARS.length())));
        }
        return document(id.toString());
    }
}
