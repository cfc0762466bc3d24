// Stand-in for the Audience Network SDK (com.facebook.ads): a native ad that loads.
package com.facebook.ads;

public class NativeAdBase extends StubAd {
    NativeAdBase(String placementId) {
        super(placementId);
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        answerLoad();
    }

    /** Its own builder: the listener it is given becomes the ad's listener at once. */
    public class NativeLoadAdConfig {
        public NativeLoadAdConfig withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
