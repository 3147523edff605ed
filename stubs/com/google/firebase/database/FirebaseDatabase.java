// Stand-in for Firebase Realtime Database's FirebaseDatabase: an
// in-memory tree of values in one process, starting from the operator's data in data.json beside it. Listeners are
// called on the main thread when their data changes.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final Object UNSEEN = new Object();

    static FirebaseDatabase sInstance;
    private static boolean sStartEmpty;

    final Handler mHandler = new Handler(Looper.getMainLooper());
    // Nested TreeMaps. A write copies the maps on its path, so an unchanged node keeps its identity.
    private Object mRoot;
    private final List<Watch> mWatches = new ArrayList<>();

    FirebaseDatabase() {
        if (sStartEmpty) return;
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("data.json")) {
            mRoot = normalize(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static FirebaseDatabase getInstance() {
        // Needs no initialized FirebaseApp, unlike Firebase, which throws without one.
        if (sInstance == null) sInstance = new FirebaseDatabase();
        return sInstance;
    }

    /** getInstance */
    public static FirebaseDatabase a() {
        return getInstance();
    }

    /** For tests: the next getInstance starts an empty database, without data.json. */
    public static void reset() {
        sInstance = null;
        sStartEmpty = true;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** getReference(path) */
    public DatabaseReference a(String path) {
        return getReference(path);
    }

    /** the root */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    static String[] segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        return segments.toArray(new String[0]);
    }

    static Object child(Object node, String path) {
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    Object get(String path) {
        return child(mRoot, path);
    }

    /** Writes each value at base/key, replacing what was there, then reports the changes. */
    void update(String base, Map<?, ?> values) {
        for (Map.Entry<?, ?> value : values.entrySet()) {
            String[] path = segments(base + "/" + value.getKey());
            // A null value stays as a null entry in its parent map, so its key is still listed
            // among children; Firebase deletes the node instead.
            mRoot = put(mRoot, path, 0, normalize(value.getValue()));
        }
        for (Watch watch : new ArrayList<>(mWatches)) {
            report(watch);
        }
    }

    void addValueListener(String path, ValueEventListener listener) {
        Watch watch = new Watch(path, listener, null);
        mWatches.add(watch);
        report(watch);
    }

    void addChildListener(String path, ChildEventListener listener) {
        Watch watch = new Watch(path, null, listener);
        mWatches.add(watch);
        report(watch);
    }

    void removeChildListener(ChildEventListener listener) {
        mWatches.removeIf(watch -> watch.child == listener);
    }

    private void report(Watch watch) {
        Object now = get(watch.path);
        // Nodes are compared by identity, and every write copies the maps on its path, so
        // rewriting an equal value still raises events; Firebase raises them only when data
        // differs.
        if (now == watch.seen) return;
        if (watch.value != null) {
            DataSnapshot snapshot = new DataSnapshot(DatabaseReference.key(watch.path), now);
            mHandler.post(() -> watch.value.onDataChange(snapshot));
        } else {
            Map<?, ?> before = children(watch.seen);
            String previous = null;
            // Only added and changed children are reported: a key missing from the new map raises
            // nothing where Firebase calls onChildRemoved, and onChildMoved is never called.
            for (Map.Entry<?, ?> child : children(now).entrySet()) {
                Object old = before.get(child.getKey());
                DataSnapshot snapshot = new DataSnapshot((String) child.getKey(), child.getValue());
                String previousKey = previous;
                if (old == null) {
                    mHandler.post(() -> watch.child.onChildAdded(snapshot, previousKey));
                } else if (old != child.getValue()) {
                    mHandler.post(() -> watch.child.onChildChanged(snapshot, previousKey));
                }
                previous = (String) child.getKey();
            }
        }
        watch.seen = now;
    }

    private static Map<?, ?> children(Object node) {
        return node instanceof Map ? (Map<?, ?>) node : Collections.emptyMap();
    }

    private static Object put(Object node, String[] path, int index, Object value) {
        if (index == path.length) return value;
        TreeMap<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) copy.put((String) child.getKey(), child.getValue());
        }
        copy.put(path[index], put(copy.get(path[index]), path, index + 1, value));
        return copy;
    }

    // Maps become TreeMaps (children sorted by key); whole numbers are kept as Long, as the database returns them.
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, ((JSONObject) value).opt(key));
            }
            return normalize(map);
        }
        if (value instanceof Map) {
            // Keys sort as plain strings, so "10" comes before "9"; Firebase puts integer-like
            // keys first, in numeric order.
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(child.getKey()), normalize(child.getValue()));
            }
            return map;
        }
        return value;
    }

    private static final class Watch {
        final String path;
        final ValueEventListener value;
        final ChildEventListener child;
        Object seen = UNSEEN;

        Watch(String path, ValueEventListener value, ChildEventListener child) {
            this.path = path;
            this.value = value;
            this.child = child;
        }
    }
}
