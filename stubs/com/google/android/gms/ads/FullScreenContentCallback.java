// Stand-in for the Google Mobile Ads SDK: full-screen ad callbacks (b dismissed, e shown).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback extends l_2 {
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
