// Stand-in for Cloud Firestore's DocumentReference: one document of the in-memory database, read and written at
// once; the returned tasks call their listeners on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore mDb;
    private final String mCollection;
    private final String mId;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        mDb = db;
        mCollection = collection;
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public Task<DocumentSnapshot> get() {
        if (FirebaseFirestore.denyReads) return Tasks.forException(new IllegalStateException("UNAVAILABLE: " + mCollection + "/" + mId));
        Map<String, Object> fields = mDb.docs(mCollection).get(mId);
        return Tasks.forResult(new DocumentSnapshot(fields == null ? null : new HashMap<>(fields)));
    }

    /** Replaces the document by a map, or by a model object's bean properties. */
    public Task<Void> set(Object data) {
        if (FirebaseFirestore.denyWrites) return Tasks.forException(new IllegalStateException("PERMISSION_DENIED: " + mCollection + "/" + mId));
        mDb.docs(mCollection).put(mId, copy(data instanceof Map ? (Map<?, ?>) data : properties(data)));
        return Tasks.forResult(null);
    }

    /** Changes the given fields; as in Firestore, fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        if (FirebaseFirestore.denyWrites) return Tasks.forException(new IllegalStateException("PERMISSION_DENIED: " + mCollection + "/" + mId));
        Map<String, Object> fields = mDb.docs(mCollection).get(mId);
        if (fields == null) {
            return Tasks.forException(new IllegalStateException("No document to update: " + mCollection + "/" + mId));
        }
        fields.putAll(copy(data));
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        if (FirebaseFirestore.denyWrites) return Tasks.forException(new IllegalStateException("PERMISSION_DENIED: " + mCollection + "/" + mId));
        mDb.docs(mCollection).remove(mId);
        return Tasks.forResult(null);
    }

    // Whole numbers are kept as Long and fractions as Double, as Firestore stores them.
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Map) return copy((Map<?, ?>) value);
        return value;
    }

    private static Map<String, Object> copy(Map<?, ?> data) {
        Map<String, Object> fields = new HashMap<>();
        for (Map.Entry<?, ?> field : data.entrySet()) {
            fields.put(String.valueOf(field.getKey()), normalize(field.getValue()));
        }
        return fields;
    }

    // Public getX() and boolean isX() getters give the fields x.
    private static Map<String, Object> properties(Object model) {
        Map<String, Object> fields = new HashMap<>();
        for (Method method : model.getClass().getMethods()) {
            String name = method.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") && method.getReturnType() == boolean.class ? 2 : 0;
            if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length != 0
                    || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
                continue;
            }
            try {
                fields.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), method.invoke(model));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not serialize " + model.getClass().getName(), e);
            }
        }
        return fields;
    }
}
