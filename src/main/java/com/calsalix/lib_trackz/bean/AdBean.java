/*
 * Holds the ad unit ids for each ad format plus the app id. toString lists all five values,
 * printing null for unset ones.
 */
package com.calsalix.lib_trackz.bean;

/**
 * 广告位配置，来自启动上报返回的 advAllocation
 */
public class AdBean {
    public String appId;
    public String splashId;
    public String interstitialId;
    public String nativeId;
    public String rewardId;

    @Override
    public String toString() {
        return "AdBean{appId=" + appId + ", splashId=" + splashId + ", interstitialId=" + interstitialId
                + ", nativeId=" + nativeId + ", rewardId=" + rewardId + "}";
    }
}
