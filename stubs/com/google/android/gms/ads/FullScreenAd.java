// Stand-in for the Google Mobile Ads SDK: what its loads and full-screen ads share. A load answers
// a short while later on the main looper, as the network would: loaded when the ad unit id is not
// empty, else failed. Showing reports shown, then dismissed, on the main looper, to the callback
// set by then.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    protected FullScreenContentCallback callback;

    protected static void answer(String adUnitId, Runnable loaded, Runnable failed) {
        // A fixed 100 ms with no request sent.
        new Handler(Looper.getMainLooper()).postDelayed(adUnitId != null && !adUnitId.isEmpty() ? loaded : failed, 100);
    }

    protected static <T> void load(String adUnitId, final T ad, final AdLoadCallback<T> loadCallback) {
        answer(adUnitId, new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(noFill());
            }
        });
    }

    protected static LoadAdError noFill() {
        return new LoadAdError(3, "No fill: empty ad unit id");
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /**
     * Ignores the activity and shows nothing, only reporting shown then dismissed; the SDK
     * displays the ad over the activity.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
