// Stand-in for the Firebase Realtime Database: a snapshot (a child, b exists, e its value).
package com.google.firebase.database;

import org.json.JSONObject;

public class b_2 {
    final Object value;

    b_2(Object value) {
        this.value = value;
    }

    public b_2 a(String child) {
        return new b_2(value instanceof JSONObject ? ((JSONObject) value).opt(child) : null);
    }

    public boolean b() {
        return value != null;
    }

    public <T> T e(Class<T> type) {
        return type.cast(value);
    }
}
