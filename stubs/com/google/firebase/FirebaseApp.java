// Stand-in for Firebase: initialising the app has no effect.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    /**
     * Returns void, unlike Firebase.
     */
    public static void initializeApp(Context context) {
    }
}
