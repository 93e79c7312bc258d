/*
 * Application that publishes itself and its context through static fields, keeps the fetched user
 * info and watches activity start and stop events. When the last started activity stops without
 * finishing, the app is marked as backgrounded. The next start from zero then opens
 * HomeSplashActivity with backToFront set, unless the starting activity is the splash itself.
 * prepare() fetches user info for the tracking uuid and replaces the stored UserBean on success.
 */
package com.dordevan.wuyou;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calsalix.lib_trackz.TrackManager;
import com.calsalix.lib_trackz.UserInfoCallback;
import com.calsalix.lib_trackz.bean.UserBean;
import com.calsalix.lib_trackz.callback.InfoCallback;
import com.dordevan.wuyou.ui.HomeSplashActivity;

public class MyApplication extends Application {
    private static MyApplication instance;
    public static Context appContext;
    public static String userId;
    public static String oaid;
    public static int tabIndex;
    /**
     * Starts as an empty UserBean, so getUserInfo returns an empty bean until prepare succeeds.
     */
    private static UserBean userInfo = new UserBean();

    /**
     * 已启动（可见）的 Activity 数，从 0 回到 1 时即从后台回到前台
     */
    private int startedActivities;
    private boolean wentBackground;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static UserBean getUserInfo() {
        return userInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count. Example: Main stops (1 to 0, not
                // finishing), so the flag is set; Main starts again (0 to 1), so the splash opens
                // once. Clearing the flag first stops later starts from opening it again. If the
                // starting activity is HomeSplashActivity, the flag stays set.
                if (startedActivities++ == 0 && wentBackground && !(activity instanceof HomeSplashActivity)) {
                    wentBackground = false;
                    Intent intent = new Intent(activity, HomeSplashActivity.class);
                    intent.putExtra("backToFront", true);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // An activity that is finishing when the count reaches zero is not treated as
                // going to the background, so the flag keeps its value.
                if (--startedActivities == 0 && !activity.isFinishing()) {
                    wentBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 登录后调用：按启动上报得到的 userUuid 获取用户信息
     */
    public static void prepare() {
        // Errors are ignored, so a failed request leaves the previous user info in place.
        TrackManager manager = TrackManager.InstanceHolder.instance;
        manager.trackApi.getUserInfo(manager.userUuid).enqueue(new UserInfoCallback(manager, new InfoCallback() {
            @Override
            public void onSuccess(UserBean userBean) {
                userInfo = userBean;
            }

            @Override
            public void onError(String message) {
            }
        }));
    }
}
