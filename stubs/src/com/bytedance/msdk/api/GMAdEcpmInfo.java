// Stand-in for the ad mediation SDK (not served): eCPM info of a shown ad.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adNetworkPlatformName, adNetworkRitId, preEcpm;
    public GMAdEcpmInfo(String adNetworkPlatformName, String adNetworkRitId, String preEcpm) {
        this.adNetworkPlatformName = adNetworkPlatformName; this.adNetworkRitId = adNetworkRitId; this.preEcpm = preEcpm;
    }
    public String getAdNetworkPlatformName() { return adNetworkPlatformName; }
    public String getAdNetworkRitId() { return adNetworkRitId; }
    public String getPreEcpm() { return preEcpm; }
}
