// Stand-in for Cloud Firestore's DocumentSnapshot: a copy of one document's fields as they were when read,
// turned into a model object through its public no-arg constructor and setters.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Turns a copy of one document's fields into a model object through its public no-arg constructor
 * and setters. It gives null when the document does not exist.
 */
public class DocumentSnapshot {

    private final Map<String, Object> mFields;

    DocumentSnapshot(Map<String, Object> fields) {
        mFields = fields;
    }

    public boolean exists() {
        return mFields != null;
    }

    public String getString(String field) {
        return mFields == null ? null : (String) mFields.get(field);
    }

    public Long getLong(String field) {
        Number value = mFields == null ? null : (Number) mFields.get(field);
        return value == null ? null : value.longValue();
    }

    /** Null when the document does not exist; fields without a setter are skipped. */
    public <T> T toObject(Class<T> type) {
        if (mFields == null) return null;
        try {
            T object = type.getConstructor().newInstance();
            for (Map.Entry<String, Object> field : mFields.entrySet()) {
                Method setter = setter(type, field.getKey());
                Object value = field.getValue();
                if (setter == null || value == null && setter.getParameterTypes()[0].isPrimitive()) continue;
                setter.invoke(object, convert(value, setter.getParameterTypes()[0]));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + type.getName(), e);
        }
    }

    /**
     * This stub matches a field only to a public one-argument setter named "set" plus the
     * capitalised key. Firestore also fills public fields.
     */
    private static Method setter(Class<?> type, String field) {
        String name = "set" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) return method;
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        return number.longValue();
    }
}
