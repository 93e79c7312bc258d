// Stand-in for the ad mediation SDK (not served): splash ad listener.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdClicked();
    void onAdShow();
    void onAdShowFail(AdError error);
    void onAdSkip();
    void onAdDismiss();
}
