// Stand-in for Cloud Firestore's FirebaseFirestoreSettings (written l) and its Builder (l.a_2): two flags that
// the in-memory database keeps and has no use for.
package com.google.firebase.firestore;

public class l {

    private final boolean mPersistenceEnabled;
    private final boolean mTimestampsInSnapshotsEnabled;

    l(boolean persistenceEnabled, boolean timestampsInSnapshotsEnabled) {
        mPersistenceEnabled = persistenceEnabled;
        mTimestampsInSnapshotsEnabled = timestampsInSnapshotsEnabled;
    }

    public static class a_2 {

        private boolean mPersistenceEnabled;
        private boolean mTimestampsInSnapshotsEnabled;

        public a_2() {
        }

        /** setPersistenceEnabled */
        public a_2 a(boolean enabled) {
            mPersistenceEnabled = enabled;
            return this;
        }

        /** setTimestampsInSnapshotsEnabled */
        public a_2 b(boolean enabled) {
            mTimestampsInSnapshotsEnabled = enabled;
            return this;
        }

        /** build */
        public l a() {
            return new l(mPersistenceEnabled, mTimestampsInSnapshotsEnabled);
        }
    }
}
