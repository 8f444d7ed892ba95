// Stand-in for a Firebase Realtime Database reference (not served by any registry): reads and writes the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(String path) { super(path, null, null); }

    public DatabaseReference child(String path) { return new DatabaseReference(FirebaseDatabase.join(this.path, path)); }

    public DatabaseReference push() { return child(FirebaseDatabase.pushId()); }

    public String getKey() { return key(); }

    public Task<Void> setValue(Object value) {
        FirebaseDatabase.update(path, Collections.singletonMap("", value));
        return Tasks.forResult(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        FirebaseDatabase.update(path, update);
        return Tasks.forResult(null);
    }
}
