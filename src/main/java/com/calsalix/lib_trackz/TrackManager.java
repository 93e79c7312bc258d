/*
 * Holds the process-wide tracking state and drives the startup flow. init puts device identifiers
 * into the request header and enqueues the open report; OpenCallback stores the server's user id
 * and ad configuration here and then calls finishTrack. finishTrack maps the switch list onto the
 * splash activity's config, saves the ad ids and that config to shared preferences, starts the
 * mediation ad SDK when allowed, and finally tells the activity that the flow is over. getAdBean
 * refuses to answer until initFinished is set, so callers must wait for that point.
 */
package com.calsalix.lib_trackz;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.dordevan.wuyou.MyApplication;
import com.dordevan.wuyou.adUtils.AdPrivacyConfig;
import com.dordevan.wuyou.bean.ADConfigInfo;
import com.dordevan.wuyou.bean.MyAppServerConfigInfo;
import com.dordevan.wuyou.ui.HomeSplashActivity;
import com.dordevan.wuyou.ui.TrackZConfigCallback;
import com.dordevan.wuyou.utils.AppConfig;
import com.dordevan.wuyou.R;
import com.calsalix.lib_trackz.bean.AdBean;
import com.calsalix.lib_trackz.bean.AdMapBean;
import com.calsalix.lib_trackz.bean.HeadConfig;
import com.calsalix.lib_trackz.bean.SwitchBean;
import com.calsalix.lib_trackz.utils.TrackLog;

import common.CommonUtils;
import helper.AppHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 对外统一管理初始化以及各接口的调用
 */
