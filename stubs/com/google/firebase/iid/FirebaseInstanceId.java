// Stand-in for Firebase Instance ID's FirebaseInstanceId: one token per process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();
    private final a_2 mResult = new a_2(UUID.randomUUID().toString());

    /** getInstance */
    public static FirebaseInstanceId a() {
        return sInstance;
    }

    /** getInstanceId */
    public Task<a_2> d() {
        return Tasks.forResult(mResult);
    }
}
