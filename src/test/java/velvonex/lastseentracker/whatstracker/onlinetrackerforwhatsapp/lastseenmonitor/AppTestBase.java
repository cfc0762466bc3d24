/*
 * Base of the Robolectric tests. Before each test it puts the static fields of the splash, the ad
 * base activity and AdConfig back to their start values, empties the billing client's purchases
 * and drops the database path, because statics stay set from one test to the next in the same
 * process. Its helpers point the database at a temporary JSON file, take the network away and move
 * the main looper's clock forward so that delayed tasks run.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices.AdBaseActivity;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices.AdConfig;

/** Puts the app's static state back as a fresh start has it, and helps drive the host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() {
        velvonex_Twosecond.remoteConfigLoaded = false;
        velvonex_Twosecond.admobInterstitial = velvonex_Twosecond.adxInterstitial = null;
        velvonex_Twosecond.fbInterstitial = null;
        // Both counters start at 1; with the default interval 3 the n-th-call tests then expect
        // the first ad on the second call.
        AdBaseActivity.adCounter = AdBaseActivity.interstitialCounter = 1;
        AdConfig.bannerId = AdConfig.interstitialId = AdConfig.admobNativeId = AdConfig.appOpenId = "";
        AdConfig.adxInterstitialId = AdConfig.fbInterstitialId = AdConfig.fbNativeId = "";
        AdConfig.fbNativeBannerId = AdConfig.fbBannerId = "";
        AdConfig.adNetwork = "google";
        AdConfig.interstitialInterval = AdConfig.actionInterstitialInterval = "3";
        com.android.billingclient.api.e_2.purchases.clear();
        // After this, a test that calls database() gives its own file, and any other test runs
        // with no path set.
        System.clearProperty("database.file");
    }

    /** Points the database stand-in at a file holding this JSON. */
    protected void database(String json) throws Exception {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        // The file has to be written before the splash starts, since the path is read through a
        // system property.
        Files.writeString(file.toPath(), json);
        System.setProperty("database.file", file.getPath());
    }

    protected void offline() {
        // A null active network makes the app see itself as offline, but no broadcast goes out, so
        // only code that checks the network itself sees the change.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static void idle(long millis) {
        // Runs every main-looper task due within the given time and moves the fake clock forward
        // by that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
