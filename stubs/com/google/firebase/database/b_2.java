// Stand-in for Firebase Realtime Database's DataSnapshot under its written name b_2: the obfuscated names of its
// members.
package com.google.firebase.database;

public class b_2 extends DataSnapshot {

    b_2(String key, Object value) {
        super(key, value);
    }

    /** exists */
    public boolean a() {
        return mValue != null;
    }

    /** getChildren, in key order */
    public Iterable<b_2> e() {
        return children();
    }

    /** getValue(Class) */
    public <T> T a(Class<T> type) {
        return getValue(type);
    }
}
