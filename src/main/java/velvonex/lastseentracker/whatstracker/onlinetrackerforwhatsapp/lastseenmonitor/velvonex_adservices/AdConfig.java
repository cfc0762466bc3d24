/*
 * Static ad settings shared by every screen: unit ids, the primary network and two interstitial
 * intervals, plus a private preferences file that keeps raw values under the short keys below.
 * putString and getString read and write that file, and getString gives "" for a key never stored.
 * canShowAds is the single subscription check in front of every ad.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices;

import android.content.Context;
import android.content.SharedPreferences;

import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_utils.Globals;

/**
 * Ad unit ids and ad settings. The splash stores the database's values under the keys below and
 * reads them back into the fields. The network and the intervals work before any read.
 */
public class AdConfig {
    /**
     * The keys are the field names in the database JSON; for example PRIAD sets adNetwork.
     */
    public static final String bannerKey = "BAN", interstitialKey = "INT", nativeKey = "NAT", appOpenKey = "APP_OP",
            adxInterstitialKey = "ADXINT", fbInterstitialKey = "FBINTER", fbNativeKey = "FBNATIVE",
            fbSmallNativeKey = "FBSMALLNATIVE", fbBannerKey = "FBBANNER", intBkKey = "INT_BK_I", intInKey = "INT_IN_I",
            priAdKey = "PRIAD";

    /**
     * All start as "", the value a fresh process has and the one the tests reset to.
     */
    public static String bannerId = "", interstitialId = "", admobNativeId = "", appOpenId = "", adxInterstitialId = "",
            fbInterstitialId = "", fbNativeId = "", fbNativeBannerId = "", fbBannerId = "";
    /** The primary network: facebook, google or adx. */
    public static String adNetwork = "google";
    /** Every n-th navigation, and every n-th action, shows an interstitial. */
    public static String interstitialInterval = "3", actionInterstitialInterval = "3";

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk later, but a getString right after already sees the new value in
        // memory.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    /** Ads show unless the user is subscribed. */
    public static boolean canShowAds(Context context) {
        // A new Globals is made for each call, so this always reads the flag as last stored.
        return !new Globals(context).isSubscribed();
    }
}
