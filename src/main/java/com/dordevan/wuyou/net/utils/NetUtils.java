/*
 * Static helpers that read device details and return them as plain strings.
 */
package com.dordevan.wuyou.net.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class NetUtils {
    public static String getVersionCode(Context context) {
        // Whatever q returns is turned into text with String.valueOf.
        return String.valueOf(com.iab.omid.library.mmadbridge.utils.b.q(context));
    }

    /**
     * IMEI，没有权限或读取失败时为空字符串
     */
    public static String getImei(Context context) {
        // Without READ_PHONE_STATE the lookup is skipped instead of letting getImei throw a
        // SecurityException.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // Any exception from the telephony service collapses to an empty string, not just a
            // security one.
            return "";
        }
    }
}
