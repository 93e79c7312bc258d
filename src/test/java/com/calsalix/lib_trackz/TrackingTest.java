/*
 * Robolectric tests of the tracking start-up and ad reporting against StubServer. A cold splash
 * start must store both the ad config and the server config and turn reporting on. Reports and
 * user-info lookups must reach the stub, and report callbacks must map reply codes. Server
 * switches or a failed config must still leave the splash usable. Every test starts from
 * Drive.reset() and works on the shared TrackManager singleton, setting its fields directly. Async
 * answers collect in got, a thread-safe list.
 */
package com.calsalix.lib_trackz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.calsalix.lib_trackz.bean.BaseTrackResponse;
import com.calsalix.lib_trackz.bean.SwitchBean;
import com.calsalix.lib_trackz.bean.UserBean;
import com.calsalix.lib_trackz.callback.InfoCallback;
import com.dordevan.wuyou.Drive;
import com.dordevan.wuyou.bean.MyAppServerConfigInfo;
import com.dordevan.wuyou.ui.HomeSplashActivity;
import com.dordevan.wuyou.ui.TrackZConfigCallback;
import com.dordevan.wuyou.utils.AppConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import helper.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Callback;
import retrofit2.Response;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    TrackManager m;
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> got = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        Drive.reset();
        m = TrackManager.InstanceHolder.instance;
        // Drive.reset() grants READ_PHONE_STATE, so this deny must come after it. The denial makes
        // the splash ask for the permission, and start() uses that request as its sign of being
        // done.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Cold start up to the permission request that follows the tracking start. */
    void start() {
        HomeSplashActivity s = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // Polls for up to 10 s of real time, running the main looper so network replies posted
        // there are delivered.
        assertTrue(Drive.until(() -> shadowOf(s).getLastRequestedPermission() != null));
    }

    HomeSplashActivity offline() {
        // Clears the active network before the splash is built. The finish listener is then
        // pointed at this splash, so configs the test delivers by hand reach it.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HomeSplashActivity s = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        m.finishListener = new TrackZConfigCallback(s);
        return s;
    }

    static <T> Response<BaseTrackResponse<T>> resp(int code, String message) {
        BaseTrackResponse<T> r = new BaseTrackResponse<>();
        // Only code and message are set; the reply carries no data.
        r.code = code;
        r.message = message;
        return Response.success(r);
    }

    static SwitchBean sw(String key, String value) {
        SwitchBean b = new SwitchBean();
        b.fieldKey = key;
        b.fieldValue = value;
        return b;
    }

    void userInfo(String uuid) {
        // Records the returned uuid on success and "E" on any error, so got shows which lookups
        // the stub knew.
        m.trackApi.getUserInfo(uuid).enqueue(new UserInfoCallback(m, new InfoCallback() {
            public void onSuccess(UserBean u) { got.add(u.userUuid); }
            public void onError(String message) { got.add("E"); }
        }));
    }

    @Test
    public void splashStartStoresBothConfigs() {
        // Reporting starts off so the test can prove the splash start turns it on.
        m.reportEnabled = m.reportAdEnable = false;
        start();
        JsonObject ad = JsonParser.parseString(AppConfig.getPreferences(app).getString("ADConfigInfo", "")).getAsJsonObject();
        JsonObject alloc = StubServer.data.getAsJsonObject("advAllocation");
        // Read as pairs (server key, stored key). Step i compares alloc[keys[i]] with ad[keys[i +
        // 1]], so the server's splashId must be stored as screenId.
        String[] keys = {"appId", "appId", "splashId", "screenId", "interstitialId", "insertId", "nativeId", "infoStreamId", "rewardId", "encourageId"};
        for (int i = 0; i < keys.length; i += 2) assertEquals(alloc.get(keys[i]), ad.get(keys[i + 1]));
        MyAppServerConfigInfo c = AppConfig.getServerConfig(app);
        assertTrue(c.canShowScreenAD());
        assertTrue(c.canShowInsertAD());
        assertEquals(0, c.getValue());
        assertTrue(m.reportEnabled && m.reportAdEnable);
        // The stub's first registered user must become the tracked uuid.
        assertEquals(StubServer.users.values().iterator().next().get("userUuid").getAsString(), m.userUuid);
    }

    @Test
    public void reportsAndUserInfoReachServer() {
        start();
        AppHelper.reportAdShow(0);
        // click = 1 sends this one to the click endpoint. One ad report, one click report and two
        // user-info answers add up to the 4 awaited below.
        AppHelper.reportAdEcpm(null, new GMAdEcpmInfo("pangle", "887382976", "100"), 0, 1);
        userInfo(m.userUuid);
        userInfo("unknown");
        assertTrue(Drive.until(() -> StubServer.adReports.size() + StubServer.clickReports.size() + got.size() == 4));
        for (JsonObject r : List.of(StubServer.adReports.get(0), StubServer.clickReports.get(0))) {
            // Ad type 0 must arrive as "splash" in both reports, tagged with the current user.
            assertEquals("splash", r.get("adType").getAsString());
            assertEquals(m.userUuid, r.get("userUuid").getAsString());
        }
        // The known uuid is echoed back and the unknown one yields "E".
        assertEquals(Set.of(m.userUuid, "E"), new HashSet<>(got));
    }

    @Test
    public void reportCallbacksMapCodes() {
        TrackManager.InitCallback cb = new TrackManager.InitCallback() {
            public void onSuccess() { got.add("ok"); }
            public void onError(int code, String message) { got.add(code + message); }
        };
        List<Callback<BaseTrackResponse<String>>> all = List.of(new ReportCallback(m, cb), new ClickAdCallback(m, cb));
        for (Callback<BaseTrackResponse<String>> c : all) {
            // Code 100 counts as success. Any other code passes its code and message through. A
            // null body becomes code 500 with a fixed message. Both callback classes must behave
            // the same.
            c.onResponse(null, resp(100, null));
            c.onResponse(null, resp(102, "bad"));
            c.onResponse(null, Response.success(null));
        }
        assertEquals(List.of("ok", "102bad", "500请求失败！", "ok", "102bad", "500请求失败！"), got);
    }

    @Test
    public void switchesOffLeaveReportingOff() {
        // A "0" report switch and an empty report-id switch must leave reporting off after start,
        // even though it was forced on before.
        StubServer.setSwitch("reportStatus", "0");
        StubServer.setSwitch("reportIdStatus", "");
        m.reportEnabled = m.reportAdEnable = true;
        start();
        AppHelper.reportAdShow(0);
        AppHelper.reportAdEcpm(null, new GMAdEcpmInfo("pangle", "887382976", "100"), 0, 1);
        userInfo(m.userUuid);
        // The user-info answer is the only async result expected, because send() returns before
        // making any request while reporting is off.
        assertTrue(Drive.until(() -> got.size() == 1));
        assertTrue(StubServer.adReports.isEmpty() && StubServer.clickReports.isEmpty());
    }

    @Test
    public void failedConfigStillHandsBackToSplash() {
        HomeSplashActivity s = offline();
        // With no switches and a failed config reply (code 101), a server config must still be
        // stored, and the splash must get its permission request (code 0).
        m.switchList = null;
        new ConfigCallback(m, app).onResponse(null, resp(101, "x"));
        assertNotNull(AppConfig.getServerConfig(app));
        assertEquals(0, shadowOf(s).getLastRequestedPermission().requestCode);
    }

    @Test
    public void finishTrackStoresSwitchesInverted() {
        HomeSplashActivity s = offline();
        // Switch values are stored inverted: value "0" becomes 1, and splashStatus "0" hides the
        // screen ad and leaves splashType 0.
        m.switchList = List.of(sw("value", "0"), sw("splashStatus", "0"));
        TrackManager.finishTrack(m, true);
        MyAppServerConfigInfo c = AppConfig.getServerConfig(app);
        assertEquals(1, c.getValue());
        assertFalse(c.canShowScreenAD());
        assertEquals(0, s.splashType);
        // The switches are set before offline() builds a fresh splash and points the listener at
        // it. splashStatus "2" then allows the screen ad, with splashType 1.
        m.switchList = List.of(sw("splashStatus", "2"));
        s = offline();
        TrackManager.finishTrack(m, true);
        assertTrue(AppConfig.getServerConfig(app).canShowScreenAD());
        assertEquals(1, s.splashType);
    }
}
