// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (written a_2). There is no server: fetch() takes the
// values a run or test has put in the static map serverValues; activate makes the fetched values override the defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    public static final Map<String, Object> serverValues = new HashMap<>();

    private static final a_2 sInstance = new a_2();

    private final Map<String, Object> mDefaults = new HashMap<>();
    private final Map<String, Object> mFetched = new HashMap<>();
    private final Map<String, Object> mActive = new HashMap<>();
    private boolean mFetchedPending;

    /** getInstance */
    public static a_2 a() {
        return sInstance;
    }

    /** setDefaults */
    public void a(Map<String, Object> defaults) {
        mDefaults.clear();
        mDefaults.putAll(defaults);
    }

    /** fetch(cacheExpirationSeconds) */
    public Task<Void> a(long cacheExpirationSeconds) {
        mFetched.clear();
        mFetched.putAll(serverValues);
        mFetchedPending = true;
        return Tasks.forResult(null);
    }

    /** activateFetched: true if fetched values were activated */
    public boolean b() {
        if (!mFetchedPending) return false;
        mActive.clear();
        mActive.putAll(mFetched);
        mFetchedPending = false;
        return true;
    }

    /** getString */
    public String a(String key) {
        Object value = mActive.containsKey(key) ? mActive.get(key) : mDefaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** getBoolean */
    public boolean b(String key) {
        return Boolean.parseBoolean(a(key));
    }
}
