/*
 * Callback that an ad action runs once it may go on.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices;

/**
 * Told once when an action interstitial is over, or was not shown.
 */
public interface AdCallback {
    void onAdFinished();
}
