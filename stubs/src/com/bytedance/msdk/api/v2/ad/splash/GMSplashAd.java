// Stand-in for the ad mediation SDK (not served): splash ad, shows a local placeholder (no network).
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    public static final long LOAD_MILLIS = 2500;
    private final Activity activity;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;
    private GMSplashMinWindowListener minWindowListener;
    private FrameLayout adView;
    private GMAdEcpmInfo ecpm;
    private final Runnable countdown = () -> {
        if (listener != null) listener.onAdDismiss();
        if (minWindowListener != null) minWindowListener.onMinWindowStart();
    };

    public GMSplashAd(Activity activity, String adUnitId) { this.activity = activity; this.adUnitId = adUnitId; }
    public void setAdSplashListener(GMSplashAdListener l) { listener = l; }
    public void setMinWindowListener(GMSplashMinWindowListener l) { minWindowListener = l; }

    /** Answers on the main thread after LOAD_MILLIS, the time a network fetch would take. */
    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo info, GMSplashAdLoadCallback cb) {
        // Never calls onAdLoadTimeout, and fails only for a null or empty unit id, whereas the SDK
        // can time out or fail on a real request.
        handler.postDelayed(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) { cb.onSplashAdLoadFail(new AdError(40001, "ad unit id is empty")); return; }
            adView = makeView();
            cb.onSplashAdLoadSuccess();
        }, LOAD_MILLIS);
    }

    private FrameLayout makeView() {
        FrameLayout v = new FrameLayout(activity);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setBackgroundColor(0xFF202020);
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        v.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(0xFF202020);
        skip.setBackgroundColor(0xFFEEEEEE);
        skip.setPadding(24, 12, 24, 12);
        v.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        v.setOnClickListener(x -> { if (listener != null) listener.onAdClicked(); });
        skip.setOnClickListener(x -> { handler.removeCallbacks(countdown); if (listener != null) listener.onAdSkip(); });
        return v;
    }

    public void showAd(ViewGroup container) {
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Fixed network name and an eCPM of "100", where the SDK reports the values of the ad
        // actually shown.
        ecpm = new GMAdEcpmInfo("pangle", adUnitId, "100");
        if (listener != null) listener.onAdShow();
        handler.postDelayed(countdown, 5000);
    }

    public GMAdEcpmInfo getShowEcpm() { return ecpm; }
    public boolean showWindowDirect(Rect rect, GMSplashMinWindowListener l) { return false; }
    public int[] getMinWindowSize() { return new int[]{150, 267}; }
    public View getAdView() { return adView; }

    public void destroy() {
        handler.removeCallbacks(countdown);
        listener = null;
        minWindowListener = null;
    }
}
