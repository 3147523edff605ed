// Stand-in for livefront Bridge (com.d.a) under its written name b_2: save lets the handler fill a Bundle for the
// target and keeps it in memory, leaving only its key in the saved instance state; restore hands the kept Bundle
// back to the handler; clear drops it once the target is gone for good.
package com.d.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class b_2 {

    private static final String KEY = "com.d.a.bridge_key";
    private static final Map<String, Bundle> sStates = new HashMap<>();
    private static final Map<Object, String> sKeys = new WeakHashMap<>();
    private static d_2 sHandler;

    b_2() {
    }

    /** initialize */
    public static void a(Context context, d_2 handler) {
        sHandler = handler;
    }

    /** restoreInstanceState */
    public static void a(Object target, Bundle state) {
        String key = state == null ? null : state.getString(KEY);
        Bundle saved = key == null ? null : sStates.get(key);
        if (saved != null) {
            sKeys.put(target, key);
            sHandler.restoreInstanceState(target, saved);
        }
    }

    /** saveInstanceState */
    public static void b(Object target, Bundle state) {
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

    /** clear: an activity that is only being recreated keeps its state for the new instance */
    public static void a(Object target) {
        if (target instanceof Activity && !((Activity) target).isFinishing())
            return;
        String key = sKeys.remove(target);
        if (key != null)
            sStates.remove(key);
    }
}
