// Stand-in for Cloud Firestore's CollectionReference (written a_2): a query over a whole collection that also
// names its documents.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Random;

public class a_2 extends Query {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random sRandom = new Random();

    a_2(j db, String collection) {
        super(db, collection, new ArrayList<>(), new ArrayList<>());
    }

    /** document(id) */
    public b_2 a(String id) {
        return new b_2(mDb, mCollection, id);
    }

    /** document(): a new random 20-character id, known before anything is written */
    public b_2 a() {
        StringBuilder id = new StringBuilder();
        for (int n = 0; n < 20; n++) {
            id.append(ID_CHARS.charAt(sRandom.nextInt(ID_CHARS.length())));
        }
        return a(id.toString());
    }

    public DocumentReference document(String id) {
        return a(id);
    }

    public DocumentReference document() {
        return a();
    }
}
