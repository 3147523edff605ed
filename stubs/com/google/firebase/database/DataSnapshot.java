// Stand-in for Firebase Realtime Database's DataSnapshot: a value of the in-memory tree as it was when the
// event happened, turned into a model object through setters, or fields where there is no setter.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String mKey;
    final Object mValue;

    DataSnapshot(String key, Object value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    /** child */
    public DataSnapshot a(String path) {
        return new DataSnapshot(DatabaseReference.key(String.join("/", FirebaseDatabase.segments(path))), FirebaseDatabase.child(mValue, path));
    }

    /** getValue: a Map for a node with children, else the stored value, or null */
    public Object b() {
        return mValue;
    }

    public boolean exists() {
        return mValue != null;
    }

    /** in key order */
    public Iterable<DataSnapshot> getChildren() {
        return children();
    }

    // in key order
    List<DataSnapshot> children() {
        List<DataSnapshot> children = new ArrayList<>();
        if (mValue instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) mValue).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        // A scalar is cast as stored, so asking for Integer.class from a stored Long throws
        // ClassCastException here, where Firebase converts the number.
        if (!(mValue instanceof Map)) return type.cast(mValue);
        try {
            T object = type.getConstructor().newInstance();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) mValue).entrySet()) {
                set(object, (String) child.getKey(), child.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            // Firebase throws DatabaseException here rather than a plain RuntimeException.
            throw new RuntimeException("Could not convert a value to " + type.getName(), e);
        }
    }

    private static void set(Object object, String name, Object value) throws ReflectiveOperationException {
        // The @PropertyName annotation is ignored, so a property is matched by its key alone.
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method setter : object.getClass().getMethods()) {
            if (setter.getName().equals(setterName) && setter.getParameterTypes().length == 1) {
                setter.invoke(object, convert(value, setter.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(object, convert(value, field.getType()));
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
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
