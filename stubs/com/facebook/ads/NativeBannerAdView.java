// Stand-in for the Audience Network SDK (com.facebook.ads): renders a small native ad as a plain
// view of its placement id.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeBannerAdView {
    /**
     * Ignores the type and shows only the placement id.
     */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = new TextView(context);
        view.setText(ad.placementId);
        return view;
    }

    public enum Type {
        HEIGHT_120
    }
}
