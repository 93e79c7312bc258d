// Stand-in for the device identifiers library (not served): device identifier helpers.
package com.github.gzuliyujiang.oaid;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import java.util.UUID;

public class a {
    public static class b {
        public static b a = new b();
        public String b;
    }

    public static void f(Context context, c callback) {
        callback.b(new UnsupportedOperationException("OAID unsupported"));
    }

    public static String c(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null || id.isEmpty() ? d(context) : id;
    }

    public static String h(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return null;
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (Throwable t) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static String i() {
        String s = Build.SERIAL;
        return s == null || s.isEmpty() || "unknown".equalsIgnoreCase(s) ? null : s;
    }

    public static String g() {
        String s = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return String.format("%08x%08x", s.hashCode(), new StringBuilder(s).reverse().toString().hashCode());
    }

    public static String d(Context context) {
        SharedPreferences sp = context.getSharedPreferences("oaid_guid", Context.MODE_PRIVATE);
        String guid = sp.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            sp.edit().putString("guid", guid).apply();
        }
        return guid;
    }
}
