/*
 * Robolectric tests of the splash screen's ad flow against StubServer. The first runs two splash
 * passes with show, ecpm, click and close reports, then skips to MainActivity. The second covers
 * the small floating window left after the first ad. The third checks that an empty ad unit id
 * goes straight to main. The fourth checks that the send screen's interstitial follows the insert
 * switch. Tests wait on real network work with Drive.until and then read the reports the stub
 * recorded.
 */
package com.dordevan.wuyou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.dordevan.wuyou.Drive;
import com.dordevan.wuyou.ui.home.SendActivity;
import com.dordevan.wuyou.utils.AppConfig;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private HomeSplashActivity s;

    @Before
    public void setUp() {
        Drive.reset();
    }

    private void startUntilAdShown() {
        s = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // An ad view appearing in the container marks the first pass as shown.
        assertTrue(Drive.until(() -> s.splashContainer.getChildCount() > 0));
    }

    private static View find(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match. With no match, get(0) throws and the test fails.
        return out.get(0);
    }

    private static boolean has(List<JsonObject> reports, String event, String first) {
        synchronized (reports) {
            // A null first matches any report with that event; otherwise the report's "first"
            // field must be equal, as in close with "1".
            return reports.stream().anyMatch(r -> event.equals(r.get("event").getAsString())
                    && (first == null || first.equals(r.get("first").getAsString())));
        }
    }

    private static void assertMainStarted(HomeSplashActivity s) {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda hand out the intent it took, since each nextStarted()
        // call takes one off the queue.
        assertTrue(Drive.until(() -> (next[0] = Drive.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void twoAdPassesWithReportsThenSkipReachesMain() {
        startUntilAdShown();
        // The first pass sets the progress to 30; the second pass, checked below, sets 90.
        assertEquals(30, s.progressBar.getProgress());
        View first = s.splashContainer.getChildAt(0);
        first.performClick();
        assertTrue(Drive.until(() -> has(StubServer.adReports, "show", null) && has(StubServer.adReports, "ecpm", null)
                && has(StubServer.clickReports, "click", null)));
        // The click ends the first pass. Stage 1 with a new child means the second pass has shown
        // its own ad.
        assertTrue(Drive.until(() -> s.stage == 1 && s.splashContainer.getChildCount() > 0));
        assertEquals(90, s.progressBar.getProgress());
        View second = s.splashContainer.getChildAt(0);
        assertNotSame(first, second);
        assertNull(Drive.nextStarted());
        find(second, "跳过").performClick();
        assertMainStarted(s);
        // Both passes must report a close: "1" for the first round and "0" for the second.
        assertTrue(Drive.until(() -> has(StubServer.adReports, "close", "1") && has(StubServer.adReports, "close", "0")));
    }

    @Test
    public void smallWindowAfterFirstAdClosesToMain() {
        startUntilAdShown();
        View ad = s.splashContainer.getChildAt(0);
        assertTrue(Drive.until(() -> s.stage == 1));
        // One simulated second lets the small window appear once the second stage begins.
        Drive.idle(1000);
        ViewGroup content = s.findViewById(android.R.id.content);
        View close = find(content, "关闭");
        ViewGroup window = (ViewGroup) close.getParent();
        // The first ad view must now sit inside a window attached directly to the activity's
        // content view.
        assertSame(window, ad.getParent());
        assertSame(content, window.getParent());
        assertNull(Drive.nextStarted());
        close.performClick();
        // Closing must detach the window and then open MainActivity.
        assertNull(window.getParent());
        assertMainStarted(s);
    }

    @Test
    public void emptyAdUnitIdGoesToMainWithoutAd() {
        // Blanks the splash unit id in the stub's data before the splash asks for its config.
        StubServer.data.getAsJsonObject("advAllocation").addProperty("splashId", "");
        s = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        assertMainStarted(s);
        assertEquals(0, s.splashContainer.getChildCount());
        assertTrue(StubServer.adReports.isEmpty());
    }

    private static Dialog interstitialOnSend(String insertSwitch) {
        StubServer.setSwitch("insertScreenAd", insertSwitch);
        Robolectric.buildActivity(HomeSplashActivity.class).setup();
        // Waits until the ad SDK config has loaded and a server config is stored, so the send
        // screen can decide on the interstitial.
        assertTrue(Drive.until(() -> GMMediationAdSdk.configLoadSuccess()
                && AppConfig.getServerConfig(RuntimeEnvironment.getApplication()) != null));
        Robolectric.buildActivity(SendActivity.class).setup();
        Drive.idle(100);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void interstitialOnSendFollowsInsertSwitch() {
        assertNull(interstitialOnSend("0"));
        // The stored server config is removed, so the next start saves the new switch value
        // instead of keeping "0".
        AppConfig.getPreferences(RuntimeEnvironment.getApplication()).edit().remove("appConfigInfo").commit();
        assertTrue(interstitialOnSend("1").isShowing());
    }
}
