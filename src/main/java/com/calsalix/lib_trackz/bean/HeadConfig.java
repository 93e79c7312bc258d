/*
 * Holds device and app identity strings as a fluent builder. Each setter stores one value and
 * returns the same object, so a config can be filled in one chained expression. It is then read
 * field by field through the getters.
 */
package com.calsalix.lib_trackz.bean;

/**
 * 请求头配置，HeaderInterceptor 在每次请求时读取
 */
public class HeadConfig {
    /**
     * All fields start null and stay null until set; nothing here validates them or supplies
     * defaults.
     */
    private String channel;
    private String deviceId;
    private String packageName;
    private String oaid;
    private String imei;
    private String deviceType;
    private String osVersion;
    private String androidVersionCode;
    private String androidSysVersion;
    private String romValue;

    /**
     * Getters return the stored string unchanged, or null when the matching setter was never
     * called.
     */
    public String getChannel() { return channel; }
    public String getDeviceId() { return deviceId; }
    public String getPackageName() { return packageName; }
    public String getOaid() { return oaid; }
    public String getImei() { return imei; }
    public String getDeviceType() { return deviceType; }
    public String getOsVersion() { return osVersion; }
    public String getAndroidVersionCode() { return androidVersionCode; }
    public String getAndroidSysVersion() { return androidSysVersion; }

    /**
     * For example, new HeadConfig().setChannel(c).setDeviceId(d) leaves every other field null.
     * Calling a setter twice keeps only the last value.
     */
    public HeadConfig setChannel(String channel) { this.channel = channel; return this; }
    public HeadConfig setDeviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public HeadConfig setPackageName(String packageName) { this.packageName = packageName; return this; }
    public HeadConfig setOaid(String oaid) { this.oaid = oaid; return this; }
    public HeadConfig setImei(String imei) { this.imei = imei; return this; }
    public HeadConfig setDeviceType(String deviceType) { this.deviceType = deviceType; return this; }
    public HeadConfig setOsVersion(String osVersion) { this.osVersion = osVersion; return this; }
    public HeadConfig setAndroidVersionCode(String code) { this.androidVersionCode = code; return this; }
    public HeadConfig setAndroidSysVersion(String version) { this.androidSysVersion = version; return this; }
    public HeadConfig setRomValue(String romValue) { this.romValue = romValue; return this; }

    /**
     * Lists every field, including romValue, and string concatenation prints null for unset ones.
     */
    @Override
    public String toString() {
        return "HeadConfig{channel=" + channel + ", deviceId=" + deviceId + ", packageName=" + packageName
                + ", oaid=" + oaid + ", imei=" + imei + ", deviceType=" + deviceType + ", osVersion=" + osVersion
                + ", androidVersionCode=" + androidVersionCode + ", androidSysVersion=" + androidSysVersion
                + ", romValue=" + romValue + "}";
    }
}
