// Stand-in for the SN report SDK (not served): SDK entry point (no network).
package com.sntech.ads;

import android.app.Application;

public class SNAdSdk {
    private static SNAdConfig config;
    private static boolean privacyAgreed, started;
    public static void updatePrivacyAgreed(Application app, boolean agreed) { privacyAgreed = agreed; }
    public static void onApplicationAttachBaseContext(Application app, SNAdConfig c) { config = c; }
    public static void onApplicationCreate(Application app) {
        started = config != null && config.getAppId() != null && !config.getAppId().isEmpty() && privacyAgreed;
    }
    public static boolean isStarted() { return started; }
    public static SNAdConfig getConfig() { return config; }
}
