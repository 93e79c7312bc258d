package com.dordevan.wuyou.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dordevan.wuyou.Drive;
import com.dordevan.wuyou.utils.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Before
    public void setUp() {
        Drive.reset();
        StubServer.setSwitch("splashStatus", "0");
    }

    @Test
    public void firstStartLogsInAndReachesMain() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(Drive.until(() -> (next[0] = Drive.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SharedPreferences prefs = AppConfig.getPreferences(RuntimeEnvironment.getApplication());
        String token = prefs.getString("token", "");
        assertTrue(StubServer.users.values().stream().anyMatch(u -> u.get("authorization").getAsString().equals(token)
                && u.get("userId").getAsString().equals(prefs.getString("userId", ""))));
        assertEquals(100, splash.progressBar.getProgress());
    }
}
