// Stand-in for a Firebase Realtime Database snapshot (not served by any registry): an immutable copy of one node.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) { this.key = key; this.value = value; }

    public boolean exists() { return value != null; }

    public String getKey() { return key; }

    public Object getValue() { return value; }

    public DataSnapshot child(String path) {
        String p = FirebaseDatabase.join("", path);
        if (p.isEmpty()) return this;
        return new DataSnapshot(p.substring(p.lastIndexOf('/') + 1), FirebaseDatabase.at(value, p));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (value instanceof Map)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) list.add(new DataSnapshot((String) e.getKey(), e.getValue()));
        return list;
    }

    /**
     * Of the number types only Long is converted to; asking for Integer or Double where a Long is
     * stored throws, while Firebase converts between them.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> cls) { return (T) convert(value, cls); }

    private static Object convert(Object v, Class<?> c) {
        if (v == null) return null;
        if (v instanceof Number && (c == Long.class || c == long.class)) return ((Number) v).longValue();
        if (v instanceof Boolean && c == boolean.class) return v;
        if (c.isInstance(v)) return v;
        if (v instanceof Map && !c.isPrimitive() && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())
                && !c.getName().startsWith("java.")) return toObject((Map<?, ?>) v, c);
        throw new RuntimeException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getName());
    }

    /**
     * Fields are set by name, private ones too, with no setter involved; Firebase's mapper uses
     * public setters and public fields.
     */
    private static Object toObject(Map<?, ?> m, Class<?> cls) {
        try {
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object o = ctor.newInstance();
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || !m.containsKey(f.getName())) continue;
                    f.setAccessible(true);
                    f.set(o, convert(m.get(f.getName()), f.getType()));
                }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + cls.getName() + " from database value", e);
        }
    }
}
