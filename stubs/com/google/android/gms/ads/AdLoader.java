// Stand-in for the Google Mobile Ads SDK: loads a native ad, which answers as FullScreenAd says.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored; only an empty or non-empty ad unit id decides the answer.
     */
    public void loadAd(AdRequest request) {
        FullScreenAd.answer(builder.adUnitId, new Runnable() {
            @Override
            public void run() {
                builder.loadedListener.onNativeAdLoaded(new NativeAd(builder.adUnitId));
            }
        }, new Runnable() {
            @Override
            public void run() {
                builder.adListener.onAdFailedToLoad(FullScreenAd.noFill());
            }
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener loadedListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        /**
         * Options are ignored here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
