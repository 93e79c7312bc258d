/*
 * Callback for the splash ad load; it works directly on the activity's public splashAd,
 * splashContainer and minWindowListener fields.
 */
package com.dordevan.wuyou.ui;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

/**
 * 开屏广告加载结果：成功时展示在 splashContainer，失败或超时时开屏继续往下走
 */
public class AdLoadCallback implements GMSplashAdLoadCallback {
    public final HomeSplashActivity activity;

    public AdLoadCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        Log.d(HomeSplashActivity.TAG, "onSplashAdLoadFail: " + adError);
        activity.goToMain();
    }

    @Override
    public void onSplashAdLoadSuccess() {
        activity.splashAd.showAd(activity.splashContainer);
        // The container's first child is read after showAd, so it is what the ad placed there; the
        // listener is stored on the activity and also registered with the ad.
        activity.minWindowListener = activity.new MinWindowListener(activity, activity.splashAd,
                activity.splashContainer.getChildAt(0), true);
        activity.splashAd.setMinWindowListener(activity.minWindowListener);
    }

    @Override
    public void onAdLoadTimeout() {
        Log.d(HomeSplashActivity.TAG, "onAdLoadTimeout");
        activity.goToMain();
    }
}
