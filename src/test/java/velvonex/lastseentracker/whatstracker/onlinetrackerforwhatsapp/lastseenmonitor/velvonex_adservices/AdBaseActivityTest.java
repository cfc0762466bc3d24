/*
 * Tests the ad base activity through the main screen. It covers interstitials on every n-th
 * navigation or action, the order in which networks are tried when the first has no ad ready,
 * loading the config only when it is missing and ads are allowed, the banner slot and its single
 * fallback, and the no-internet dialog, which follows connectivity broadcasts only while the
 * screen is resumed. The shown helper readies the chosen interstitials and reports which one the
 * call used, judged by the state each ad leaves behind.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.AppTestBase;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.R;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_Mainsplashscreen;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_Twosecond;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_WebActivity;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_utils.Globals;

public class AdBaseActivityTest extends AppTestBase {
    ActivityController<velvonex_Mainsplashscreen> controller;
    AdBaseActivity main;
    Intent intent;
    /**
     * Counts onAdFinished calls, so a test can prove the callback runs exactly once per action.
     */
    int finished;
    AdCallback callback = new AdCallback() {
        @Override
        public void onAdFinished() {
            finished++;
        }
    };

    /**
     * The 200 ms idle lets the banner's posted work finish before a test begins.
     */
    void startMain() {
        velvonex_Twosecond.remoteConfigLoaded = true;
        controller = Robolectric.buildActivity(velvonex_Mainsplashscreen.class).setup();
        main = controller.get();
        intent = new Intent(main, velvonex_WebActivity.class);
        idle(200);
    }

    /** Readies the named interstitials, makes the call, and tells which one was shown, "" for none. */
    String shown(Runnable call, boolean fb, boolean admob, boolean adx) {
        // An empty id leaves the Facebook ad unloaded, so it is not ready.
        AdConfig.fbInterstitialId = fb ? "fb" : "";
        velvonex_Twosecond.loadFbInterstitial(main);
        idle(200);
        // Read after the load because loadFbInterstitial puts a new object into the static field.
        InterstitialAd fbAd = velvonex_Twosecond.fbInterstitial;
        // A fresh AdMob or adx object counts as ready, and null as none.
        velvonex_Twosecond.admobInterstitial = admob ? new com.google.android.gms.ads.interstitial.InterstitialAd() : null;
        velvonex_Twosecond.adxInterstitial = adx ? new com.google.android.gms.ads.interstitial.InterstitialAd() : null;
        call.run();
        idle(50);
        // The helper takes an invalidated Facebook ad as the one that was shown.
        if (fb && fbAd.isAdInvalidated()) {
            return "fb";
        }
        // A shown AdMob or adx ad has its static field set back to null, so the field that changed
        // tells which one was used; if nothing changed the result is "".
        return admob && velvonex_Twosecond.admobInterstitial == null ? "admob"
                : adx && velvonex_Twosecond.adxInterstitial == null ? "adx" : "";
    }

    @Test
    public void showAdThenStartShowsAnInterstitialEveryNthCallAndStartsTheIntentEveryTime() {
        startMain();
        // With interval 3 and the counter starting at 1, calls 2 and 5 show an ad, which is every
        // third call beginning with the second.
        for (int call = 1; call <= 5; call++) {
            // A new AdMob ad every round, because showing one clears the field.
            velvonex_Twosecond.admobInterstitial = new com.google.android.gms.ads.interstitial.InterstitialAd();
            main.showAdThenStart(intent);
            // No intent yet means an ad is showing and the start waits for it.
            boolean ad = shadowOf(main).getNextStartedActivity() == null;
            assertEquals(call == 2 || call == 5, ad);
            // The loading dialog is up exactly while an ad holds back the start.
            assertEquals(ad, main.loadingDialog != null && main.loadingDialog.isShowing());
            // After 50 ms the held-back intent has started and the dialog is closed.
            idle(50);
            if (ad) {
                assertNotNull(shadowOf(main).getNextStartedActivity());
            }
            assertFalse(main.loadingDialog != null && main.loadingDialog.isShowing());
        }
    }

    @Test
    public void showAdThenStartFallsBackInEachNetworksOrder() {
        startMain();
        // Interval 1 makes every call an ad call, so only readiness decides what shows.
        AdConfig.interstitialInterval = "1";
        Runnable call = new Runnable() {
            @Override
            public void run() {
                main.showAdThenStart(intent);
            }
        };
        // Each row is a network followed by its fallback order; for example google tries AdMob,
        // then Facebook, then adx.
        String[][] orders = {{"facebook", "fb", "admob", "adx"}, {"google", "admob", "fb", "adx"}, {"adx", "adx", "fb", "admob"}};
        for (String[] order : orders) {
            AdConfig.adNetwork = order[0];
            for (int missing = 0; missing < 3; missing++) {
                // The first `missing` networks of the order have no ad ready.
                java.util.List<String> ready = java.util.Arrays.asList(order).subList(1 + missing, 4);
                assertEquals(order[0] + " without " + missing, order[1 + missing],
                        shown(call, ready.contains("fb"), ready.contains("admob"), ready.contains("adx")));
                // The intent starts whichever ad showed, or none.
                assertNotNull(shadowOf(main).getNextStartedActivity());
                assertFalse(main.loadingDialog.isShowing());
            }
        }
        // With nothing ready, no ad shows, but the intent still starts and the dialog closes.
        assertEquals("", shown(call, false, false, false));
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.loadingDialog.isShowing());
    }

    @Test
    public void showAdThenStartAsksForAdsOnlyWhenNotLoadedAndAllowed() throws Exception {
        // The config that the call below reads when it loads.
        database("{\"INT_IN_I\": \"3\", \"INT_BK_I\": \"3\", \"PRIAD\": \"google\"}");
        startMain();
        // While subscribed, the missing config is not loaded.
        new Globals(main).setSubscribed(true);
        velvonex_Twosecond.remoteConfigLoaded = false;
        main.showAdThenStart(intent);
        idle(50);
        assertFalse(velvonex_Twosecond.remoteConfigLoaded);
        // Unsubscribed and with the config still missing, the call loads it from the file set
        // above.
        new Globals(main).setSubscribed(false);
        main.showAdThenStart(intent);
        idle(50);
        assertTrue(velvonex_Twosecond.remoteConfigLoaded);
    }

    /** Loads the banner into a slot that holds one earlier view; returns the slot's text after. */
    String banner(String network, String admobNativeId, String fbNativeBannerId) {
        AdConfig.adNetwork = network;
        AdConfig.admobNativeId = admobNativeId;
        AdConfig.fbNativeBannerId = fbNativeBannerId;
        // A fresh slot per call, so an earlier call's ad never counts.
        LinearLayout slot = new LinearLayout(main);
        View earlier = new View(main);
        slot.addView(earlier);
        main.loadBannerAd(main, slot);
        idle(500);
        // The earlier view still being last means that nothing was added.
        View last = slot.getChildAt(slot.getChildCount() - 1);
        if (last == earlier) {
            return "";
        }
        TextView headline = last.findViewById(R.id.ad_headline);
        // An AdMob native view carries ad_headline; otherwise the added view is read as a TextView
        // holding the id.
        return (headline != null ? headline : (TextView) last).getText().toString();
    }

    @Test
    public void loadBannerAdFillsTheSlotFromTheConfiguredNetwork() {
        startMain();
        // With both ids set, the Facebook small native id fills the slot.
        assertEquals("small", banner("facebook", "native", "small"));
    }

    @Test
    public void loadBannerAdFallsBackOnceToTheOtherNetwork() {
        startMain();
        // Facebook without its id falls back to AdMob native.
        assertEquals("native", banner("facebook", "native", ""));
        // adx tries AdMob first, the same as google, then falls back to Facebook.
        assertEquals("small", banner("adx", "", "small"));
        // With neither id, only the earlier view is left, whichever network comes first.
        assertEquals("", banner("facebook", "", ""));
        assertEquals("", banner("google", "", ""));
    }

    @Test
    public void showInterstitialThenCallbackFinishesOnceOnEveryPath() {
        startMain();
        Runnable call = new Runnable() {
            @Override
            public void run() {
                main.showInterstitialThenCallback(callback);
            }
        };
        // Not the n-th call: at once.
        call.run();
        // The callback ran with no ad, because interval 3 skips this first call.
        assertEquals(1, finished);
        AdConfig.actionInterstitialInterval = "1";
        // The order is Facebook, AdMob, adx, whatever the network says.
        AdConfig.adNetwork = "adx";
        assertEquals("fb", shown(call, true, true, true));
        assertEquals(2, finished);
        assertEquals("admob", shown(call, false, true, true));
        assertEquals(3, finished);
        assertEquals("adx", shown(call, false, false, true));
        assertEquals(4, finished);
        assertEquals("", shown(call, false, false, false));
        assertEquals(5, finished);
        // While subscribed, all three ads are ready but none shows, and the callback still runs
        // once.
        new Globals(main).setSubscribed(true);
        assertEquals("", shown(call, true, true, true));
        assertEquals(6, finished);
    }

    @Test
    public void theNoInternetDialogShowsWhileOfflineAndResumed() {
        startMain();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be put back later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        offline();
        // The screen reacts to this broadcast, so every change of network here is followed by one.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back cannot dismiss it while offline.
        assertFalse(shadowOf(dialog).isCancelable());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertFalse(dialog.isShowing());

        // While paused, an offline broadcast neither shows the old dialog nor makes a new one.
        controller.pause();
        offline();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertFalse(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Paused while it shows, resumed, then back online: no dialog is left up.
        controller.resume();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        // Resumed and still offline, the next broadcast brings the dialog back.
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        controller.pause().resume();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        // The dialog that was showing before the pause and resume is the one that closes.
        assertFalse(dialog.isShowing());
    }
}
