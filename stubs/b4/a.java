// Stand-in for the Google Mobile Ads SDK: an interstitial ad (load a, set callback b, show d).
package b4;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.f_2;

public class a extends FullScreenAd {
    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        load(adUnitId, new a(), loadCallback);
    }

    public void b(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    public void d(Activity activity) {
        show();
    }
}
