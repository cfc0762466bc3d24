// Stand-in for the Google Mobile Ads SDK: full-screen ad callbacks (b dismissed, c failed to
// show, e shown).
package com.google.android.gms.ads;

public abstract class l_2 {
    public void b() {
    }

    public void c(a adError) {
    }

    public void e() {
    }
}
