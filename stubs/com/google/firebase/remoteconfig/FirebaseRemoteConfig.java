// Stand-in for Firebase Remote Config's FirebaseRemoteConfig. There is no server: fetch() takes the
// values a run or test has put in the static map serverValues; activate makes the fetched values override the defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    public static final Map<String, Object> serverValues = new HashMap<>();

    private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();

    private final Map<String, Object> mDefaults = new HashMap<>();
    private final Map<String, Object> mFetched = new HashMap<>();
    private final Map<String, Object> mActive = new HashMap<>();
    private boolean mFetchedPending;

    public static FirebaseRemoteConfig getInstance() {
        return sInstance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        mDefaults.clear();
        mDefaults.putAll(defaults);
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        mFetched.clear();
        mFetched.putAll(serverValues);
        mFetchedPending = true;
        return Tasks.forResult(null);
    }

    /** true if fetched values were activated */
    public boolean activateFetched() {
        if (!mFetchedPending) return false;
        mActive.clear();
        mActive.putAll(mFetched);
        mFetchedPending = false;
        return true;
    }

    public String getString(String key) {
        Object value = mActive.containsKey(key) ? mActive.get(key) : mDefaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
