/*
 * Wraps a private preferences file named globals that holds the subscribed flag; every instance
 * reads and writes the same stored value.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings that outlive a run: whether the user is subscribed.
 */
public class Globals {
    final SharedPreferences preferences;

    public Globals(Context context) {
        preferences = context.getSharedPreferences("globals", Context.MODE_PRIVATE);
    }

    public void setSubscribed(boolean subscribed) {
        preferences.edit().putBoolean("subscribed", subscribed).apply();
    }

    public boolean isSubscribed() {
        // Gives false until setSubscribed(true) is stored, so a fresh install shows ads.
        return preferences.getBoolean("subscribed", false);
    }
}
