// Stand-in for the ad mediation SDK (not served): Pangle network request info holder.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    private final String appId, placementId;
    public PangleNetworkRequestInfo(String appId, String placementId) { this.appId = appId; this.placementId = placementId; }
}
