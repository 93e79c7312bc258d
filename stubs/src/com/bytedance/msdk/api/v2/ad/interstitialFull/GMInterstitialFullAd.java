// Stand-in for the ad mediation SDK (not served): interstitial ad, shows a local placeholder dialog (no network).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private final Activity activity;
    private final String adUnitId;
    private boolean ready;
    private Dialog dialog;

    public GMInterstitialFullAd(Activity activity, String adUnitId) { this.activity = activity; this.adUnitId = adUnitId; }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback cb) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) { cb.onInterstitialFullLoadFail(new AdError(40001, "ad unit id is empty")); return; }
            ready = true;
            cb.onInterstitialFullAdLoad();
        });
    }

    public boolean isReady() { return ready; }

    /**
     * Opens a placeholder dialog without calling any show, click or close callback, unlike the SDK
     * interstitial, which reports these events through its listener.
     */
    public void showAd(Activity a) {
        dialog = new Dialog(a);
        FrameLayout v = new FrameLayout(a);
        v.setBackgroundColor(0xFF3A3A3A);
        v.setMinimumWidth(600);
        v.setMinimumHeight(800);
        TextView label = new TextView(a);
        label.setText("插屏广告");
        label.setTextColor(Color.WHITE);
        v.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(a);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(x -> dialog.dismiss());
        v.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(v);
        dialog.show();
    }

    public void destroy() {
        ready = false;
        if (dialog != null) dialog.dismiss();
    }
}
