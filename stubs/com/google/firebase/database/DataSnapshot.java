// Stand-in for the Firebase Realtime Database: a snapshot.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String child) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(child) : null);
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * Only casts, so a mismatched type throws; Firebase converts values.
     */
    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
