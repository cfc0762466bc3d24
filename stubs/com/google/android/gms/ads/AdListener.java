// Stand-in for the Google Mobile Ads SDK: native ad loader callbacks.
package com.google.android.gms.ads;

public class AdListener {
    public void B0() {
    }

    public void e() {
    }

    public void h() {
    }

    public void k() {
    }

    public void p() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
