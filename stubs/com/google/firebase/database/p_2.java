// Stand-in for the Firebase Realtime Database: a value listener (a cancelled, b data).
package com.google.firebase.database;

public interface p_2 {
    void a(c_2 error);

    void b(b_2 snapshot);
}
