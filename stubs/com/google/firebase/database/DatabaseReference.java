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

    private final FirebaseDatabase mDb;
    private final String mPath;

    DatabaseReference(FirebaseDatabase db, String path) {
        mDb = db;
        mPath = String.join("/", FirebaseDatabase.segments(path));
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(mDb, mPath + "/" + path);
    }

    /** a new child whose key sorts after every key pushed before it (time first, then a count) */
    public DatabaseReference push() {
        return child(encode(System.currentTimeMillis(), 8) + encode(++sPushCount, 12));
    }

    /** null for the root */
    public String getKey() {
        return key(mPath);
    }

    /** keepSynced: all data is local, so there is nothing to keep. */
    public void a(boolean keepSynced) {
    }

    /** called now and on each change under this path */
    public void addValueEventListener(ValueEventListener listener) {
        mDb.addValueListener(mPath, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(key(mPath), mDb.get(mPath));
        mDb.mHandler.post(() -> listener.onDataChange(snapshot));
    }

    /** addListenerForSingleValueEvent */
    public void b(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
    }

    /** each present child is reported as added, then children added or changed later */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        mDb.addChildListener(mPath, listener);
        return listener;
    }

    /** the listener hears nothing more */
    public void removeEventListener(ChildEventListener listener) {
        mDb.removeChildListener(listener);
    }

    /** each key is a path below this one */
    public void updateChildren(Map<String, Object> values, CompletionListener listener) {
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
