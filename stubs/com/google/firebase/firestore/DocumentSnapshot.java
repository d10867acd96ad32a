// Stand-in for Firestore's DocumentSnapshot (com.google.firebase.firestore): one document of the
// in-memory store as it was when read (no data when it doesn't exist).
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Holds the field map as read; toObject sets values only through public one-argument setters,
 * unlike Firestore, which also fills public fields and turns nested maps into objects.
 */
public class DocumentSnapshot {
    final DocumentReference ref;
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        this.ref = ref;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return ref.getId();
    }

    public Long getLong(String field) {
        Object v = data == null ? null : data.get(field);
        return v == null ? null : ((Number) v).longValue();
    }

    /** A new T (no-arg constructor) given each stored field through its setter. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) return null;
        try {
            T o = valueType.getDeclaredConstructor().newInstance();
            for (Method m : valueType.getMethods()) {
                String n = m.getName();
                if (!n.startsWith("set") || n.length() <= 3 || m.getParameterCount() != 1) continue;
                String p = Character.toLowerCase(n.charAt(3)) + n.substring(4);
                Class<?> type = m.getParameterTypes()[0];
                Object v = data.get(p);
                if (!data.containsKey(p) || (v == null && type.isPrimitive())) continue;
                if (v instanceof Number) {
                    Number num = (Number) v;
                    if (type == long.class || type == Long.class) v = num.longValue();
                    else if (type == int.class || type == Integer.class) v = num.intValue();
                    else if (type == double.class || type == Double.class) v = num.doubleValue();
                }
                m.invoke(o, v);
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
