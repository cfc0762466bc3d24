/*
 * Walks through the app screen by screen in Robolectric. It starts the activity named by the
 * launch intent, lets half a second pass, and prints the visible texts of the screen and of any
 * dialog that is showing. It then waits in 100 ms steps until that screen starts another activity
 * or finishes. The walk ends when no next intent comes or the shared time count reaches 30,000.
 * When the system property offline is true, it first takes the network away.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app in Robolectric (see README): the manifest's launcher activity, then each screen
 * it hands over to, printing each screen and its texts. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Sends Robolectric's log output to the console, so the app's and the ad libraries' logs
        // appear between the printed screens.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("offline")) {
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            // As a device does, the system keeps the last connectivity change for new receivers.
            context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // time is shared by both loops, so the whole walk has one limit even when screens keep
        // handing over to each other.
        for (int time = 0; next != null && time < 30_000; time += 100) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView()));
            // Only the latest dialog is printed, and only while it is showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
            }
            // Cleared so that the inner loop waits for the next start from this screen only.
            next = null;
            for (; next == null && !screen.isFinishing() && time < 30_000; time += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // getNextStartedActivity removes the intent it returns, so a screen that finishes
                // without starting anything ends the walk with next still null.
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    static String texts(View view) {
        // A hidden view gives "", and so do all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView, buttons included, prints as its text in brackets, for example [Privacy
        // Policy]; nothing inside it is visited.
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        // A view that is not a group fails the instanceof, so the loop never runs and it gives "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
