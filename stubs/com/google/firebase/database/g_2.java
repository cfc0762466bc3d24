// Stand-in for the Firebase Realtime Database: the database (b the instance, e its root).
package com.google.firebase.database;

public class g_2 {
    public static g_2 b() {
        return new g_2();
    }

    public e_2 e() {
        return new e_2();
    }
}
