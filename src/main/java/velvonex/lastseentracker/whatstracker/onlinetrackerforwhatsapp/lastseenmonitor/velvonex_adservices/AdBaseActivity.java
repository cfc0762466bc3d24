/*
 * Ad-serving base screen for the app's activities: screens extending it call showAdThenStart or
 * showInterstitialThenCallback to put an interstitial in front of navigation or an action, and
 * loadBannerAd to fill a LinearLayout with a native ad. The interstitials themselves are cached in
 * static fields of velvonex_Twosecond; the methods here only pick one, show it, clear its field
 * once shown, ask velvonex_Twosecond to load a replacement, and then continue with the pending
 * Intent or callback. A shared non-cancelable loading dialog covers the screen while an
 * interstitial is up. Each screen also registers a connectivity receiver in onResume and removes
 * it in onPause, showing a blocking dialog while offline.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.EnumSet;

import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.R;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_MyApplication;
import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_Twosecond;

/**
 * Activities extend this class to inherit the ad helpers and the connectivity watch; onCreate adds
 * nothing beyond the superclass.
 */
public class AdBaseActivity extends AppCompatActivity
{
    private final static String TAG = "gbwapp_AllBaseActivity";
    private final static String TAG_NATIVE = "admob_native";
    private final static String TAG_Retrofit = "retrofit_data";

    /**
     * Static and overwritten by every Facebook banner load. The load listeners render the ad
     * passed to the callback.
     */
    public static NativeBannerAd lastNativeBannerAd = null;

    /**
     * Static, so the count is shared by every screen in the process; showInterstitialThenCallback
     * increments it before testing it against AdConfig.actionInterstitialInterval.
     */
    public static int interstitialCounter = 1;
    /**
     * Static navigation counter used by showAdThenStart, kept apart from interstitialCounter so
     * navigations and in-screen actions are paced independently.
     */
    public static int adCounter = 1;
    private NativeAd fbnativeAd;

    /**
     * Created by createLoadingDialog and reused while loadingDialogShown is true, so every hide
     * call targets the dialog that is actually on screen.
     */
    Dialog loadingDialog;
    /**
     * True between showLoadingDialog and hideLoadingDialog; createLoadingDialog checks it so that
     * it does not replace a dialog that is still visible.
     */
    public boolean loadingDialogShown = false;

    /**
     * Set in onResume and unregistered in onPause or onDestroy; receiverRegistered records whether
     * it is currently registered, so neither method calls unregisterReceiver twice.
     */
    BroadcastReceiver networkReceiver;
    AlertDialog noInternetDialog;
    boolean receiverRegistered = false;

    /**
     * Reports whether any active network exists; the Wi-Fi and mobile branches return the same
     * true as every other type, so only a null NetworkInfo gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
            // Reached for network types other than Wi-Fi and mobile, which therefore also count as
            // online.
            return true;
        }
        return false;
    }

    /**
     * Starts the given Intent, putting an interstitial in front of it on every n-th call. With
     * AdConfig.interstitialInterval "3" and adCounter at 1, the first call raises the counter to 2
     * (2 % 3 is not 0, so the screen opens at once) and the second raises it to 3, which shows an
     * ad. Integer.parseInt throws NumberFormatException on a non-numeric interval, and an interval
     * of "0" makes the modulo throw ArithmeticException.
     */
    public void showAdThenStart(final Intent intent)
    {
        // When velvonex_Twosecond has not yet recorded a loaded remote config, a fetch is
        // requested before the counter check; the ad choice below still uses whatever AdConfig
        // holds at this moment.
        if (!velvonex_Twosecond.remoteConfigLoaded && AdConfig.canShowAds(this))
        {
                velvonex_Twosecond.fetchRemoteConfigAndLoadAds(this);
        }

        // every n-th call shows an interstitial from the configured network
        if (++adCounter % Integer.parseInt(AdConfig.interstitialInterval) == 0 && AdConfig.canShowAds(this))
        {
            // The network name is matched ignoring case; each network method falls back to the
            // other cached interstitials in its own order before giving up.
            if (AdConfig.adNetwork.equalsIgnoreCase("facebook"))
            {
                showFacebookInterstitialThenStart(intent);
            }
            else if (AdConfig.adNetwork.equalsIgnoreCase("google"))
            {
                showAdmobInterstitialThenStart(intent);
            }
            else if (AdConfig.adNetwork.equalsIgnoreCase("adx"))
            {
                showAdxInterstitialThenStart(intent);
            }
            else
            {
                // An unrecognised network name skips the ad but still navigates, so the Intent is
                // never dropped.
                startActivity(intent);
            }
        }
        else
        {
            // Reached when the counter is not on a multiple of the interval or AdConfig.canShowAds
            // returns false.
            startActivity(intent);
        }
    }

