/*
 * Keeps the splash activity for TrackManager's finish notice; it declares no methods of its own.
 */
package com.dordevan.wuyou.ui;

import com.calsalix.lib_trackz.TrackManager;

/**
 * 埋点初始化结束后由 TrackManager.finishTrack 交回开屏页
 */
public class TrackZConfigCallback implements TrackManager.FinishListener {
    public final HomeSplashActivity activity;

    public TrackZConfigCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }
}
