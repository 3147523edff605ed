// Stand-in for Cloud Firestore's QuerySnapshot under its written name w: adds isEmpty's obfuscated name.
package com.google.firebase.firestore;

import java.util.List;

public class w extends QuerySnapshot {

    w(List<DocumentSnapshot> documents) {
        super(documents);
    }

    /** isEmpty */
    public boolean c() {
        return mDocuments.isEmpty();
    }
}
