/*
 * Process-wide singleton holding the cached splash ad and the numbers for its small window.
 * prepare converts fixed dp sizes to px and derives minWindowRect from the decor size and
 * minWindowPosition.
 */
package com.dordevan.wuyou.adUtils;

import android.app.Application;
import android.graphics.Rect;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;

import java.lang.ref.SoftReference;

import helper.AppHelper;

/**
 * 开屏广告转小窗所需的缓存与尺寸（px）
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    /**
     * A soft reference, so the cached splash ad can be reclaimed under memory pressure; readers
     * must handle null from get().
     */
    public SoftReference<GMSplashAd> splashAdRef;
    public int[] splashLocation = new int[2];
    public int decorWidth;
    public int decorHeight;
    public boolean minWindowStarted;
    public Rect minWindowRect = new Rect();
    public GMSplashMinWindowListener minWindowListener;
    public int minWindowWidth;
    public int minWindowHeight;
    /**
     * 0 在左边，其余在右边
     */
    public int minWindowPosition = 1;
    public int minWindowMarginSide;
    public int minWindowMarginBottom;
    public long animationDuration = 300;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * 按屏幕密度算出小窗的默认尺寸、边距和位置
     */
    public void prepare(Application application) {
        minWindowWidth = AppHelper.dpToPx(application, 150);
        minWindowHeight = AppHelper.dpToPx(application, 267);
        minWindowMarginSide = AppHelper.dpToPx(application, 16);
        minWindowMarginBottom = AppHelper.dpToPx(application, 100);
        // decorWidth and decorHeight must be set before prepare, or the rect is measured from
        // zero. Example: decorWidth 1080, margin 48 and width 450 give a left edge of 582 on the
        // right side.
        int left = minWindowPosition == 0 ? minWindowMarginSide : decorWidth - minWindowMarginSide - minWindowWidth;
        int top = decorHeight - minWindowMarginBottom - minWindowHeight;
        minWindowRect.set(left, top, left + minWindowWidth, top + minWindowHeight);
    }
}
