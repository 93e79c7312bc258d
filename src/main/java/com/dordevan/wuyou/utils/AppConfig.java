/*
 * Static readers over the one private preferences file that ApiHolderBase and NavigateCallback
 * also use; stored JSON is parsed with AppHelper.fromJson on every call.
 */
package com.dordevan.wuyou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordevan.wuyou.bean.ADConfigInfo;
import com.dordevan.wuyou.bean.MyAppServerConfigInfo;

import helper.AppHelper;

/**
 * 读取 finishTrack 保存在 "JUZHEN_Account_DATA" 里的配置
 */
public class AppConfig {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    }

    /**
     * 服务端开关，未保存时为 null
     */
    public static MyAppServerConfigInfo getServerConfig(Context context) {
        String json = getPreferences(context).getString("appConfigInfo", null);
        return json == null ? null : AppHelper.fromJson(json, MyAppServerConfigInfo.class);
    }

    /**
     * 广告位 id，未保存时各 id 为空
     */
    public static ADConfigInfo getAdConfig(Context context) {
        String json = getPreferences(context).getString("ADConfigInfo", null);
        // A missing key gives a new ADConfigInfo rather than null.
        return json == null ? new ADConfigInfo() : AppHelper.fromJson(json, ADConfigInfo.class);
    }

    /**
     * 启动流程是否可以继续
     */
    public static boolean canProceed(Context context) {
        // Always true; the context is not read.
        return true;
    }
}
