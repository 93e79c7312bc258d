/*
 * Runs the launch screen: a progress bar ticks every 30 ms while splash ads from GMMediationAdSdk
 * load into a frame. When the bar fills or an ad closes, it opens MainActivity, or for a
 * back-to-front launch posts EB_BackToFront and finishes. On a cold start it first checks the
 * network and hands a callback to the oaid package. Either outcome of that callback sets up
 * TrackManager and requests its config. After tracking, READ_PHONE_STATE is requested, then login
 * runs or a stored token is reused before the app config is fetched. The stage counter allows up
 * to two splash rounds, and MinWindowListener shrinks a playing ad into a corner window.
 */
package com.dordevan.wuyou.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.google.gson.Gson;
import com.dordevan.wuyou.MyApplication;
import com.dordevan.wuyou.R;
import com.dordevan.wuyou.bean.EB_BackToFront;
import com.dordevan.wuyou.bean.LoginInfo;
import com.dordevan.wuyou.bean.MyAppServerConfigInfo;
import com.dordevan.wuyou.adUtils.AdAnimationListener;
import com.dordevan.wuyou.adUtils.AdManager;
import com.dordevan.wuyou.net.ApiHolderBase;
import com.dordevan.wuyou.net.interceptors.NetCallback;
import com.dordevan.wuyou.net.utils.NetUtils;
import com.dordevan.wuyou.utils.AppConfig;
import com.calsalix.basemvvm.utils.NetworkType;
import com.calsalix.lib_trackz.Channel;
import com.calsalix.lib_trackz.ConfigCallback;
import com.calsalix.lib_trackz.TrackManager;
import com.calsalix.lib_trackz.utils.RomUtils;
import com.calsalix.lib_trackz.utils.TrackLog;
import helper.AppHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeSplashActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String TAG = "Keyboard_"+HomeSplashActivity.class.getSimpleName();


    /**
     * Set by onAdShow. While true, the ticker stops re-posting itself and will not call goToMain
     * at 100%, so the ad's own skip or dismiss drives navigation.
     */
    public boolean adShown;
    public FrameLayout splashContainer;
    /**
     * True from the moment loadSplashAd starts a load until goToMain resets it at stage 1. It
     * keeps the ticker from starting a second load and caps how far the bar may run.
     */
    public boolean adLoading = false;
    public GMSplashAd splashAd;
    public MinWindowListener minWindowListener;

    /**
     * Counts the remaining splash rounds: 2 on entry, 1 after the first goToMain for a second ad
     * round, and 0 or lower means leave the screen. onAdSkip and onAdDismiss also read it to
     * report the close as 1 for the first round and 0 afterwards.
     */
    public int stage = 2;
    public MyAppServerConfigInfo configInfo;
    public int splashType;
    public boolean canFinish = false; // 是否可以结束
    public boolean backToFront = false; // 是否是后台回到前台触发的显示
    public boolean adClicked = false;
    /**
     * Set in onPause and never cleared here. Together with canFinish and adClicked it hands
     * navigation from onAdDismiss over to onResume.
     */
    public boolean paused = false;
    /**
     * Set in onStop and cleared by onResume, which then calls goToMain once.
     */
    public boolean stopped;
    public ProgressBar progressBar;
    public TextView loadingText;
    /**
     * Drives the bar one step per run and re-posts itself every 30 ms on a new Handler. With no
     * load in flight each run adds 1%, so an ad-free path takes about 100 runs, roughly 3 s, to
     * reach 100 and call goToMain. While an ad loads, the bar holds at 30% in stage 2 or at 90% in
     * stage 1, so it cannot leave before the ad answers.
     */
    public Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // A finishing screen (back pressed) neither ticks on nor moves on.
            if (isFinishing()) {
                return;
            }
            if (progressBar.getProgress() != 100) {
                if(!adLoading){
                    progressBar.setProgress(progressBar.getProgress() + 1);
                }else{
                    // For example, in stage 2 a bar at 29 moves to 30 and then stays there until
                    // adLoading turns false.
                    if(progressBar.getProgress()<30 && stage==2){
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    }else if(progressBar.getProgress()<90 && stage==1){
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    }
                }
                loadingText.setText("正在加载…" + progressBar.getProgress() + "%");
                // Once an ad is showing the chain stops; goToMain restarts it for stage 1.
                if(!adShown){
                    new Handler().postDelayed(progressTicker, 30);
                }
                MyAppServerConfigInfo serverConfig = AppConfig.getServerConfig(HomeSplashActivity.this);
                // A new load starts only when none is in flight. loadSplashAd sets adLoading
                // before loading, so the next 30 ms run does not start another.
                if(serverConfig != null && serverConfig.canShowScreenAD() && GMMediationAdSdk.configLoadSuccess() && !adLoading){
                    loadSplashAd(HomeSplashActivity.this);
                }
            } else {
                // At 100% with no ad on screen, the bar itself ends the round; with an ad showing,
                // its skip or dismiss callback does.
                if(!adShown) {
                    goToMain();
                }
            }
        }
    };

    /**
     * Ends one splash round. Because stage is decremented first, the first call (2 to 1) starts a
     * second round and any later call leaves the screen.
     */
    public final void goToMain() {
        stage--;
        //广告渲染成功展示，需要进行缓存
        if (splashAd != null && splashContainer != null && splashContainer.getChildCount() > 0) {
            //获取开屏view并且缓存到AdManager
            AdManager adManager = AdManager.getInstance();
            // The ad view's screen position and the decor size are stored so MinWindowListener can
            // animate the view later. The decor size is also its fallback when the content view
            // reports 0 by 0.
            View splashView = splashContainer.getChildAt(0);
            View decorView = getWindow().getDecorView();
            adManager.splashAdRef = new SoftReference<>(splashAd);
            splashView.getLocationOnScreen(adManager.splashLocation);
            adManager.decorWidth = decorView.getWidth();
            adManager.decorHeight = decorView.getHeight();
            adManager.prepare(MyApplication.getInstance());
        }
        // Suppresses the transition animation. Clearing the container then detaches the ad view
        // from this screen's frame after its position has been saved in AdManager.
        overridePendingTransition(0, 0);
        splashContainer.removeAllViews();
        // Stage 1: both flags are cleared so the restarted ticker may load a second ad and count
        // on from the current bar position.
        if(stage==1){
            adLoading = false;
            adShown = false;
            new Handler().postDelayed(progressTicker, 30);
        }else{
            // A back-to-front launch returns to the activity underneath through the event instead
            // of opening MainActivity again.
            if (backToFront){
                EventBus.getDefault().post(new EB_BackToFront(true));
                finish();
            }else{
                Intent intent = new Intent(HomeSplashActivity.this, MainActivity.class);
                startActivity(intent);
                MyAppServerConfigInfo serverConfig = AppConfig.getServerConfig(HomeSplashActivity.this);
                boolean goPay = serverConfig != null && serverConfig.getGoPay() == 0;
                if (goPay && "1".equals(MyApplication.getUserInfo().getMemberStatus())) {
                }
                finish();
            }
        }
    }

    // 加载开屏广告
    public static void loadSplashAd(HomeSplashActivity activity) {
        //重置广告显示状态
        AdManager.getInstance().minWindowStarted = false;
        // The ad unit comes from AppConfig's screen id. The shared adListener receives show,
        // click, skip and dismiss events for every ad this screen loads.
        activity.splashAd = new GMSplashAd(activity, AppConfig.getAdConfig(activity).getScreenId());
        activity.splashAd.setAdSplashListener(activity.adListener);
        // Requests an image the full screen width and 40 dp taller than the screen height, with a
        // 3000 ms load timeout.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), activity.getResources().getDisplayMetrics().heightPixels + AppHelper.dpToPx(activity, 40.0F))
                .setSplashPreLoad(true)
                .setMuted(false)
                .setVolume(1)
                .setTimeOut(3 * 1000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .setSplashShakeButton(true)
                .build();

        activity.adLoading = true;
        activity.splashAd.loadAd(adSlot, null, new AdLoadCallback(activity));

    }

    /**
     * Listener shared by every splash ad. Each close path ends in goToMain, except one dismiss
     * case that is deferred to onResume.
     */
    public GMSplashAdListener adListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            adClicked = true;
            Log.d(TAG, "onAdClicked");
            // Reports the shown ad's eCPM with a last argument of 1 for a click, where onAdShow
            // passes 0.
            if (splashAd != null && splashAd.getShowEcpm() != null) {
                GMAdEcpmInfo showEcpm = splashAd.getShowEcpm();
                AppHelper.reportAdEcpm(splashContainer, showEcpm, 0,1);
            }
        }

        @Override
        public void onAdShow() {
            // Setting this before the null check stops the ticker from re-posting even when
            // splashAd has been cleared.
            adShown = true;
            AppHelper.reportAdShow(0);
            if (splashAd == null) {
                return;
            }
            GMAdEcpmInfo showEcpm = splashAd.getShowEcpm();
            if (showEcpm != null) {
                AppHelper.reportAdEcpm(splashContainer, showEcpm,0,0);
            }
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG, "onAdShowFail");
            // A failed show starts a fresh load, which sets adLoading to true again and keeps the
            // bar capped at 30 or 90.
            loadSplashAd(HomeSplashActivity.this);
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            // The close report carries 1 for the first round (stage 2) and 0 for the second.
            if(stage==2){
                AppHelper.reportAdClose(HomeSplashActivity.this, 1);
            }else{
                AppHelper.reportAdClose(HomeSplashActivity.this,0);
            }
            goToMain();
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            if(stage==2){
                AppHelper.reportAdClose(HomeSplashActivity.this, 1);
            }else{
                AppHelper.reportAdClose(HomeSplashActivity.this,0);
            }
            // After an ad click, once the screen has paused and canFinish is set, the dismiss does
            // not navigate. onResume checks the same three flags and calls goToMain when the user
            // comes back, so the round is not ended twice.
            if (canFinish && paused && adClicked) {
                return;
            }
            goToMain();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout extends under the status bar, which is made transparent so the splash covers
        // the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_home_splash);
        splashContainer = findViewById(R.id.ad_frame);
        progressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.loading_text);
        MyApplication.tabIndex = 0;

        // 点击APP图标，直接进入这个Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT ) != 0) {
            // When the launcher brings an existing task forward, this screen shows an ad only if
            // the config and SDK allow one; otherwise it finishes at once. The return skips the
            // backToFront and cold-start handling below.
            configInfo = AppConfig.getServerConfig(this);
            if (GMMediationAdSdk.configLoadSuccess() && configInfo != null && configInfo.canShowScreenAD()) {
                System.out.println("点击APP启动图标");
                new Handler().postDelayed(progressTicker, 30);
            } else {
                finish();
            }
            return;
        }
        if (getIntent() == null) return;
        if (getIntent().getExtras() != null) {
            // backToFront is read only when extras exist; without them it stays false and the
            // cold-start path runs.
            backToFront = getIntent().getBooleanExtra("backToFront", false);
        }
        if(backToFront) {
            configInfo = AppConfig.getServerConfig(this);
            if (configInfo != null && configInfo.canShowScreenAD() && GMMediationAdSdk.configLoadSuccess()) {
                new Handler().postDelayed(progressTicker, 30);
            }else{
                finish();
            }
        }else{
            // A cold start runs the setup chain only when AppConfig.canProceed allows it; onResume
            // checks the same gate.
            if (AppConfig.canProceed(this)) {
                checkNetworkAndFetchOaid();
            }
        }
    }

    /**
     * Classifies the active connection: Wi-Fi maps to WIFI, a mobile link to NET_4G whatever its
     * generation, and anything else, including no connection, stays NO_NET. With NO_NET only a
     * toast is shown and the setup chain stops here.
     */
    public void checkNetworkAndFetchOaid() {
        NetworkType networkType = NetworkType.NO_NET;
        ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkType = NetworkType.NET_4G;
            }
        }
        if (networkType == NetworkType.NO_NET) {
            AppHelper.showToast(this, "当前无网络，请检查网络状态！");
        } else {
            // The callback's first method receives a string that is stored as MyApplication.oaid
            // before tracking starts. Its second receives an Exception and starts tracking without
            // that value, so either outcome continues the chain.
            com.github.gzuliyujiang.oaid.a.f(this, new com.github.gzuliyujiang.oaid.c() {
                @Override
                public void a(String oaid) {
                    System.out.println("获取OAID");
                    MyApplication.oaid = oaid;
                    initTrackZ(HomeSplashActivity.this);
                }

                @Override
                public void b(Exception error) {
                    initTrackZ(HomeSplashActivity.this);
                }
            });
        }
    }

    // 初始化数据埋点
    public static void initTrackZ(HomeSplashActivity activity) {
        // Configures the TrackManager singleton field by field: initFinished is cleared, and a
        // TrackZConfigCallback built on this activity becomes its finishListener.
        TrackManager trackManager = TrackManager.InstanceHolder.instance;
        trackManager.initFinished = false;
        Channel channel = Channel.VIVO;
        MyApplication application = MyApplication.getInstance();
        TrackZConfigCallback callback = new TrackZConfigCallback(activity);
        // A null application throws IllegalArgumentException after initFinished has been cleared
        // but before the other TrackManager fields are set.
        if (application == null) {
            throw new IllegalArgumentException("参数不能为空");
        }
        trackManager.application = application;
        trackManager.context = application.getApplicationContext();
        trackManager.channel = channel;
        trackManager.finishListener = callback;
        String unknown = "UNKNOWN";
        Log.w("TrackZ-Manager::", "initBaseHeaderConfig: 初始化基础配置");
        String packageName = application.getPackageName();
        long versionCode = com.iab.omid.library.mmadbridge.utils.b.q(trackManager.context);
        String deviceId = com.github.gzuliyujiang.oaid.a.c(trackManager.context);
        String deviceType;
        // deviceType is the trimmed, upper-cased Build.BRAND, or UNKNOWN when the brand is null or
        // reading it throws.
        try {
            String brand = Build.BRAND;
            if (brand != null) {
                deviceType = brand.trim().toUpperCase();
            } else {
                deviceType = "UNKNOWN";
            }
        } catch (Exception e) {
            TrackLog.printError(e);
            deviceType = "UNKNOWN";
        }
        // ROM detection runs once per process, with the result cached in RomUtils' static fields.
        // Each test assigns the property value to romVersion before checking it, so the first
        // non-empty property decides romName and romVersion keeps that value. When no branch
        // matches, romVersion ends as unknown and romName as other.
        if (RomUtils.romName == null) {
            if (!TextUtils.isEmpty(RomUtils.romVersion = RomUtils.getProp("ro.miui.ui.version.name"))) {
                RomUtils.romName = "xiaomi";
            } else if (!TextUtils.isEmpty(RomUtils.romVersion = RomUtils.getProp("ro.build.version.emui"))) {
                RomUtils.romName = "huawei";
            } else if (!TextUtils.isEmpty(RomUtils.romVersion = RomUtils.getProp("ro.build.version.opporom"))) {
                RomUtils.romName = "oppo";
            } else if (!TextUtils.isEmpty(RomUtils.romVersion = RomUtils.getProp("ro.vivo.os.version"))) {
                RomUtils.romName = "vivo";
            } else if (!TextUtils.isEmpty(RomUtils.romVersion = RomUtils.getProp("ro.smartisan.version"))) {
                RomUtils.romName = "other";
            } else if ((RomUtils.romVersion = Build.DISPLAY).toUpperCase().contains("other")) {
                RomUtils.romName = "other";
            } else {
                RomUtils.romVersion = "unknown";
                RomUtils.romName = "other";
            }
        }
        String romName = RomUtils.romName;
        String model = Build.MODEL;
        // The value passed to setOsVersion is the trimmed device model, or UNKNOWN when the model
        // is empty; the Android release goes separately into setAndroidSysVersion.
        String osVersion = !TextUtils.isEmpty(model) ? model.trim() : unknown;
        trackManager.headConfig.setChannel(trackManager.channel.code)
                .setAndroidVersionCode("" + versionCode).setOsVersion(osVersion).setDeviceId(deviceId).setRomValue(romName)
                .setPackageName(packageName).setAndroidSysVersion(Build.VERSION.RELEASE).setDeviceType(deviceType);
        Log.w("TrackZ-Manager::", "getConfig: 获取 config 数据");
        long configVersionCode = com.iab.omid.library.mmadbridge.utils.b.q(trackManager.context);
        String configPackageName = application.getPackageName();
        // The config request is a JSON object with channel 3, the version code and the package
        // name, and its response is handled by ConfigCallback.
        Map<String, String> param = new HashMap<>();
        param.put("channel", "3");
        param.put("codeVersion", "" + configVersionCode);
        param.put("packageName", configPackageName);
        String json = new Gson().toJson(param);
        TrackLog.log("TrackZ-Manager::", "showAd: map: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; Accept: application/json"), json);
        trackManager.trackApi.selectConfig(body).enqueue(new ConfigCallback(trackManager, application));
    }

    /**
     * 埋点初始化结束（TrackManager.finishTrack）：先申请读取手机状态的权限，再登录
     */
    public void onTrackFinished() {
        // Work is posted to the UI thread so the permission request and login start there,
        // whatever thread calls this. Request code 0 ties the request to
        // onRequestPermissionsResult, which continues to requestLogin.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ActivityCompat.checkSelfPermission(HomeSplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(HomeSplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
                } else {
                    requestLogin();
                }
            }
        });
    }

    /**
     * 未登录时先登录，再继续启动流程
     */
    public final void requestLogin() {
        // A non-empty stored token skips the login call, and prepare and the config fetch run
        // straight away. An empty or missing token leads to a login request whose success stores a
        // new token and userId in the same preferences file.
        SharedPreferences sharedPreferences = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            NetCallback loginCallback = new NetCallback() {
                @Override
                public void onSuccess(Object t) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The cached authorization, userId and deviceId on ApiHolderBase are
                            // nulled before the new token is saved. A null result leaves them
                            // cleared and ends the chain here without navigating.
                            String result = (String) t;
                            //清除缓存中的authorization、userId、deviceId
                            ApiHolderBase.instance.authorization = null;
                            ApiHolderBase.instance.userId = null;
                            ApiHolderBase.instance.deviceId = null;

                            if (result != null) {
                                LoginInfo bean = AppHelper.fromJson(result, LoginInfo.class);
                                Context appContext = MyApplication.getInstance();
                                String authorization = bean.getAuthorization();
                                SharedPreferences.Editor tokenEditor = appContext.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                                tokenEditor.putString("token", authorization);
                                // commit writes synchronously, so the token is on disk before
                                // MyApplication.prepare and the config fetch run.
                                tokenEditor.commit();
                                String userId = MyApplication.userId = bean.getUserId();
                                SharedPreferences.Editor userEditor = MyApplication.appContext.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                                userEditor.putString("userId", userId);
                                userEditor.commit();
                                System.out.println("bean:" + AppHelper.toJson(bean));
                                MyApplication.prepare();
                                AppHelper.fetchConfig(new NavigateCallback(HomeSplashActivity.this));
                            }
                        }
                    });
                }

                @Override
                public void onError(final String code, final String msg, final String reason) {
                    AppHelper.showToast(HomeSplashActivity.this, "请先检查网络");
                    // On a failed login the toast is shown and the ticker restarted, so the bar
                    // can still fill and goToMain can leave the screen without a login.
                    new Handler().postDelayed(progressTicker, 30);
                }
            };


            // The login body is JSON of these fields, sent with a text/plain media type. deviceId
            // is chosen below from the stored oaid, then the phone identifiers, then a saved
            // random id, in that order.
            Map<String, String> param = new HashMap<>();
            param.put("channel", "3");
            param.put("codeVersion", NetUtils.getVersionCode(MyApplication.getInstance()));
            if (!TextUtils.isEmpty(MyApplication.oaid)) {
                param.put("deviceId", MyApplication.oaid);
            } else {
                // Phone identifiers are consulted only when NetUtils.getImei returns something.
                // From Android 10 (Q) on, ANDROID_ID is used. Below it, the IMEI or device id is
                // used if READ_PHONE_STATE is held, an empty string if it is not, and ANDROID_ID
                // when the device id is null.
                if (!TextUtils.isEmpty(NetUtils.getImei(MyApplication.getInstance()))) {
                    Context context = MyApplication.getInstance();
                    String device_id;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            device_id = "";
                        } else if (tm.getDeviceId() != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                device_id = tm.getImei();
                            } else {
                                device_id = tm.getDeviceId();
                            }
                        } else {
                            device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        }
                    }
                    param.put("deviceId", device_id);
                } else {
                    Context context = MyApplication.getInstance();
                    String uuid;
                    // Otherwise a 16-character id is reused from randomId, or generated and
                    // committed there on first use, so the same id is sent on later logins.
                    if (!TextUtils.isEmpty(context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("randomId", null))) {
                        uuid = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("randomId", null);
                    } else {
                        Random random = new Random();
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < 16; i++) {
                            // nextInt(62) covers indexes 0 to 61, exactly the 26 lower-case
                            // letters, 26 upper-case letters and 10 digits of the alphabet string;
                            // 16 picks give 62^16 possible ids.
                            int number = random.nextInt(62);
                            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(number));
                        }
                        uuid = sb.toString();
                        SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                        editor.putString("randomId", uuid);
                        editor.commit();
                    }
                    param.put("deviceId", uuid);
                }
            }
            // imei and oaid are also sent as their own fields, even when one of them already
            // supplied deviceId.
            param.put("imei", NetUtils.getImei(MyApplication.getInstance()));
            param.put("oaid", MyApplication.oaid);
            param.put("phoneNo", "");
            param.put("position", "");


            AppHelper.enqueue(ApiHolderBase.instance.getService().login(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), AppHelper.toJson(param))), loginCallback, String.class);
        } else {
            MyApplication.prepare();
            AppHelper.fetchConfig(new NavigateCallback(HomeSplashActivity.this));
        }
    }


    /**
     * Inner class, so its goToMain call acts on the enclosing splash screen. The activity it
     * animates on is held only through a soft reference.
     */
    public class MinWindowListener implements GMSplashMinWindowListener {

        public SoftReference<Activity> activityRef;
        public GMSplashAd splashAd;
        public View adView;
        /**
         * Chooses the onMinWindowStart path: true animates the ad view on the referenced activity,
         * false just calls goToMain.
         */
        public boolean showInCurrent = false;

        public MinWindowListener(Activity activity, GMSplashAd ad, View adView, boolean isShowInCurrentPage) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = ad;
            this.adView = adView;
            showInCurrent = isShowInCurrentPage;
        }

        /**
         * 广告从小窗倒计时结束并关闭后回调此方法
         */
        @Override
        public void onMinWindowPlayFinish() {
            // Only the in-page case navigates. The cached ad in AdManager is dropped, then
            // MainActivity is opened from the referenced activity, which is finished. If that
            // reference has been collected, nothing happens.
            Log.d(TAG, "onMinWindowPlayFinish");
            if (showInCurrent) {
                // 说明小窗就是在当前页面显示的，则需要在倒计时结束并关闭小窗时切换到主页
                AdManager.getInstance().splashAdRef = null;
                if (activityRef.get() != null) {
                    Intent intent = new Intent(activityRef.get().getApplicationContext(), MainActivity.class);
                    activityRef.get().startActivity(intent);
                    activityRef.get().finish();
                }
            }
        }

        @Override
        public void onMinWindowStart() {
            Log.d(TAG, "onMinWindowStart");
            // minWindowStarted is set before any checks; loadSplashAd resets it to false for each
            // new ad.
            AdManager.getInstance().minWindowStarted = true;
            if (showInCurrent) {
                Log.d(TAG, "onMinWindowStart mShowInCurrent true");
                if (activityRef.get() != null && splashAd != null && adView != null) {
                    AdManager adManager = AdManager.getInstance();
                    ViewGroup content = activityRef.get().findViewById(android.R.id.content);
                    MinWindowClickCallback clickCallback = new MinWindowClickCallback(this);
                    // 无法直接显示小窗时，把开屏view缩放移动到小窗位置
                    if (content != null && !splashAd.showWindowDirect(adManager.minWindowRect, adManager.minWindowListener)) {
                        // The SDK's size, when present with at least two values, is treated as dp
                        // and replaces AdManager's stored pixel width and height; otherwise the
                        // previous values are kept.
                        int[] minWindowSize = splashAd.getMinWindowSize();
                        if (minWindowSize != null && minWindowSize.length >= 2) {
                            adManager.minWindowWidth = AppHelper.dpToPx(MyApplication.getInstance(), minWindowSize[0]);
                            adManager.minWindowHeight = AppHelper.dpToPx(MyApplication.getInstance(), minWindowSize[1]);
                        }
                        int[] location = new int[2];
                        adView.getLocationOnScreen(location);
                        Context context = content.getContext();
                        int width = adView.getWidth();
                        int height = adView.getHeight();
                        int contentWidth = content.getWidth();
                        int contentHeight = content.getHeight();
                        // A content view that is not yet laid out reports 0, so the decor size
                        // saved by goToMain is used instead.
                        int parentWidth = contentWidth == 0 ? adManager.decorWidth : contentWidth;
                        int parentHeight = contentHeight == 0 ? adManager.decorHeight : contentHeight;
                        int targetWidth = adManager.minWindowWidth;
                        // Each scale is the target size over the current size. Example: a 1080 x
                        // 2400 ad shrinking to 300 x 534 gives scaleX about 0.278 and scaleY about
                        // 0.223.
                        float scaleX = (float) targetWidth / width;
                        int targetHeight = adManager.minWindowHeight;
                        float scaleY = (float) targetHeight / height;
                        // Position 0 puts the window at the left margin; any other value anchors
                        // it to the right. With a 1080-wide parent, margin 30 and width 300,
                        // targetX is 1080 - 30 - 300 = 750. With height 2400, bottom margin 100
                        // and window height 534, targetY is 2400 - 100 - 534 = 1766.
                        float targetX = adManager.minWindowPosition == 0 ? adManager.minWindowMarginSide : parentWidth - adManager.minWindowMarginSide - targetWidth;
                        float targetY = parentHeight - adManager.minWindowMarginBottom - targetHeight;
                        // The ad view is reparented into the content root at its original width
                        // and height. Its earlier screen location is passed on to
                        // AdAnimationListener.
                        AppHelper.removeFromParent(adView);
                        content.addView(adView, new FrameLayout.LayoutParams(width, height));
                        FrameLayout container = new FrameLayout(context);
                        // With the pivot at the top-left corner, scaling leaves that corner fixed,
                        // so x and y place the shrunken window's top-left corner at the computed
                        // target.
                        adView.setPivotX(0.0F);
                        adView.setPivotY(0.0F);
                        // OvershootInterpolator with tension 0 eases into the target without
                        // passing it. AdAnimationListener receives the click callback, the target,
                        // the original location and a new empty container.
                        adView.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY).setInterpolator(new OvershootInterpolator(0.0F))
                                .setDuration(adManager.animationDuration)
                                .setListener(new AdAnimationListener(adManager, clickCallback, adView, content, targetX, location, targetY, container));
                    }
                }
            } else {
                Log.d(TAG, "onMinWindowStart mShowInCurrent false");
                // When the small window is not for this page, the splash round simply ends.
                goToMain();
            }
        }
    }

    @Override
    public void onResume() {
        // Until AppConfig.canProceed allows, resuming does nothing beyond the normal lifecycle
        // call.
        if (!AppConfig.canProceed(this)) {
            super.onResume();
            return;
        }
        // Coming back after the activity was stopped, for example from an ad's landing page, moves
        // straight on to main, once per stop.
        if (stopped) {
            stopped = false;
            goToMain();
        }
        // Completes the dismiss deferred in adListener: after an ad click paused the screen,
        // returning to it ends the round.
        if (canFinish && paused && adClicked) {
            goToMain();
        }
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // Login proceeds whether the permission was granted or denied. Without it,
            // requestLogin falls back to the oaid, ANDROID_ID, an empty string or the random id.
            if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLogin();
            } else {
                requestLogin();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the frame and destroys the ad last loaded by this screen.
        splashContainer.removeAllViews();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

}