public class TrackManager {
    /**
     * Only InstanceHolder creates an instance. Every request passes through HeaderInterceptor and
     * has 30-second connect and read timeouts, and the trackz.baseUrl system property can override
     * the base URL. Retrofit tries converter factories in the order they are registered, so
     * ResponseConverterFactory gets the first chance at each body and Gson handles the rest.
     */
    private TrackManager() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(new OkHttpClient().newBuilder()
                        .addInterceptor(new HeaderInterceptor())
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build())
                .baseUrl(System.getProperty("trackz.baseUrl", "http://203.0.113.10:6001/"))
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // init uses this API to send the open report.
        trackApi = retrofit.create(TrackApi.class);
    }

    /**
     * 是否已经启用广告了
     */
    public boolean reportAdEnable;
    /**
     * 配置文件
     */
    public Channel channel;
    /**
     * This must be a TrackZConfigCallback, because finishTrack casts it to reach the splash
     * activity.
     */
    public FinishListener finishListener;
    public boolean debug;
    public boolean reportEnabled;
    public AdBean adBean;
    public AdMapBean adMapBean;
    /**
     * 请求头配置
     */
    public HeadConfig headConfig = new HeadConfig();
    /**
     * 标记是否已经初始化结束
     */
    public boolean initFinished = false;

    public AdBean getAdBean() {
        // The flag turns true on any finish, success or failure, so adBean can still be null here
        // after a failed or unparsable open reply.
        if (!initFinished)
            throw new IllegalArgumentException("此方法需要再初始化流程真正走完才能调用哦，不然拿到的都不是准确的值\n" +
                    "1. 务必在 init 之后调用该方法。\n" +
                    "2. 务必在 OnTrackConfigCallback#onFinish 回调之后调用");
        return adBean;
    }

    public Context context;
    public Application application;
    /**
     * OpenCallback sets this from the open reply.
     */
    public String userUuid;
    /**
     * finishTrack and getSwitchValue both read this list and both treat null as having no
     * switches.
     */
    public List<SwitchBean> switchList;

    public TrackApi trackApi;

    /**
     * 完成初始化流程
     */
    public static void finishTrack(TrackManager manager, boolean isSuccess) {
        Log.w(tag, "finishTrack: 结束初始化流程 isSuccess: " + isSuccess);
        // The flag is set first because the getAdBean calls further down would throw otherwise.
        manager.initFinished = true;
        if (manager.finishListener != null) {
            // The activity is reached through the listener, so every result below is written onto
            // that activity.
            HomeSplashActivity activity = ((TrackZConfigCallback) manager.finishListener).activity;
            Log.d("TAG", "广告信息:isSuccess: " + isSuccess);
            // The switch list and the ad ids are read from the singleton, not from the manager
            // parameter.
            TrackManager instance = InstanceHolder.instance;
            String androidId = null;
            if (instance != null) {
                // A fresh config is built on every call, so any switch missing from the list keeps
                // the default from MyAppServerConfigInfo.
                activity.configInfo = new MyAppServerConfigInfo();
                Log.d("TAG", "广告信息:getSwitchList: " + instance.switchList);
                List<SwitchBean> list = instance.switchList;
                if (list != null) {
                    for (SwitchBean bean : list) {
                        if (bean != null) {
                            System.out.println("广告配置信息：" + AppHelper.toJson(bean));
                            Log.d("zyz", "getAdConfig:fieldKey " + bean.fieldKey);
                            // 开关值为 "0" 时写入 "1"，否则写入 "0"
                            String flag = "1";
                            // Keys must match exactly. Unknown keys are skipped, and a repeated
                            // key overwrites the earlier one. For example, a splashStatus of "2"
                            // is stored raw as "2" and sets openScreenAd to "0".
                            if ("value".equals(bean.fieldKey)) {
                                if (!"0".equals(bean.fieldValue)) {
                                    flag = "0";
                                }
                                activity.configInfo.setValue(flag);
                                continue;
                            }
                            if ("splashStatus".equals(bean.fieldKey)) {
                                activity.configInfo.setSplashStatus(bean.fieldValue);
                                if (!"0".equals(bean.fieldValue)) {
                                    flag = "0";
                                }
                                activity.configInfo.setOpenScreenAd(flag);
                                continue;
                            }
                            if ("insertScreenAd".equals(bean.fieldKey)) {
                                if (!"0".equals(bean.fieldValue)) {
                                    flag = "0";
                                }
                                activity.configInfo.setInsertScreenAd(flag);
                                continue;
                            }
                            if ("infoStreamAd".equals(bean.fieldKey)) {
                                if (!"0".equals(bean.fieldValue)) {
                                    flag = "0";
                                }
                                activity.configInfo.setInfoStreamAd(flag);
                                continue;
                            }
                            if ("videoAd".equals(bean.fieldKey)) {
                                if (!"0".equals(bean.fieldValue)) {
                                    flag = "0";
                                }
                                activity.configInfo.setVideoAd(flag);
                            }
                        }
                    }
                }
                // splashType changes only when the stored splash status reads 2; otherwise it
                // stays untouched.
                if (activity.configInfo.getSplashStatus() == 2) {
                    activity.splashType = 1;
                }
                // When adBean is null, nothing is written, so any ADConfigInfo saved earlier
                // remains. commit() writes synchronously, so the ids are on disk before the
                // activity continues.
                if (instance.getAdBean() != null) {
                    Log.d("TAG", "广告信息:getAdBean().appId: " + instance.getAdBean().appId);
                    Log.d("TAG", "广告信息:getAdBean().splashId: " + instance.getAdBean().splashId);
                    Log.d("TAG", "广告信息:getAdBean().interstitialId: " + instance.getAdBean().interstitialId);
                    Log.d("TAG", "广告信息:getAdBean().nativeId: " + instance.getAdBean().nativeId);
                    Log.d("TAG", "广告信息:getAdBean().rewardId: " + instance.getAdBean().rewardId);
                    ADConfigInfo info = new ADConfigInfo();
                    info.setAppId(instance.getAdBean().appId);
                    info.setScreenId(instance.getAdBean().splashId);
                    info.setInsertId(instance.getAdBean().interstitialId);
                    info.setInfoStreamId(instance.getAdBean().nativeId);
                    info.setEncourageId(instance.getAdBean().rewardId);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                    editor.putString("ADConfigInfo", AppHelper.toJson(info));
                    editor.commit();
                }
                MyAppServerConfigInfo configInfo = activity.configInfo;
                // appConfigInfo is rewritten on every finish, unlike ADConfigInfo above.
                SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("appConfigInfo", configInfo == null ? null : AppHelper.toJson(configInfo));
                editor.commit();
            }
            // The ad SDK starts only when the config's value reads 0, which the loop stores for
            // any server value switch other than "0". CommonUtils.isGMInit makes this happen at
            // most once per process.
            if (activity.configInfo.getValue() == 0) {
                Context context = MyApplication.getContext();
                if (!CommonUtils.isGMInit) {
                    GMConfigUserInfoForSegment segment = new GMConfigUserInfoForSegment();
                    // The user id gets a random suffix from 0 to 999, for example "msdk-demo42";
                    // the other segment fields are fixed.
                    segment.setUserId("msdk-demo" + new Random().nextInt(1000));
                    segment.setGender("male");
                    segment.setChannel("vivo-muyu");
                    segment.setSubChannel("sub-channelvivo-muyu");
                    segment.setAge(999);
                    segment.setUserValueGroup("msdk-demo-user-value-group");
                    HashMap<String, String> customInfos = new HashMap<>();
                    customInfos.put("aaaa", "test111");
                    customInfos.put("bbbb", "test222");
                    segment.setCustomInfos(customInfos);
                    HashMap<String, Object> localExtra = new HashMap<>();
                    localExtra.put("1111", "22222");
                    localExtra.put("22222", "33333");
                    localExtra.put("44444", "5555");
                    // The app id comes from AppConfig's ad config, not directly from adBean.
                    GMAdConfig.Builder builder = new GMAdConfig.Builder()
                            .setAppId(AppConfig.getAdConfig(context).getAppId())
                            .setAppName(context.getResources().getString(R.string.app_name))
                            .setDebug(false);
                    // A failed lookup is only printed, and the publisher id then stays null.
                    try {
                        androidId = Settings.System.getString(context.getContentResolver(), "android_id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GMMediationAdSdk.initialize(context, builder
                            .setPublisherDid(androidId)
                            .setOpenAdnTest(false)
                            .setConfigUserInfoForSegment(segment)
                            .setPangleOption(new GMPangleOption.Builder()
                                    .setIsPaid(false)
                                    .setTitleBarTheme(1)
                                    .setAllowShowNotify(true)
                                    .setAllowShowPageWhenScreenLock(true)
                                    .setDirectDownloadNetworkType(4, 3)
                                    .setIsUseTextureView(true)
                                    .setNeedClearTaskReset()
                                    .setKeywords("")
                                    .build())
                            .setPrivacyConfig(new AdPrivacyConfig())
                            .setLocalExtra(localExtra)
                            .build());
                    // The flag is set after initialize returns, so later calls to finishTrack skip
                    // this block.
                    CommonUtils.isGMInit = true;
                }
            }
            // This is called whenever a listener is set, on success or failure, and only after the
            // preferences have been saved.
            activity.onTrackFinished();
        }
    }

    /**
     * 完成初始化流程的回调
     */
    public interface FinishListener {
    }


    static final String tag = "TrackZ-Manager::";

    /**
     * 单例初始化
     */
    public static class InstanceHolder {
        /**
         * The holder class is initialized on first access, so the instance is built lazily, once,
         * with thread safety from class initialization.
         */
        @SuppressLint("StaticFieldLeak")
        public static final TrackManager instance = new TrackManager();
    }

    /**
     * 准备开始初始化流程
     *
     * @param manager 管理器实例
     * @param context context
     * @param oaid    oaid
     */
    public static void init(TrackManager manager, Context context, String oaid) {
        // An empty oaid falls back to a stored static value, and then to "", so the header never
        // gets a null oaid.
        if (TextUtils.isEmpty(oaid)) {
            TrackLog.log(tag, "init: oaid is empty!");
            oaid = com.github.gzuliyujiang.oaid.a.b.a.b;
            if (oaid == null) {
                oaid = "";
            }
        }
        // This reads manager.context, which must be set before init is called.
        Context appContext = manager.context;
        // 设备标识只获取一次并缓存
        if (com.github.gzuliyujiang.oaid.b.b == null) {
            // The second null check inside the lock stops two racing threads from both fetching
            // the identifier.
            synchronized (com.github.gzuliyujiang.oaid.b.class) {
                if (com.github.gzuliyujiang.oaid.b.b == null) {
                    com.github.gzuliyujiang.oaid.b.b = com.github.gzuliyujiang.oaid.a.h(appContext);
                }
            }
        }
        // A null result is replaced by "", and because the value is then no longer null, the fetch
        // is never retried in this process.
        if (com.github.gzuliyujiang.oaid.b.b == null) {
            com.github.gzuliyujiang.oaid.b.b = "";
        }
        // Both values go into the shared HeadConfig before the open report is sent.
        manager.headConfig.setImei(com.github.gzuliyujiang.oaid.b.b).setOaid(oaid);
        TrackLog.log(tag, "init: " + manager.headConfig.toString());
        Log.w(tag, "uploadOpen: 上报启动");
        // The call is asynchronous: init returns at once, and the result arrives later in
        // OpenCallback, which always ends in finishTrack.
        manager.trackApi
                .open()
                .enqueue(new OpenCallback(manager));
    }

    public interface InitCallback {
        void onSuccess();

        void onError(int code, String message);
    }

    /**
     * A linear scan in which the first matching key wins. It returns "" when the list is null or
     * empty or when no item matches, and TextUtils.equals also matches a null key against a null
     * fieldKey.
     */
    public String getSwitchValue(String fieldKey) {
        if (switchList != null && !switchList.isEmpty()) {
            for (int i = 0; i < switchList.size(); i++) {
                SwitchBean item = switchList.get(i);
                if (TextUtils.equals(item.fieldKey, fieldKey)) {
                    return item.fieldValue;
                }
            }
        }
        return "";
    }

}