    /**
     * Fills adParent with a native ad from the configured network, with one fallback: "facebook"
     * tries a Facebook native banner and then AdMob native, while "google" and "adx" try AdMob
     * native and then a Facebook banner. Any other value loads nothing and leaves adParent as it
     * was.
     */
    public void loadBannerAd(Activity activity, LinearLayout adParent)
    {
        if (AdConfig.adNetwork.equalsIgnoreCase("facebook"))
        {
            loadFacebookBannerWithFallback(activity, adParent);
        }
        else if (AdConfig.adNetwork.equalsIgnoreCase("google") || AdConfig.adNetwork.equalsIgnoreCase("adx"))
        {
            loadGoogleNativeAdWithFallback(activity, adParent);
        }
    }

    /**
     * Shows the first ready interstitial in the order AdX, Facebook, AdMob, and opens the Intent
     * once it is closed or cannot be shown. If none is cached, the dialog is hidden and the screen
     * opens at once.
     */
    public void showAdxInterstitialThenStart(final Intent intent)
    {
        createLoadingDialog();
        showLoadingDialog();

        // A non-null field here means velvonex_Twosecond has a loaded AdX interstitial waiting.
        if (velvonex_Twosecond.adxInterstitial != null)
        {
            velvonex_Twosecond.adxInterstitial.show(this);
            velvonex_Twosecond.adxInterstitial.setFullScreenContentCallback(new FullScreenContentCallback()
            {
                @Override
                public void onAdShowedFullScreenContent()
                {
                    // Clearing the shared field once the ad is on screen stops any later call from
                    // showing the same ad object again.
                    velvonex_Twosecond.adxInterstitial = null;
                }

                @Override
                public void onAdDismissedFullScreenContent()
                {
                    // A replacement is requested before navigating, so that the next interstitial
                    // slot has a fresh ad to use.
                    velvonex_Twosecond.loadAdxInterstitial(AdBaseActivity.this);
                    hideLoadingDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error)
                {
                    // On a show failure the cached ad is left in place and no reload is requested;
                    // the user still reaches the target screen.
                    hideLoadingDialog();
                    startActivity(intent);
                }
            });
        }
        else if (velvonex_Twosecond.fbInterstitial != null && velvonex_Twosecond.fbInterstitial.isAdLoaded() && !velvonex_Twosecond.fbInterstitial.isAdInvalidated())
        {
            // A Facebook ad is used only when it is loaded and not invalidated; an expired or
            // half-loaded one drops through to the AdMob branch.
            velvonex_Twosecond.fbInterstitial.show();
            // After show(), a load config carrying the listener below is built and stored in
            // velvonex_Twosecond.fbInterstitialLoadConfig; the listener's dismiss and error
            // handlers are what close the dialog and navigate.
            velvonex_Twosecond.fbInterstitialLoadConfig = velvonex_Twosecond.fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDisplayed(Ad ad)
                {
                }

                @Override
                public void onInterstitialDismissed(Ad ad)
                {
                    // The dismissed ad is destroyed and its field cleared before a new one is
                    // requested, so the freshly loaded ad is the only one the field refers to.
                    velvonex_Twosecond.fbInterstitial.destroy();
                    velvonex_Twosecond.fbInterstitial = null;
                    hideLoadingDialog();
                    velvonex_Twosecond.loadFbInterstitial(AdBaseActivity.this);
                    startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // Ad error callback
                    if (ad == velvonex_Twosecond.fbInterstitial)
                    {
                        // The message is logged only when the failing ad is the currently cached
                        // one; in either case the dialog is hidden, a reload is requested and
                        // navigation goes ahead.
                        Log.e("", "onError: Interstitial ad failed to load: " + adError.getErrorMessage());
                    }
                    hideLoadingDialog();
                    velvonex_Twosecond.loadFbInterstitial(AdBaseActivity.this);
                    startActivity(intent);
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    // Ad impression logged callback
                }
            }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build();
        }
        else
        {
            // Last network tried in this method; same show, clear and reload pattern as the AdX
            // branch above.
            if (velvonex_Twosecond.admobInterstitial != null)
            {
                velvonex_Twosecond.admobInterstitial.show(this);
                velvonex_Twosecond.admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        velvonex_Twosecond.admobInterstitial = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        velvonex_Twosecond.loadAdmobInterstitial(AdBaseActivity.this);
                        hideLoadingDialog();
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error)
                    {
                        hideLoadingDialog();
                        startActivity(intent);
                    }
                });
            }
            else {
                // With nothing cached the dialog was shown only briefly; it is hidden before
                // navigating so the non-cancelable window does not stay over the screen.
                hideLoadingDialog();
                Log.e("admob_int", "load_admob_IntAd()");
                startActivity(intent);
            }
        }
    }

    /**
     * Same flow as showAdxInterstitialThenStart with the preference order AdMob, Facebook, AdX;
     * each branch ends by hiding the dialog and starting the Intent.
     */
    public void showAdmobInterstitialThenStart(final Intent intent)
    {
        createLoadingDialog();
        showLoadingDialog();

        // The AdMob field is non-null only while an unshown ad is cached, because the show
        // callback below sets it to null.
        if (velvonex_Twosecond.admobInterstitial != null)
        {
            velvonex_Twosecond.admobInterstitial.show(this);
            velvonex_Twosecond.admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback()
            {
                @Override
                public void onAdShowedFullScreenContent()
                {
                    velvonex_Twosecond.admobInterstitial = null;
                }

                @Override
                public void onAdDismissedFullScreenContent()
                {
                    velvonex_Twosecond.loadAdmobInterstitial(AdBaseActivity.this);
                    hideLoadingDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error)
                {
                    hideLoadingDialog();
                    startActivity(intent);
                }
            });
        }
        else if (velvonex_Twosecond.fbInterstitial != null && velvonex_Twosecond.fbInterstitial.isAdLoaded() && !velvonex_Twosecond.fbInterstitial.isAdInvalidated())
        {
            // Falls back to Facebook only when no AdMob ad is cached and the Facebook ad is loaded
            // and still valid.
            velvonex_Twosecond.fbInterstitial.show();
            velvonex_Twosecond.fbInterstitialLoadConfig = velvonex_Twosecond.fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDisplayed(Ad ad)
                {
                }

                @Override
                public void onInterstitialDismissed(Ad ad)
                {
                    velvonex_Twosecond.fbInterstitial.destroy();
                    velvonex_Twosecond.fbInterstitial = null;
                    hideLoadingDialog();
                    velvonex_Twosecond.loadFbInterstitial(AdBaseActivity.this);
                    startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // Ad error callback
                    if (ad == velvonex_Twosecond.fbInterstitial)
                    {
                        Log.e("", "onError: Interstitial ad failed to load: " + adError.getErrorMessage());
                    }
                    hideLoadingDialog();
                    velvonex_Twosecond.loadFbInterstitial(AdBaseActivity.this);
                    startActivity(intent);
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    // Ad impression logged callback
                }
            }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build();
        }
        else
        {
            // AdX is the final fallback for this method; its dismiss handler reloads AdX rather
            // than AdMob.
            if (velvonex_Twosecond.adxInterstitial != null)
            {
                velvonex_Twosecond.adxInterstitial.show(this);
                velvonex_Twosecond.adxInterstitial.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        velvonex_Twosecond.adxInterstitial = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        velvonex_Twosecond.loadAdxInterstitial(AdBaseActivity.this);
                        hideLoadingDialog();
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error)
                    {
                        hideLoadingDialog();
                        startActivity(intent);
                    }
                });
            }
            else {
                // No network had an ad ready, so navigation happens straight away after removing
                // the loading dialog.
                hideLoadingDialog();
                Log.e("admob_int", "load_admob_IntAd()");
                startActivity(intent);
            }
        }
    }

    /**
     * Loads one AdMob native ad into adParent and, if loading fails, loads a Facebook native
     * banner into the same parent instead. The Facebook loader has no further fallback, so a
     * failed pair of loads ends after two requests.
     */
    public void loadGoogleNativeAdWithFallback(Activity activity, LinearLayout adParent)
    {
        // The ad unit comes from AdConfig.admobNativeId, so changing the configured id changes
        // which native unit this screen requests.
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.admobNativeId);
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener()
        {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd)
            {
                try
                {
                    // A fresh native layout is inflated for each loaded ad; it is inflated without
                    // a parent because it is attached to adParent only after it is filled.
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.velvonex_layout_native_small, null);
                    // Each asset view has to be registered with the NativeAdView before
                    // setNativeAd, so that the SDK knows which child shows which asset and can
                    // track clicks on it.
                    adView.setMediaView(adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    // A missing icon uses GONE so that the icon takes no space, while the optional
                    // text assets below use INVISIBLE and keep their slots in the layout.
                    if (nativeAd.getIcon() == null)
                    {
                        adView.getIconView().setVisibility(View.GONE);
                    }
                    else
                    {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getPrice() == null)
                    {
                        // Price, store, star rating and advertiser are optional in a native ad;
                        // each null one is hidden and each present one is filled and made visible
                        // again, because the same layout ids are used for every ad.
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                    }
                    if (nativeAd.getStore() == null)
                    {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                    }
                    if (nativeAd.getStarRating() == null)
                    {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getAdvertiser() == null)
                    {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    // setNativeAd comes after every asset is filled and registered, tying this ad
                    // object to the populated view.
                    adView.setNativeAd(nativeAd);
                    // Old content is cleared only after the new view is fully built, so one ad
                    // replaces another and a failure while filling leaves the previous content in
                    // place.
                    adParent.removeAllViews();
                    adParent.addView(adView);
                }
                catch (Exception e)
                {
                    // Any exception while filling, such as a cast on a layout view of an
                    // unexpected type, is printed, and the ad is not added.
                    e.printStackTrace();
                }
            }
        });
        // Default video options are passed so that native ads with video use the SDK defaults.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                Log.e("Admob Native", "native closed : ");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                super.onAdFailedToLoad(loadAdError);
                Log.e("Admob Native", "Failed to load native Msg : " + loadAdError.getMessage());
                Log.e("Admob Native", "Failed to load native Code : " + loadAdError.getCode());
                // Only this failure path falls back; a successful load, or a load that fails in
                // the Facebook loader, ends the chain here.
                loadFacebookBanner(activity, adParent);
            }

            @Override
            public void onAdClicked()
            {
                super.onAdClicked();
                Log.e("Admob Native", "native click : ");
            }

            @Override
            public void onAdImpression()
            {
                super.onAdImpression();
            }

        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Dismisses the loading dialog only if it is showing and then clears loadingDialogShown, so
     * that the next createLoadingDialog builds a fresh dialog.
     */
    public void hideLoadingDialog()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialogShown = false;
            loadingDialog.dismiss();
        }
    }

    /**
     * Loads one Facebook native banner and appends it to adParent when it arrives; errors are only
     * logged, which makes this the end of the AdMob fallback chain.
     */
    public void loadFacebookBanner(Activity activity, LinearLayout adParent)
    {
        // Each call creates a new banner ad object and stores it in the static lastNativeBannerAd,
        // replacing the one from any earlier call.
        lastNativeBannerAd = new NativeBannerAd(AdBaseActivity.this, AdConfig.fbNativeBannerId);
        NativeAdListener nativeBannerAdListener = new NativeAdListener()
        {
            @Override
            public void onError(Ad ad, AdError adError)
            {
                Log.e("FBNATIVEBANNER", " adError" + adError);
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                Log.e("FBNATIVEBANNER", " adloaderd" + ad);

                // The view is rendered from the ad passed to the callback at HEIGHT_120 and
                // appended without clearing adParent first, so repeated loads into the same parent
                // stack up.
                View adView = NativeBannerAdView.render(activity, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_120);
                adParent.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad)
            {

            }

            @Override
            public void onLoggingImpression(Ad ad)
            {

            }

            @Override
            public void onMediaDownloaded(Ad ad)
            {

            }
        };
        NativeAdBase.NativeLoadAdConfig loadAdConfig = lastNativeBannerAd.buildLoadAdConfig().withAdListener(nativeBannerAdListener).build();
        lastNativeBannerAd.loadAd(loadAdConfig);
    }

    /**
     * Facebook-first variant used by loadBannerAd: a Facebook native banner, and on error one
     * AdMob native load through loadGoogleNativeAd, which has no further fallback.
     */
    public void loadFacebookBannerWithFallback(Activity activity, LinearLayout adParent)
    {
        lastNativeBannerAd = new NativeBannerAd(AdBaseActivity.this, AdConfig.fbNativeBannerId);
        NativeAdListener nativeBannerAdListener = new NativeAdListener()
        {
            @Override
            public void onError(Ad ad, AdError adError)
            {
                Log.e("FBNATIVEBANNER", " adError" + adError);
                // Falls back to the AdMob loader without fallback, so a failure there cannot send
                // control back to Facebook and start a loop.
                loadGoogleNativeAd(activity, adParent);
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                Log.e("FBNATIVEBANNER", " adloaderd" + ad);
                View adView = NativeBannerAdView.render(activity, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_120);
                // As in loadFacebookBanner, the rendered banner is appended to whatever adParent
                // already contains.
                adParent.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad)
            {

            }

            @Override
            public void onLoggingImpression(Ad ad)
            {

            }

            @Override
            public void onMediaDownloaded(Ad ad)
            {

            }
        };

        NativeAdBase.NativeLoadAdConfig loadAdConfig = lastNativeBannerAd.buildLoadAdConfig().withAdListener(nativeBannerAdListener).build();
        lastNativeBannerAd.loadAd(loadAdConfig);
    }

    /**
     * Shows the first ready interstitial in the order Facebook, AdMob, AdX and then opens the
     * Intent, with the loading dialog up while the ad is shown.
     */
    public void showFacebookInterstitialThenStart(final Intent intent)
    {
        createLoadingDialog();
        showLoadingDialog();

        // The Facebook ad must be non-null, loaded and not invalidated; otherwise the AdMob and
        // then the AdX caches are tried.
        if (velvonex_Twosecond.fbInterstitial != null && velvonex_Twosecond.fbInterstitial.isAdLoaded() && !velvonex_Twosecond.fbInterstitial.isAdInvalidated()) {
            velvonex_Twosecond.fbInterstitial.show();
            velvonex_Twosecond.fbInterstitialLoadConfig = velvonex_Twosecond.fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDisplayed(Ad ad)
                {
                }

                @Override
                public void onInterstitialDismissed(Ad ad)
                {
                    // Destroy, clear and reload come before hiding the dialog and navigating, the
                    // same reset as in the other two network methods.
                    velvonex_Twosecond.fbInterstitial.destroy();
                    velvonex_Twosecond.fbInterstitial = null;
                    velvonex_Twosecond.loadFbInterstitial(AdBaseActivity.this);
                    hideLoadingDialog();
                    startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // Ad error callback
                    if (ad == velvonex_Twosecond.fbInterstitial) {
                        Log.e("", "onError: Interstitial ad failed to load: " + adError.getErrorMessage());
                    }
                    velvonex_Twosecond.loadFbInterstitial(AdBaseActivity.this);
                    hideLoadingDialog();
                    startActivity(intent);
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    // Ad impression logged callback
                }
            }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build();
        }
        else
        {
            // Second choice for this method: a cached AdMob ad, cleared as soon as it is shown.
            if (velvonex_Twosecond.admobInterstitial != null)
            {
                velvonex_Twosecond.admobInterstitial.show(this);
                velvonex_Twosecond.admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        velvonex_Twosecond.admobInterstitial = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        velvonex_Twosecond.loadAdmobInterstitial(AdBaseActivity.this);
                        hideLoadingDialog();
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error)
                    {
                        hideLoadingDialog();
                        startActivity(intent);
                    }
                });
            }
            else
            {
                // Third choice: a cached AdX ad; when it is also missing, the dialog is hidden and
                // the screen opens without an ad.
                if (velvonex_Twosecond.adxInterstitial != null)
                {
                    velvonex_Twosecond.adxInterstitial.show(this);
                    velvonex_Twosecond.adxInterstitial.setFullScreenContentCallback(new FullScreenContentCallback()
                    {
                        @Override
                        public void onAdShowedFullScreenContent()
                        {
                            velvonex_Twosecond.adxInterstitial = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            velvonex_Twosecond.loadAdxInterstitial(AdBaseActivity.this);
                            // In this dismiss handler the activity is started before the dialog is
                            // hidden, the reverse of the other handlers; both still happen in the
                            // same callback.
                            startActivity(intent);
                            hideLoadingDialog();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error)
                        {
                            hideLoadingDialog();
                            startActivity(intent);
                        }
                    });
                }
                else
                {
                    hideLoadingDialog();
                    Log.e("admob_int", "load_admob_IntAd()");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * In-screen variant of the interstitial flow: on every n-th call, paced by interstitialCounter
     * and AdConfig.actionInterstitialInterval, it shows the first ready ad in the order Facebook,
     * AdMob, AdX and then runs callback.onAdFinished. No loading dialog is used here, and each
     * path, whether shown, failed, skipped or nothing cached, ends in exactly one onAdFinished
     * call.
     */
    public void showInterstitialThenCallback(final AdCallback callback)
    {
        // With an interval of "2" and interstitialCounter at 1, the first call raises it to 2 and
        // shows an ad, the next call makes 3 and skips. Integer.valueOf throws
        // NumberFormatException for a non-numeric value, and "0" makes the modulo throw
        // ArithmeticException.
        if (++interstitialCounter % Integer.valueOf(AdConfig.actionInterstitialInterval) == 0 && AdConfig.canShowAds(AdBaseActivity.this))
        {
            //fb ads
            if (velvonex_Twosecond.fbInterstitial != null && velvonex_Twosecond.fbInterstitial.isAdLoaded() && !velvonex_Twosecond.fbInterstitial.isAdInvalidated()) {
                // Same readiness test as in the navigation methods: loaded and not invalidated.
                velvonex_Twosecond.fbInterstitial.show();
                velvonex_Twosecond.fbInterstitialLoadConfig = velvonex_Twosecond.fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener()
                {
                    @Override
                    public void onInterstitialDisplayed(Ad ad)
                    {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {
                        velvonex_Twosecond.fbInterstitial.destroy();
                        velvonex_Twosecond.fbInterstitial = null;
                        velvonex_Twosecond.loadFbInterstitial(AdBaseActivity.this);
                        // The caller's continuation runs only after the reset and reload, so code
                        // in onAdFinished finds the field already cleared.
                        callback.onAdFinished();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        // Ad error callback
                        if (ad == velvonex_Twosecond.fbInterstitial) {
                            Log.e("", "onError: Interstitial ad failed to load: " + adError.getErrorMessage());
                        }
                        velvonex_Twosecond.loadFbInterstitial(AdBaseActivity.this);
                        callback.onAdFinished();
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                        // Ad impression logged callback
                    }
                }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build();
            }
            else if (velvonex_Twosecond.admobInterstitial != null)
            {
                velvonex_Twosecond.admobInterstitial.show(AdBaseActivity.this);
                velvonex_Twosecond.admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        // Cleared on show so that this AdMob ad cannot be shown a second time.
                        velvonex_Twosecond.admobInterstitial = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        velvonex_Twosecond.loadAdmobInterstitial(AdBaseActivity.this);
                        callback.onAdFinished();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error)
                    {
                        // A failure to show still continues the caller's action, leaving the
                        // cached ad as it was.
                        callback.onAdFinished();
                    }
                });
            }
            else if (velvonex_Twosecond.adxInterstitial != null)
            {
                velvonex_Twosecond.adxInterstitial.show(AdBaseActivity.this);
                velvonex_Twosecond.adxInterstitial.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        velvonex_Twosecond.adxInterstitial = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        velvonex_Twosecond.loadAdxInterstitial(AdBaseActivity.this);
                        callback.onAdFinished();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error)
                    {
                        callback.onAdFinished();
                    }
                });
            }
            else
            {
                // No cached interstitial on any network; the caller continues without an ad.
                Log.e("admob_int", "load_admob_IntAd()");
                callback.onAdFinished();
            }
        }
        else
        {
            // Off-interval calls, or calls for which AdConfig.canShowAds returns false, go
            // straight to the callback.
            callback.onAdFinished();
        }
    }

    /**
     * Builds the non-cancelable loading dialog with a transparent window background, unless one is
     * already marked as shown, in which case the current instance is kept so that
     * hideLoadingDialog can still dismiss it.
     */
    public void createLoadingDialog()
    {
        // Without this check a second interstitial request while the dialog is up would replace
        // the field, and the visible dialog could no longer be dismissed through it.
        if (loadingDialogShown == false) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.velvonex_ad_loading);
            // Not cancelable, so back presses cannot remove it; only hideLoadingDialog or
            // onDestroy close it.
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shows the dialog made by createLoadingDialog and marks it as shown; calling it again while
     * the dialog is visible does nothing, and it does nothing if no dialog was created.
     */
    public void showLoadingDialog()
    {
        if (loadingDialog != null && !loadingDialog.isShowing())
        {
            loadingDialogShown = true;
            loadingDialog.show();
        }
    }

    /**
     * AdMob native loader with no fallback, used as the second step of
     * loadFacebookBannerWithFallback; it fills the same layout in the same way as
     * loadGoogleNativeAdWithFallback.
     */
    public void loadGoogleNativeAd(Activity activity, LinearLayout adParent)
    {
        // Uses the same AdConfig.admobNativeId unit as the fallback variant.
        AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.admobNativeId);
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener()
        {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd)
            {
                try
                {
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.velvonex_layout_native_small, null);
                    adView.setMediaView(adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    if (nativeAd.getIcon() == null)
                    {
                        adView.getIconView().setVisibility(View.GONE);
                    }
                    else
                    {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getPrice() == null)
                    {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                    }
                    if (nativeAd.getStore() == null)
                    {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                    }
                    if (nativeAd.getStarRating() == null)
                    {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getAdvertiser() == null)
                    {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    adView.setNativeAd(nativeAd);
                    adParent.removeAllViews();
                    adParent.addView(adView);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                Log.e("Admob Native", "native closed : ");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                // Unlike loadGoogleNativeAdWithFallback, a failure here is only logged and
                // adParent is left as it was.
                super.onAdFailedToLoad(loadAdError);
                Log.e("Admob Native", "Failed to load native Msg : " + loadAdError.getMessage());
                Log.e("Admob Native", "Failed to load native Code : " + loadAdError.getCode());
            }

            @Override
            public void onAdClicked()
            {
                super.onAdClicked();
                Log.e("Admob Native", "native click : ");
            }

            @Override
            public void onAdImpression()
            {
                super.onAdImpression();
            }

        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed here, so its window
        // does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // Normally onPause has already unregistered the receiver; the flag makes this a no-op in
        // that case.
        if (receiverRegistered)
        {
            receiverRegistered = false;
            Log.e(TAG, "onDestroy: = MyReceiver");
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * The receiver and its no-internet dialog live only while the screen is resumed, paired with
     * the registration in onResume.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        // The no-internet dialog belongs to this resumed session; onResume builds a new one the
        // next time the screen comes back.
        if (noInternetDialog != null && noInternetDialog.isShowing())
        {
            noInternetDialog.dismiss();
        }
        if (receiverRegistered)
        {
            try
            {
                // The flag is cleared before unregistering, so even if unregisterReceiver throws,
                // onDestroy will not try to unregister again.
                receiverRegistered = false;
                Log.e(TAG, "onPause:  = MyReceiver");
                unregisterReceiver(networkReceiver);
            }
            catch (Exception e)
            {
                Log.e(TAG, "onPause: unregisterReceiver = " + e);
            }
        }
    }

    /**
     * Registers a connectivity receiver, paired with the removal in onPause, when none is
     * registered and velvonex_MyApplication.networkCheckEnabled is true; otherwise no network
     * watch runs for this screen.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
       // The receiverRegistered check keeps one receiver per screen when onResume runs again
       // without an onPause in between.
       if (!receiverRegistered && velvonex_MyApplication.networkCheckEnabled)
       {
           try
           {
               // A new no-internet dialog is built on each registration and kept in
               // noInternetDialog so that onPause can dismiss it.
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               LayoutInflater inflater = getLayoutInflater();
               View dialogLayout = inflater.inflate(R.layout.velvonex_dialog_no_internet, null);
               builder.setView(dialogLayout);
               AlertDialog dialog = builder.create();
               noInternetDialog = dialog;
               // It cannot be cancelled, so while offline the dialog stays until the receiver sees
               // a connection or the screen pauses.
               dialog.setCancelable(false);
               dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
               // shows the no-internet dialog while offline and hides it once connected
               networkReceiver = new BroadcastReceiver()
               {
                   @Override
                   public void onReceive(Context context, Intent intent)
                   {
                       // Each connectivity broadcast re-checks isOnline, so the dialog follows the
                       // current state rather than the broadcast's extras; show and dismiss are
                       // guarded, so repeated broadcasts do not stack dialogs.
                       boolean online = isOnline(context);
                       if (online) {
                           if (dialog.isShowing()) {
                               dialog.dismiss();
                           }
                       } else if (!dialog.isShowing()) {
                           dialog.show();
                       }
                   }
               };
               Log.e(TAG, "onResume:  = MyReceiver");
               // The flag is set before registering, and any exception during dialog building or
               // registration is only printed.
               receiverRegistered = true;
               registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
           }
           catch (Exception e)
           {
               e.printStackTrace();
           }
       }
    }
}
