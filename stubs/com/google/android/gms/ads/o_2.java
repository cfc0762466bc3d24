// Stand-in for the Google Mobile Ads SDK: initialising has no effect.
package com.google.android.gms.ads;

import android.content.Context;

public class o_2 {
    public static void a(Context context, a4.c_2 listener) {
    }
}
