// Stand-in for the ad mediation SDK (not served): SDK entry point.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    private static GMAdConfig config;
    public static void initialize(Context context, GMAdConfig c) { config = c; }
    /**
     * True once initialize has received a non-empty app id, whereas the SDK reports whether its
     * fetched settings have finished loading.
     */
    public static boolean configLoadSuccess() { return config != null && config.getAppId() != null && !config.getAppId().isEmpty(); }
    public static GMAdConfig getConfig() { return config; }
}
