// Stand-in for Cloud Firestore's FirebaseFirestoreSettings and its Builder: two flags that the in-memory database
// keeps and has no use for.
package com.google.firebase.firestore;

/**
 * Keeps the two flags given to its Builder. Firestore uses them to configure the client; in this
 * stub nothing reads them.
 */
public class FirebaseFirestoreSettings {

    private final boolean mPersistenceEnabled;
    private final boolean mTimestampsInSnapshotsEnabled;

    FirebaseFirestoreSettings(boolean persistenceEnabled, boolean timestampsInSnapshotsEnabled) {
        mPersistenceEnabled = persistenceEnabled;
        mTimestampsInSnapshotsEnabled = timestampsInSnapshotsEnabled;
    }

    public static class Builder {

        private boolean mPersistenceEnabled;
        private boolean mTimestampsInSnapshotsEnabled;

        public Builder() {
        }

        /** setPersistenceEnabled */
        public Builder a(boolean enabled) {
            mPersistenceEnabled = enabled;
            return this;
        }

        /** setTimestampsInSnapshotsEnabled */
        public Builder b(boolean enabled) {
            mTimestampsInSnapshotsEnabled = enabled;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(mPersistenceEnabled, mTimestampsInSnapshotsEnabled);
        }
    }
}
