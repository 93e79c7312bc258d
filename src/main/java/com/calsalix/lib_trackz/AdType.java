/*
 * Lists the ad formats that can be reported; each constant carries the string that toString
 * returns instead of its name.
 */
package com.calsalix.lib_trackz;

public enum AdType {
    SPLASH("splash"),           // 开屏广告
    INTERSTITIAL("interstitial"),    // 插屏广告
    NATIVE("native"),           // 信息流广告
    REWARD("reward"),           // 激励视频广告
    ;
    public String value;
    AdType(String value) {
        this.value = value;
    }
    @Override
    public String toString() {
        return value;
    }
}
