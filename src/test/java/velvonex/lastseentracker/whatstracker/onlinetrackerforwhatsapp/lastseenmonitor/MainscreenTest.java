/*
 * Tests the main screen from end to end. With a native id set and the config marked as loaded, the
 * banner slot gets exactly one ad view whose headline is that id. The privacy button then starts
 * the web screen, whose action bar shows the policy title.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor.velvonex_adservices.AdConfig;

public class MainscreenTest extends AppTestBase {
    @Test
    public void fillsTheBannerSlotAndOpensThePrivacyPolicy() {
        AdConfig.admobNativeId = "native";
        // Marked as loaded, so nothing replaces the id set above before the banner is built.
        velvonex_Twosecond.remoteConfigLoaded = true;
        velvonex_Mainsplashscreen main = Robolectric.buildActivity(velvonex_Mainsplashscreen.class).setup().get();
        // Lets the banner's posted work run before the slot is checked.
        idle(200);
        LinearLayout slot = main.findViewById(R.id.llBanner);
        assertEquals(1, slot.getChildCount());
        assertEquals("native", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());

        main.findViewById(R.id.btnPrivacyPolicy).performClick();
        // The button starts nothing directly; this is the intent that showAdThenStart passed on.
        Intent next = shadowOf(main).getNextStartedActivity();
        velvonex_WebActivity web = Robolectric.buildActivity(velvonex_WebActivity.class, next).setup().get();
        assertEquals("Privacy Policy", web.getActionBar().getTitle());
    }
}
