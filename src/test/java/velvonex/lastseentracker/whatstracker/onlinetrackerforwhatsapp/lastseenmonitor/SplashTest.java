/*
 * Drives the splash screen through its timings. Online, it reads the database JSON, stores each
 * value under its key, fills the AdConfig fields and preloads the three interstitials, and it
 * hands over to the main screen only after the app-open ad is dismissed, between 2650 and 2850 ms.
 * When it is offline, the read fails or the app-open ad does not load, it still hands over, at
 * 2400 to 2600 or 2400 to 2800 ms, and remoteConfigLoaded stays false. The last two tests check
 * how billing results set the subscribed flag that stops ads.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.e_2;
import com.android.billingclient.api.i_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices.AdConfig;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_utils.Globals;

public class SplashTest extends AppTestBase {
    /**
     * %s is the app-open id, so that a test can pass "" to make that ad fail to load; the other
     * values are fixed and are checked key by key below.
     */
    static final String IDS = "{\"BAN\": \"ban\", \"INT\": \"int\", \"NAT\": \"nat\", \"APP_OP\": \"%s\", "
            + "\"ADXINT\": \"adx\", \"FBINTER\": \"fbinter\", \"FBNATIVE\": \"fbnative\", "
            + "\"FBSMALLNATIVE\": \"fbsmall\", \"FBBANNER\": \"fbbanner\", \"INT_BK_I\": \"4\", "
            + "\"INT_IN_I\": \"5\", \"PRIAD\": \"facebook\"}";

    /**
     * Set by start() and read by main(), so main() only applies after start().
     */
    velvonex_Twosecond splash;

    velvonex_Twosecond start() {
        splash = Robolectric.buildActivity(velvonex_Twosecond.class).setup().get();
        return splash;
    }

    /** The main screen once the splash hands over to it, else null. */
    Intent main() {
        // getNextStartedActivity removes what it returns, so each hand-over is seen once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null) {
            assertEquals(velvonex_Mainsplashscreen.class.getName(), next.getComponent().getClassName());
            // The splash finishes itself when it hands over, so back does not lead to it again.
            assertTrue(splash.isFinishing());
        }
        return next;
    }

    @Test
    public void onlineStoresTheIdsLoadsTheAdsAndOpensTheMainScreenAfterTheAppOpenAd() throws Exception {
        database(String.format(IDS, "appopen"));
        start();
        // 2650 ms is too early and 2850 ms is late enough, which brackets the hand-over after the
        // app-open ad.
        idle(2650);
        assertNull(main());
        idle(200);
        assertNotNull(main());
        // Exactly one Dismissed log shows that the app-open ad was shown and closed once, before
        // the hand-over.
        assertEquals(1, ShadowLog.getLogsForTag("admob AppOpenAd").stream()
                .filter(log -> log.msg.contains("Dismissed")).count());

        assertTrue(velvonex_Twosecond.remoteConfigLoaded);
        // The raw value is kept in preferences under its key, as well as being copied into the
        // static field.
        assertEquals("nat", AdConfig.getString(splash, AdConfig.nativeKey));
        assertEquals("nat", AdConfig.admobNativeId);
        assertEquals("fbsmall", AdConfig.fbNativeBannerId);
        assertEquals("facebook", AdConfig.adNetwork);
        // The two interval keys cross over: INT_IN_I (5) sets the navigation interval and INT_BK_I
        // (4) sets the action interval.
        assertEquals("5", AdConfig.interstitialInterval);
        assertEquals("4", AdConfig.actionInterstitialInterval);
        assertNotNull(velvonex_Twosecond.admobInterstitial);
        assertNotNull(velvonex_Twosecond.adxInterstitial);
        // The Facebook interstitial has finished loading, while the AdMob and adx ones only need
        // to exist.
        assertTrue(velvonex_Twosecond.fbInterstitial.isAdLoaded());
    }

    @Test
    public void offlineOpensTheMainScreenAfterTwoAndAHalfSecondsWithoutReadingTheDatabase() throws Exception {
        database(String.format(IDS, "appopen"));
        // Offline, the splash waits out its timer and reads nothing.
        offline();
        start();
        idle(2400);
        assertNull(main());
        idle(200);
        assertNotNull(main());
        assertFalse(velvonex_Twosecond.remoteConfigLoaded);
        // The ids keep the reset "" because nothing was read.
        assertEquals("", AdConfig.admobNativeId);
    }

    @Test
    public void aDatabaseReadErrorOrAnEmptyTreeStillOpensTheMainScreen() {
        // No database file: the tree is empty.
        for (String file : new String[] {null, "/nonexistent/database.json"}) {
            if (file != null) {
                // A path that does not exist makes the read fail, instead of giving an empty tree.
                System.setProperty("database.file", file);
            }
            start();
            idle(2400);
            assertNull(main());
            // After a failed or empty read the hand-over falls between 2400 and 2800 ms.
            idle(400);
            assertNotNull(main());
            assertFalse(velvonex_Twosecond.remoteConfigLoaded);
        }
    }

    @Test
    public void anAppOpenLoadFailureOpensTheMainScreenAfterTwoAndAHalfSeconds() throws Exception {
        // An empty app-open id makes that ad fail to load, which the first log under its tag
        // records.
        database(String.format(IDS, ""));
        start();
        idle(2400);
        assertNull(main());
        idle(400);
        assertNotNull(main());
        assertTrue(ShadowLog.getLogsForTag("admob AppOpenAd").get(0).msg.contains("onAdFailedToLoad"));
    }

    @Test
    public void aSubscriptionStopsTheAds() {
        // One purchase in the list is enough for the splash's purchase query at start to store
        // subscribed.
        e_2.purchases.add("subscription");
        start();
        assertFalse(AdConfig.canShowAds(splash));
    }

    @Test
    public void subscriptionResults() {
        start();
        assertTrue(AdConfig.canShowAds(splash));
        // BillingSetupListener is an inner class, so it is built on the splash instance with
        // splash.new.
        velvonex_Twosecond.BillingSetupListener listener = splash.new BillingSetupListener(null);
        // Another code leaves the stored flag as it was.
        listener.handleSubsResult(new i_2(1), List.of("subscription"));
        assertTrue(AdConfig.canShowAds(splash));
        // Code 0 together with a purchase stores subscribed, so ads stop.
        listener.handleSubsResult(new i_2(0), List.of("subscription"));
        assertFalse(AdConfig.canShowAds(splash));
        // An empty list stores not subscribed.
        new Globals(splash).setSubscribed(true);
        listener.handleSubsResult(new i_2(0), List.of());
        assertTrue(AdConfig.canShowAds(splash));
    }
}
