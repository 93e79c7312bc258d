/*
 * Reads the device's Wi-Fi IPv4 address from the system WifiManager and formats it as dotted text.
 */
package com.dordevan.wuyou.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class IpUtils {
    /**
     * 本机 Wi-Fi 的 IPv4 地址，没有时为空字符串
     */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return "";
        }
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
