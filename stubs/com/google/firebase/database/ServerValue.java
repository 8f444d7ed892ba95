// Stand-in for Firebase Realtime Database server values (not served by any registry): markers resolved when written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    private ServerValue() {}

    public static Object increment(long delta) {
        Map<String, Object> inc = Collections.singletonMap("increment", delta);
        return Collections.singletonMap(".sv", inc);
    }
}
