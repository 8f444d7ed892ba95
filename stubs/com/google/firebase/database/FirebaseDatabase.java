// Stand-in for Firebase Realtime Database (not served by any registry): a small in-memory replacement that does the work in this process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    // The one tree of the process: TreeMap nodes, String, Long, Double, Boolean; null when empty.
    private static Object root;
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static long lastPushId;

    private FirebaseDatabase() {}

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference getReference() { return new DatabaseReference(""); }

    public DatabaseReference getReference(String path) { return new DatabaseReference(join("", path)); }

    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean single;

        Registration(Query query, ValueEventListener listener, boolean single) {
            this.query = query; this.listener = listener; this.single = single;
        }
    }

    static String join(String base, String path) {
        StringBuilder sb = new StringBuilder();
        for (String s : (base + "/" + path).split("/")) if (!s.isEmpty()) sb.append(sb.length() > 0 ? "/" : "").append(s);
        return sb.toString();
    }

    /**
     * Keys here are a dash and 19 digits, not Firebase's 20-character push IDs; both sort in
     * creation order.
     */
    static synchronized String pushId() {
        lastPushId = Math.max(lastPushId + 1, System.currentTimeMillis() * 1000);
        return String.format("-%019d", lastPushId);
    }

    static synchronized Object get(String path) { return at(root, path); }

    // The node at path below node, or null.
    static Object at(Object node, String path) {
        for (String s : path.isEmpty() ? new String[0] : path.split("/"))
            node = node instanceof Map ? ((Map<?, ?>) node).get(s) : null;
        return node;
    }

    // Writes every path -> value as one change, then notifies each affected listener once.
    static synchronized void update(String base, Map<String, ?> values) {
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, ?> e : values.entrySet()) {
            String p = join(base, e.getKey());
            root = put(root, p.isEmpty() ? new String[0] : p.split("/"), 0, normalize(e.getValue(), get(p)));
            paths.add(p);
        }
        for (Registration r : REGISTRATIONS)
            for (String p : paths) if (related(p, r.query.path)) { post(r); break; }
    }

    /**
     * No security rules are checked and onCancelled is never called here, whereas Firebase calls
     * it when rules deny a read.
     */
    static synchronized void register(Registration r) { REGISTRATIONS.add(r); post(r); }

    static synchronized void unregister(Query q, ValueEventListener l) {
        REGISTRATIONS.removeIf(r -> r.listener == l && r.query.sameAs(q));
    }

    private static void post(Registration r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot snapshot;
            synchronized (FirebaseDatabase.class) {
                if (!REGISTRATIONS.contains(r)) return;
                if (r.single) REGISTRATIONS.remove(r);
                snapshot = r.query.snapshot();
            }
            r.listener.onDataChange(snapshot);
        });
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] segs, int i, Object value) {
        if (i == segs.length) return value;
        TreeMap<String, Object> map = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<>();
        Object child = put(map.get(segs[i]), segs, i + 1, value);
        if (child == null) map.remove(segs[i]); else map.put(segs[i], child);
        return map.isEmpty() ? null : map;
    }

    static Object copy(Object v) {
        if (!(v instanceof Map)) return v;
        TreeMap<String, Object> out = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
        return out;
    }

    // Turns a written value into stored form; old is what is stored there now (for ServerValue.increment).
    private static Object normalize(Object v, Object old) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long || v instanceof Double) return v;
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        Map<?, ?> in;
        if (v instanceof Map) {
            in = (Map<?, ?>) v;
            Object sv = in.size() == 1 ? in.get(".sv") : null;
            if (sv instanceof Map && ((Map<?, ?>) sv).get("increment") instanceof Number) {
                long n = ((Number) ((Map<?, ?>) sv).get("increment")).longValue();
                if (old instanceof Double) return (Double) old + n;
                return (old instanceof Number ? ((Number) old).longValue() : 0L) + n;
            }
        } else {
            in = fieldsOf(v);
        }
        TreeMap<String, Object> out = new TreeMap<>();
        for (Map.Entry<?, ?> e : in.entrySet()) {
            String key = String.valueOf(e.getKey());
            Object c = normalize(e.getValue(), old instanceof Map ? ((Map<?, ?>) old).get(key) : null);
            if (c != null) out.put(key, c);
        }
        return out.isEmpty() ? null : out;
    }

    private static Map<String, Object> fieldsOf(Object o) {
        Map<String, Object> m = new TreeMap<>();
        try {
            for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    m.putIfAbsent(f.getName(), f.get(o));
                }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot serialize " + o.getClass().getName(), e);
        }
        return m;
    }
}
