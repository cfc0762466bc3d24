// Stand-in for the Audience Network SDK (com.facebook.ads): what its ads share. A load answers a
// short while later on the main looper, as the network would: loaded when the placement id is not
// empty, else an error. A destroyed ad answers nothing.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StubAd implements Ad {
    final String placementId;
    AdListener listener;
    boolean loaded;
    boolean destroyed;

    StubAd(String placementId) {
        this.placementId = placementId;
    }

    void answerLoad() {
        // A fixed 100 ms with no request; the SDK's answer depends on the server.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (placementId != null && !placementId.isEmpty()) {
                    loaded = true;
                    listener.onAdLoaded(StubAd.this);
                } else {
                    listener.onError(StubAd.this, new AdError("No fill: empty placement id"));
                }
            }
        }, 100);
    }

    public void destroy() {
        destroyed = true;
    }
}
