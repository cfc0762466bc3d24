/*
 * Main screen: it fills the llBanner slot through the ad base, and it sends the privacy-policy
 * button through showAdThenStart, so the web screen opens either at once or after an interstitial.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices.AdBaseActivity;

/**
 * The main screen, opened by the splash: a banner slot and the way to the privacy policy.
 */
public class velvonex_Mainsplashscreen extends AdBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velvonex_activity_main);
        loadBannerAd(this, findViewById(R.id.llBanner));
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showAdThenStart always starts this intent in the end; on the n-th call it holds
                // the start back until the interstitial is done.
                showAdThenStart(new Intent(velvonex_Mainsplashscreen.this, velvonex_WebActivity.class));
            }
        });
    }
}
