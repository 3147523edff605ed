// Stand-in for Cloud Firestore's DocumentReference under its written name b_2: the obfuscated names of
// DocumentReference's members.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class b_2 extends DocumentReference {

    b_2(j db, String collection, String id) {
        super(db, collection, id);
    }

    /** get */
    public Task<DocumentSnapshot> e() {
        return get();
    }

    /** set */
    public Task<Void> a(Object data) {
        return set(data);
    }

    /** update */
    public Task<Void> b(Map<String, Object> data) {
        return update(data);
    }

    /** getId */
    public String c() {
        return getId();
    }

    /** delete */
    public Task<Void> d() {
        return delete();
    }
}
