/*
 * Runs the splash flow. onCreate starts the Firebase, Audience Network and Mobile Ads SDKs and a
 * billing client. When online it reads the database root once; when offline it waits 2500 ms and
 * opens velvonex_Mainsplashscreen. A read that finds data saves each ad id and setting through
 * AdConfig, copies them into AdConfig's static fields and starts three interstitial loads. It then
 * loads an app open ad, and that ad's dismissal or failure leads to the main screen. The static
 * methods take the Activity as a parameter and keep loaded ads in static fields, so their results
 * outlive the splash.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.EnumSet;
import java.util.List;

import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices.AdBaseActivity;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices.AdConfig;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_utils.BaseActivity;

/**
 * Splash screen. It starts the ad and billing services, loads ad unit ids from the database when
 * online, then opens velvonex_Mainsplashscreen. Every path to the main screen goes through
 * goToMainAfterDelay.
 */
public class velvonex_Twosecond extends BaseActivity {
    public static String logTag = "Splashdata";
    /**
     * Set to true only in onDataChange and never reset to false in this class.
     */
    public static boolean remoteConfigLoaded = false;
    /**
     * Each is set by its loader on success and set to null on a failed load, so null means no ad
     * from that unit is ready.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial,adxInterstitial;
    /**
     * Holds the callback built by the latest loadAppOpenAd call; each call replaces it.
     */
    public static AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback;
    /**
     * Replaced on every loadFbInterstitial call, after the previous instance is destroyed.
     */
    public static InterstitialAd fbInterstitial;
    /**
     * The load config built for the current fbInterstitial; it is rebuilt with each new instance.
     */
    public static InterstitialAd.InterstitialLoadAdConfig fbInterstitialLoadConfig;
   Handler handler;
    Runnable delayedRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velvonex_activity_splash);


       // Firebase has to be initialised before fetchRemoteConfigAndLoadAds calls
       // FirebaseDatabase.getInstance.
       FirebaseApp.initializeApp(this);


        AudienceNetworkAds.initialize(this);


        // The completion listener is empty, so nothing here waits for Mobile Ads to finish
        // starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        FirebaseApp.initializeApp(this);
        // The billing result arrives asynchronously in BillingSetupListener and does not hold up
        // navigation.
        setupBilling();


        // This check picks the path: online waits on the database read, and offline goes to the
        // main screen after 2500 ms with no ads loaded.
        if (AdBaseActivity.isOnline(this)) {
            fetchRemoteConfigAndLoadAds(this);
        } else {
            goToMainAfterDelay(2500, this);
        }
    }



    /**
     * Reads AdConfig.interstitialId, so that id must be set before calling. A failed load clears
     * any earlier ad in admobInterstitial.
     */
    public static void loadAdmobInterstitial(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, AdConfig.interstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(logTag, loadAdError.getMessage());
                admobInterstitial = null;
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                admobInterstitial = interstitialAd;
                Log.i(logTag, "onAdLoaded");
            }
        });
    }
    /**
     * Same as loadAdmobInterstitial, but uses AdConfig.adxInterstitialId and fills
     * adxInterstitial.
     */
    public static void loadAdxInterstitial(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, AdConfig.adxInterstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(logTag, loadAdError.getMessage());
                adxInterstitial = null;
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                adxInterstitial = interstitialAd;
                Log.i(logTag, "onAdLoaded");
            }
        });
    }
    /**
     * Builds an Audience Network interstitial for AdConfig.fbInterstitialId, so that id must be
     * set first; it destroys any previous instance so fbInterstitial always refers to the newest
     * request.
     */
    public static void loadFbInterstitial(Activity activity) {
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }

        Log.e(logTag, "Fb_ads_load: Loading interstitial ad...");
        fbInterstitial = new InterstitialAd(activity, AdConfig.fbInterstitialId);
        // The listener ignores load, display, click and impression events; only onError acts.
        fbInterstitialLoadConfig = fbInterstitial.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override public void onInterstitialDisplayed(Ad ad) {}
                    @Override public void onInterstitialDismissed(Ad ad) {}
                    @Override public void onAdLoaded(Ad ad) {}
                    @Override public void onAdClicked(Ad ad) {}
                    @Override public void onLoggingImpression(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The comparison is against the static field, so only the current
                        // instance's error is logged, but the reload below runs either way.
                        if (ad == fbInterstitial) {
                            Log.e(logTag, "onError: Interstitial ad failed to load: " + adError.getErrorMessage());
                        }
                        // Keep retrying until an interstitial is available
                        loadFbInterstitial(activity);
                    }
                })
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .build();

        fbInterstitial.loadAd(fbInterstitialLoadConfig);
    }

    /**
     * Connectivity is checked again here, so if the network drops during the read the splash still
     * reaches the main screen after 2500 ms, without an app open ad.
     */
    public static void proceedToNextScreen(Activity activity) {
        if (AdBaseActivity.isOnline(activity)) {
            loadAppOpenAd(activity);
        } else {
            goToMainAfterDelay(2500, activity);
        }
    }
    /**
     * The new Handler binds to the calling thread's Looper, so this must be called from a thread
     * that has one. After delayMillis it starts the main screen with FLAG_ACTIVITY_CLEAR_TOP and
     * finishes the given activity, so back does not return to it. The delays used are 2500 ms on
     * offline and failure paths and 100 ms after an app open ad is dismissed.
     */
    public static void goToMainAfterDelay(long delayMillis, Activity activity) {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(new Intent(activity, velvonex_Mainsplashscreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        activity.finish();
                    }
                },
                delayMillis
        );
    }

    /**
     * Reads the whole database root once with a single-value listener, which detaches after its
     * first result. A cancelled read goes straight to proceedToNextScreen, so the AdConfig ids
     * keep the values they already had.
     */
    public static void fetchRemoteConfigAndLoadAds(Activity activity) {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        // Only the call's side effect matters here, because the returned instance is dropped.
        FirebaseAnalytics.getInstance(activity);

        databaseReference.getRef().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                proceedToNextScreen(activity);
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // When snapshot.exists() is false, no ids are stored. The splash, which waits on
                // this read, then moves on as on a read error; other screens carry on as they are.
                if (snapshot.exists()) {
                    // Persist the ad unit ids from the database, then read them back into memory
                    AdConfig.putString(activity, AdConfig.bannerKey, snapshot.child("BAN").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.interstitialKey, snapshot.child("INT").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.nativeKey, snapshot.child("NAT").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.appOpenKey, snapshot.child("APP_OP").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.adxInterstitialKey, snapshot.child("ADXINT").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.fbInterstitialKey, snapshot.child("FBINTER").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.fbNativeKey, snapshot.child("FBNATIVE").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.fbSmallNativeKey, snapshot.child("FBSMALLNATIVE").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.fbBannerKey, snapshot.child("FBBANNER").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.intBkKey, snapshot.child("INT_BK_I").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.intInKey, snapshot.child("INT_IN_I").getValue(String.class));
                    AdConfig.putString(activity, AdConfig.priAdKey, snapshot.child("PRIAD").getValue(String.class));

                    AdConfig.bannerId = AdConfig.getString(activity, AdConfig.bannerKey);
                    AdConfig.interstitialId = AdConfig.getString(activity, AdConfig.interstitialKey);
                    AdConfig.admobNativeId = AdConfig.getString(activity, AdConfig.nativeKey);
                    AdConfig.appOpenId = AdConfig.getString(activity, AdConfig.appOpenKey);
                    AdConfig.adxInterstitialId = AdConfig.getString(activity, AdConfig.adxInterstitialKey);
                    AdConfig.fbInterstitialId = AdConfig.getString(activity, AdConfig.fbInterstitialKey);
                    AdConfig.fbNativeId = AdConfig.getString(activity, AdConfig.fbNativeKey);
                    AdConfig.fbNativeBannerId = AdConfig.getString(activity, AdConfig.fbSmallNativeKey);
                    AdConfig.fbBannerId = AdConfig.getString(activity, AdConfig.fbBannerKey);
                    // The two interval settings and the network choice are kept as strings and are
                    // not parsed here.
                    AdConfig.actionInterstitialInterval = AdConfig.getString(activity, AdConfig.intBkKey);
                    AdConfig.interstitialInterval = AdConfig.getString(activity, AdConfig.intInKey);
                    AdConfig.adNetwork = AdConfig.getString(activity, AdConfig.priAdKey);

                    // This is set only after every field above is filled, so true means the
                    // AdConfig ids came from this read.
                    remoteConfigLoaded = true;

                    // These loads read the ids assigned just above, so they must stay after the
                    // assignments; each finishes asynchronously and the splash does not wait for
                    // them.
                    loadFbInterstitial(activity);
                    loadAdmobInterstitial(activity);
                    loadAdxInterstitial(activity);

                    proceedToNextScreen(activity);
                } else if (activity instanceof velvonex_Twosecond) {
                    proceedToNextScreen(activity);
                }
            }
        });
    }


    /**
     * Requests a portrait app open ad for AdConfig.appOpenId, which keeps its earlier value if the
     * read failed or found no data. On success the ad is shown after 2500 ms. The main screen
     * opens 100 ms after the ad is dismissed, or 2500 ms after a load or show failure.
     */
    public static void loadAppOpenAd(Activity activity) {
        appOpenAdLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("admob AppOpenAd", "mv onAdFailedToLoad  " + loadAdError);
                goToMainAfterDelay(2500, activity);
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // The content callback is attached before show is called, so a dismissal or a show
                // failure is caught.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("admob AppOpenAd", "mv onAdDismissedFullScreenContent  AD Dismissed");
                        goToMainAfterDelay(100, activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        Log.e("admob AppOpenAd", "mv onAdFailedToShowFullScreenContent  " + adError);
                        goToMainAfterDelay(2500, activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Showing only logs; navigation waits for dismissal.
                        Log.e("admob AppOpenAd", "mv onAdShowedFullScreenContent  AD Showed");
                    }
                });

                // Example of the online path: the read, then the ad load, then 2500 ms here, then
                // the ad, then 100 ms after it is closed before the main screen starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ad.show(activity);
                    }
                }, 2500);
            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(activity, AdConfig.appOpenId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoadCallback);
    }
    /**
     * Builds a billing client from this activity and sends purchase updates to onPurchasesUpdated;
     * BillingSetupListener keeps the client for its subscription query.
     */
    void setupBilling() {
        com.android.billingclient.api.e_2.a builder = com.android.billingclient.api.e_2.e(this);
        builder.b();
        builder.c(new com.android.billingclient.api.m_2() {
            @Override
            public final void a(com.android.billingclient.api.i_2 billingResult, List purchases) {
                onPurchasesUpdated(billingResult, purchases);
            }
        });
        com.android.billingclient.api.e_2 billingClient = builder.a();
        billingClient.h(new BillingSetupListener(billingClient));
    }
    /**
     * The body is empty, so purchase updates delivered here change no state.
     */
    public static void onPurchasesUpdated(com.android.billingclient.api.i_2 billingResult, List list) {
    }

    /**
     * Keeps the client it was given, so its setup callback queries that same client for purchases
     * of type subs.
     */
    public class BillingSetupListener implements com.android.billingclient.api.g_2 {

        final com.android.billingclient.api.e_2 billingClient;

        BillingSetupListener(com.android.billingclient.api.e_2 billingClient) {
            this.billingClient = billingClient;
        }

        @Override
        public void a(com.android.billingclient.api.i_2 billingResult) {
            // Any value other than 0 from billingResult.b() skips the query and leaves the
            // subscription flag untouched.
            if (billingResult.b() == 0) {
                // Query existing subscriptions once billing is connected
                com.android.billingclient.api.o_2.a builder = com.android.billingclient.api.o_2.a();
                builder.b("subs");
                billingClient.g(builder.a(), new com.android.billingclient.api.l_2() {
                    @Override
                    public final void a(com.android.billingclient.api.i_2 billingResult, List purchases) {
                        handleSubsResult(billingResult,purchases);
                    }
                });
            }
        }


        /**
         * The body is empty, so this callback changes no state.
         */
        @Override
        public void b() {

        }

        /**
         * A non-zero billingResult.b() returns early and leaves the flag as it was. Otherwise a
         * non-empty list sets subscribed and an empty one clears it; for example, one purchase
         * gives true and none gives false.
         */
        public void handleSubsResult(com.android.billingclient.api.i_2 billingResult, List purchases) {
            if (billingResult.b() != 0) {
                return;
            }
            if (purchases.size() > 0) {
               globals.setSubscribed(true);
            } else {
                globals.setSubscribed(false);
            }
        }
    }

    /**
     * Both fields are checked for null before the removal, so back works whether or not a delayed
     * callback was stored.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
        }
    }
}
