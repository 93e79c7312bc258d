// Stand-in for the ad mediation SDK (not served): privacy config (subclassed by the app).
package com.bytedance.msdk.api.v2;

public class GMPrivacyConfig {
    public boolean isCanUseLocation() { return false; }
    public boolean isCanUsePhoneState() { return false; }
}
