/*
 * Robolectric tests of the app's startup path, checking that the splash screen logs in against
 * StubServer and hands off to MainActivity. They also cover a stored token or config, a missing
 * network, leaving and coming back, and the splash shown again when MainActivity returns from the
 * background. Each test starts from setUp, builds activities with Robolectric and polls with
 * Drive.until until an activity start or a progress change appears. One test registers this
 * instance with EventBus, and on() records the EB_BackToFront it receives in the field back.
 */
package com.dordevan.wuyou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.calsalix.lib_trackz.TrackManager;
import com.dordevan.wuyou.Drive;
import com.dordevan.wuyou.bean.EB_BackToFront;
import com.dordevan.wuyou.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by on() while this instance is registered with EventBus;
     * backFromBackgroundShowsSplashAgain waits for it to become non-null.
     */
    EB_BackToFront back;

    @Subscribe
    public void on(EB_BackToFront e) {
        back = e;
    }

    @Before
    public void setUp() {
        Drive.reset();
        // Every test begins with the stub's splashStatus switch at "0"; setSwitch updates the
        // existing entry or appends a new one.
        StubServer.setSwitch("splashStatus", "0");
    }

    @Test
    public void firstStartLogsInAndReachesMain() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        assertTrue(Drive.until(() -> (next[0] = Drive.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Handing off to MainActivity must also finish the splash, so it does not stay on the back
        // stack.
        assertTrue(splash.isFinishing());
        SharedPreferences prefs = AppConfig.getPreferences(RuntimeEnvironment.getApplication());
        String token = prefs.getString("token", "");
        // The stored token and userId must both belong to one user held by StubServer, which ties
        // the saved pair to what the stub's login returned.
        assertTrue(StubServer.users.values().stream().anyMatch(u -> u.get("authorization").getAsString().equals(token)
                && u.get("userId").getAsString().equals(prefs.getString("userId", ""))));
        assertEquals(100, splash.progressBar.getProgress());
    }

    @Test
    public void storedTokenSkipsLogin() {
        SharedPreferences prefs = AppConfig.getPreferences(app);
        // commit() writes synchronously, so the token is in place before the splash is built on
        // the next line.
        prefs.edit().putString("token", "t1").commit();
        Robolectric.buildActivity(HomeSplashActivity.class).setup();
        Intent[] next = new Intent[1];
        assertTrue(Drive.until(() -> (next[0] = Drive.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("t1", prefs.getString("token", ""));
        // StubServer adds a user only for a new device id, from either /open or /login. One entry
        // and no stored userId therefore show that a single device reached the stub and that no
        // login answer was saved.
        assertFalse(prefs.contains("userId"));
        assertEquals(1, StubServer.users.size());
    }

    @Test
    public void missingStoredConfigStillReachesMain() {
        AppConfig.getPreferences(app).edit().putString("token", "t1").commit();
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // The stored config is removed only after progress has started, so the removal happens
        // while the splash flow is already running rather than before it.
        assertTrue(Drive.until(() -> splash.progressBar.getProgress() > 0));
        AppConfig.getPreferences(app).edit().remove("appConfigInfo").commit();
        Intent[] next = new Intent[1];
        assertTrue(Drive.until(() -> (next[0] = Drive.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashMovesOnOnceAndBackStopsIt() {
        // A null active network makes the splash behave as if it were offline, so neither round
        // trip below can reach the stub.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<HomeSplashActivity> c = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        // First a full stop and restart, then only a pause and resume; stage must still be 1 after
        // both, so returning did not move the splash on a second time.
        c.pause().stop().restart().resume();
        c.pause().resume();
        assertEquals(1, c.get().stage);
        c.get().onBackPressed();
        // After back is pressed and the activity is destroyed, nothing may start, even after
        // Drive.idle lets pending work run.
        c.pause().stop().destroy();
        Drive.idle(4000);
        assertNull(Drive.nextStarted());
    }

    @Test
    public void noNetworkShowsToastAndStartsNothing() {
        // Cleared first, so the assertNull below shows that the offline splash never set a
        // finishListener on TrackManager.
        TrackManager.InstanceHolder.instance.finishListener = null;
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HomeSplashActivity.class).setup();
        Drive.idle(100);
        assertEquals("当前无网络，请检查网络状态！", ShadowToast.getTextOfLatestToast());
        assertNull(TrackManager.InstanceHolder.instance.finishListener);
        // An empty user map means no request reached /open or /login.
        assertTrue(StubServer.users.isEmpty());
        assertNull(Drive.nextStarted());
    }

    @Test
    public void backFromBackgroundShowsSplashAgain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        // Stopping MainActivity alone starts nothing; the splash comes only when MainActivity is
        // started again from stopped.
        assertNull(Drive.nextStarted());
        main.start();
        Intent intent = Drive.nextStarted();
        assertEquals(HomeSplashActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("backToFront", false));
        SharedPreferences.Editor edit = AppConfig.getPreferences(app).edit();
        edit.putString("appConfigInfo", "{\"openScreenAd\":\"1\"}").commit();
        // The two splash builds from the same intent differ only in openScreenAd and in the ad SDK
        // set-up; with "1" the splash is already finishing right after setup.
        assertTrue(Robolectric.buildActivity(HomeSplashActivity.class, intent).setup().get().isFinishing());
        edit.putString("appConfigInfo", "{\"openScreenAd\":\"0\"}").commit();
        // In the stub SDK, configLoadSuccess turns true only after initialize receives a non-empty
        // app id.
        GMMediationAdSdk.initialize(app, new GMAdConfig.Builder().setAppId("5001121").build());
        // Registered before the splash is built, because EventBus delivers only to subscribers
        // that are registered when the event is posted.
        EventBus.getDefault().register(this);
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class, intent).setup().get();
        assertFalse(splash.isFinishing());
        assertTrue(Drive.until(() -> back != null));
        // Unregistered at once, so events posted later, including by other tests, cannot reach
        // this instance.
        EventBus.getDefault().unregister(this);
        assertTrue(splash.isFinishing());
        // The back-to-front splash ends with the event and finishing, and it starts no activity of
        // its own.
        assertNull(Drive.nextStarted());
    }

    @Test
    public void broughtToFrontStartReadsStoredConfig() {
        // Only the brought-to-front flag marks this start; the intent carries no backToFront
        // extra.
        Intent intent = new Intent(app, HomeSplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SharedPreferences.Editor edit = AppConfig.getPreferences(app).edit();
        edit.putString("appConfigInfo", "{\"openScreenAd\":\"1\"}").commit();
        assertTrue(Robolectric.buildActivity(HomeSplashActivity.class, intent).setup().get().isFinishing());
        edit.putString("appConfigInfo", "{\"openScreenAd\":\"0\"}").commit();
        GMMediationAdSdk.initialize(app, new GMAdConfig.Builder().setAppId("5001121").build());
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class, intent).setup().get();
        assertFalse(splash.isFinishing());
        // Rising progress shows that the splash went on with its loading flow instead of
        // finishing.
        assertTrue(Drive.until(() -> splash.progressBar.getProgress() > 0));
    }
}
