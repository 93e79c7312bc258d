/*
 * Callback for the app-config request made from the splash screen; both paths end by scheduling
 * the activity's progressTicker.
 */
package com.dordevan.wuyou.ui;

import android.os.Handler;

import com.dordevan.wuyou.bean.MyAppServerConfigInfo;
import com.dordevan.wuyou.net.interceptors.NetCallback;
import com.dordevan.wuyou.utils.AppConfig;

import helper.AppHelper;

/**
 * App 配置返回后存进服务端配置，再开始进度条；出错时也开始进度条
 */
public class NavigateCallback implements NetCallback {
    public final HomeSplashActivity activity;

    public NavigateCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        MyAppServerConfigInfo stored = AppConfig.getServerConfig(activity);
        // Only goPay is merged, and only into a config that is already stored; with none stored,
        // the answer is ignored. The payload is cast to a JSON String.
        if (stored != null && t != null) {
            MyAppServerConfigInfo answer = AppHelper.fromJson((String) t, MyAppServerConfigInfo.class);
            stored.setGoPay(String.valueOf(answer.getGoPay()));
            AppConfig.getPreferences(activity).edit().putString("appConfigInfo", AppHelper.toJson(stored)).commit();
        }
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread;
        // the ticker starts 30 ms later.
        new Handler().postDelayed(activity.progressTicker, 30);
    }

    @Override
    public void onError(String code, String msg, String reason) {
        new Handler().postDelayed(activity.progressTicker, 30);
    }
}
