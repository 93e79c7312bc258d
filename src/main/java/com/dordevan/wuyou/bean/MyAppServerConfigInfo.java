/*
 * Holds the server switches as strings and reads them by two rules. Numeric switches parse to an
 * int. Ad switches count as open only when they equal 0.
 */
package com.dordevan.wuyou.bean;

/**
 * 服务端开关，保存在 "JUZHEN_Account_DATA" 的 "appConfigInfo" 下。
 * 广告开关是反着存的："0" 为开，其余为关。没有值的开关读作 -1。
 */
public class MyAppServerConfigInfo {
    private String value;
    private String splashStatus;
    private String openScreenAd;
    private String insertScreenAd;
    private String infoStreamAd;
    private String videoAd;
    private String goPay;

    public void setValue(String value) { this.value = value; }
    public void setSplashStatus(String splashStatus) { this.splashStatus = splashStatus; }
    public void setOpenScreenAd(String openScreenAd) { this.openScreenAd = openScreenAd; }
    public void setInsertScreenAd(String insertScreenAd) { this.insertScreenAd = insertScreenAd; }
    public void setInfoStreamAd(String infoStreamAd) { this.infoStreamAd = infoStreamAd; }
    public void setVideoAd(String videoAd) { this.videoAd = videoAd; }
    public void setGoPay(String goPay) { this.goPay = goPay; }

    /**
     * For example, "2" gives 2, while null or "on" give -1, because toInt maps any parse failure
     * to -1.
     */
    public int getValue() { return toInt(value); }
    public int getSplashStatus() { return toInt(splashStatus); }
    public int getGoPay() { return toInt(goPay); }

    /**
     * A null switch reads as closed because equals is called on the literal.
     */
    public boolean canShowScreenAD() { return "0".equals(openScreenAd); }
    public boolean canShowInsertAD() { return "0".equals(insertScreenAd); }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
