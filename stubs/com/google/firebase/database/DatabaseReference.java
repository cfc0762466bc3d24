// Stand-in for the Firebase Realtime Database: the root reference. A single read answers on
// the main looper with the JSON tree in the file that the system property database.file names;
// with no such property the tree is empty, and an unreadable file answers the error callback.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    public DatabaseReference getRef() {
        return this;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final String file = System.getProperty("database.file");
        // Reads a local file instead of querying the server, always giving the root tree.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject tree = null;
                if (file != null) {
                    try {
                        tree = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        listener.onCancelled(new DatabaseError());
                        return;
                    }
                }
                listener.onDataChange(new DataSnapshot(tree));
            }
        });
    }
}
