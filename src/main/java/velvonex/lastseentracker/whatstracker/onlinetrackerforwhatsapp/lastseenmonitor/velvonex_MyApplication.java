/*
 * Application class with one process-wide switch that the ad screens read.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor;

import android.app.Application;

public class velvonex_MyApplication extends Application {
    /** Screens with ads show the no-internet dialog while this is on. */
    public static boolean networkCheckEnabled = true;
}
