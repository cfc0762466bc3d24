/*
 * Tests the privacy-policy web screen: the title and up button of its action bar, the URL it
 * loads, how its WebViewClient routes links, and that the home item finishes it. http and https
 * links stay in the WebView. Any other scheme goes out as an ACTION_VIEW intent, and a scheme that
 * no app handles is still reported as handled. A load error shows its description in a toast.
 */
package velvonex.lastseentracker.whatstracker.onlinetrackerforwhatsapp.lastseenmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class WebActivityTest extends AppTestBase {
    /**
     * Built when JUnit creates the test instance, which happens before AppTestBase's reset runs.
     */
    velvonex_WebActivity web = Robolectric.buildActivity(velvonex_WebActivity.class).setup().get();
    WebView webView = web.findViewById(R.id.wvPrivacyPolicy);

    @Test
    public void showsThePolicyUnderItsToolbar() {
        assertEquals("Privacy Policy", web.getActionBar().getTitle());
        assertTrue((web.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("https://privacy-policy.example/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void linksAndErrors() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // false lets the WebView load the page itself, so no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.com/a"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/b"));
        assertNull(shadowOf(web).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:privacy@example.com"));
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("mailto:privacy@example.com", view.getDataString());
        // No app handles this scheme.
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "unknown:link"));

        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the toast shows that the screen handles this
        // four-argument form of the callback.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://privacy-policy.example/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHomeItemActsAsBack() {
        // android.R.id.home is the id that the up arrow sends.
        web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(web.isFinishing());
    }
}
