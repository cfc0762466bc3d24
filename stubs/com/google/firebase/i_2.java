// Stand-in for Firebase: initialising the app has no effect.
package com.google.firebase;

import android.content.Context;

public class i_2 {
    public static void n(Context context) {
    }
}
