// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree, with its
// listeners, push keys and multi-path writes.
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long sPushCount;

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference reference);
    }

    private final f_2 mDb;
    private final String mPath;

    DatabaseReference(f_2 db, String path) {
        mDb = db;
        mPath = String.join("/", f_2.segments(path));
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(mDb, mPath + "/" + path);
    }

    /** child */
    public DatabaseReference a(String path) {
        return child(path);
    }

    /** push: a new child whose key sorts after every key pushed before it (time first, then a count) */
    public DatabaseReference a() {
        return child(encode(System.currentTimeMillis(), 8) + encode(++sPushCount, 12));
    }

    /** getKey: null for the root */
    public String d() {
        return key(mPath);
    }

    /** keepSynced: all data is local, so there is nothing to keep. */
    public void a(boolean keepSynced) {
    }

    /** addValueEventListener: called now and on each change under this path */
    public void a(n listener) {
        mDb.addValueListener(mPath, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new b_2(key(mPath), mDb.get(mPath));
        mDb.mHandler.post(() -> listener.onDataChange(snapshot));
    }

    /** addListenerForSingleValueEvent */
    public void b(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
    }

    /** addChildEventListener: each present child is reported as added, then children added or changed later */
    public a_2 a(a_2 listener) {
        mDb.addChildListener(mPath, listener);
        return listener;
    }

    /** removeEventListener: the listener hears nothing more */
    public void removeEventListener(a_2 listener) {
        mDb.removeChildListener(listener);
    }

    /** updateChildren: each key is a path below this one */
    public void a(Map<String, Object> values, CompletionListener listener) {
        mDb.update(mPath, values);
        mDb.mHandler.post(() -> listener.onComplete(null, this));
    }

    static String key(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    private static String encode(long value, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value % 64));
            value /= 64;
        }
        return new String(chars);
    }
}
