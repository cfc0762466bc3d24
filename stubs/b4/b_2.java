// Stand-in for the Google Mobile Ads SDK: interstitial load callbacks (a failed, b loaded).
package b4;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class b_2 extends AdLoadCallback<a> {
}
