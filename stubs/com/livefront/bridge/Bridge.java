// Stand-in for livefront Bridge (com.livefront.bridge.Bridge): save lets the handler fill a Bundle for the
// target and keeps it in memory, leaving only its key in the saved instance state; restore hands the kept Bundle
// back to the handler; clear drops it once the target is gone for good.
package com.livefront.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class Bridge {

    private static final String KEY = "com.livefront.bridge.bridge_key";
    private static final Map<String, Bundle> sStates = new HashMap<>();
    private static final Map<Object, String> sKeys = new WeakHashMap<>();
    private static SavedStateHandler sHandler;

    Bridge() {
    }

    public static void initialize(Context context, SavedStateHandler handler) {
        sHandler = handler;
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        String key = state == null ? null : state.getString(KEY);
        Bundle saved = key == null ? null : sStates.get(key);
        if (saved != null) {
            sKeys.put(target, key);
            sHandler.restoreInstanceState(target, saved);
        }
    }

    public static void saveInstanceState(Object target, Bundle state) {
        String key = sKeys.get(target);
        if (key == null) {
            key = UUID.randomUUID().toString();
            sKeys.put(target, key);
        }
        Bundle saved = new Bundle();
        sHandler.saveInstanceState(target, saved);
        sStates.put(key, saved);
        state.putString(KEY, key);
    }

    /** An activity that is only being recreated keeps its state for the new instance. */
    public static void clear(Object target) {
        if (target instanceof Activity && !((Activity) target).isFinishing())
            return;
        String key = sKeys.remove(target);
        if (key != null)
            sStates.remove(key);
    }
}
