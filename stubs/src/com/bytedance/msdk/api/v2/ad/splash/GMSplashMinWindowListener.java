// Stand-in for the ad mediation SDK (not served): splash min-window listener.
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashMinWindowListener {
    void onMinWindowStart();
    void onMinWindowPlayFinish();
}
