// Stand-in for Cloud Firestore's QuerySnapshot: the documents a query found, in the query's order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {

    private final List<DocumentSnapshot> mDocuments;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        mDocuments = documents;
    }

    public <T> List<T> toObjects(Class<T> type) {
        List<T> objects = new ArrayList<>();
        for (DocumentSnapshot document : mDocuments) {
            objects.add(document.toObject(type));
        }
        return objects;
    }

    public boolean isEmpty() {
        return mDocuments.isEmpty();
    }
}
