// Stand-in for the Google Mobile Ads SDK: a loaded native ad. Its headline is its own ad unit id;
// it has no other asset.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The advertiser. */
    public String a() {
        return null;
    }

    /** The body. */
    public String b() {
        return null;
    }

    /** The call to action. */
    public String c() {
        return null;
    }

    /** The headline. */
    public String d() {
        return adUnitId;
    }

    /** The icon. */
    public Image e() {
        return null;
    }

    /** The price. */
    public String f() {
        return null;
    }

    /** The star rating. */
    public Double g() {
        return null;
    }

    /** The store. */
    public String h() {
        return null;
    }

    public interface Image {
        Drawable a();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
