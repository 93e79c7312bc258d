/*
 * Loads one interstitial ad for an activity and shows it as soon as it loads. This happens only
 * when the saved server config exists and allows interstitials, and the mediation SDK has finished
 * loading its config. Otherwise nothing is requested.
 */
package com.dordevan.wuyou.adUtils;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.dordevan.wuyou.bean.MyAppServerConfigInfo;
import com.dordevan.wuyou.utils.AppConfig;

/**
 * 插屏广告：服务端允许且广告 SDK 已就绪时加载并展示
 */
public class InsertAdLoader {
    public final Activity activity;
    public GMInterstitialFullAd interstitialAd;

    public InsertAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadInsertAd(String adUnitId) {
        MyAppServerConfigInfo config = AppConfig.getServerConfig(activity);
        // A missing config counts as not allowed, so nothing loads before the server switches are
        // saved.
        if (config == null || !config.canShowInsertAD() || !GMMediationAdSdk.configLoadSuccess()) {
            return;
        }
        interstitialAd = new GMInterstitialFullAd(activity, adUnitId);
        // Requests a 600 by 600 image size with orientation 1.
        GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull.Builder().setImageAdSize(600, 600).setOrientation(1).build();
        interstitialAd.loadAd(slot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                Log.d("InsertAdLoader", "onInterstitialFullLoadFail: " + adError);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                // The activity may finish while the ad loads; showing is then skipped. A failed
                // load is only logged.
                if (!activity.isFinishing() && interstitialAd.isReady()) {
                    interstitialAd.showAd(activity);
                }
            }
        });
    }
}
