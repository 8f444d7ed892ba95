// Stand-in for a Firebase Realtime Database query (not served by any registry): a place in the in-memory tree, optionally filtered.
package com.google.firebase.database;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final String path;
    final String orderKey;
    final String equalValue;

    Query(String path, String orderKey, String equalValue) {
        this.path = path; this.orderKey = orderKey; this.equalValue = equalValue;
    }

    /**
     * Only records the key here; Firebase sorts the snapshot's children by that child, but this
     * stub leaves them unsorted and unfiltered unless equalTo is also set.
     */
    public Query orderByChild(String key) { return new Query(path, key, null); }

    public Query equalTo(String value) { return new Query(path, orderKey, value); }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.register(new FirebaseDatabase.Registration(this, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.register(new FirebaseDatabase.Registration(this, listener, true));
    }

    public void removeEventListener(ValueEventListener listener) { FirebaseDatabase.unregister(this, listener); }

    boolean sameAs(Query q) {
        return path.equals(q.path) && Objects.equals(orderKey, q.orderKey) && Objects.equals(equalValue, q.equalValue);
    }

    String key() { return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1); }

    DataSnapshot snapshot() {
        Object v = FirebaseDatabase.get(path);
        if (orderKey != null && equalValue != null) {
            TreeMap<String, Object> kept = new TreeMap<>();
            if (v instanceof Map)
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    Object c = e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get(orderKey) : null;
                    if (equalValue.equals(c)) kept.put((String) e.getKey(), e.getValue());
                }
            v = kept.isEmpty() ? null : kept;
        }
        return new DataSnapshot(key(), FirebaseDatabase.copy(v));
    }
}
