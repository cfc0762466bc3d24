// Stand-in for the Google Mobile Ads SDK: an app open ad (load a, set callback b, show c).
package w3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l_2;

public class a extends FullScreenAd {
    public static void a(Context context, String adUnitId, f_2 request, int orientation, a_2 loadCallback) {
        load(adUnitId, new a(), loadCallback);
    }

    public void b(l_2 fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    public void c(Activity activity) {
        show();
    }

    /** Load callbacks (a failed, b loaded). */
    public abstract static class a_2 extends AdLoadCallback<a> {
    }
}
