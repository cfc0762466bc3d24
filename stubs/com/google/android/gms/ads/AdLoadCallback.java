// Stand-in for the Google Mobile Ads SDK: load callbacks of a full-screen ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(T ad) {
    }
}
