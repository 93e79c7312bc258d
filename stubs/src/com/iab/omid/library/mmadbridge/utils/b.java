// Stand-in for the OMID bridge utilities (not served): app version code helper.
package com.iab.omid.library.mmadbridge.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class b {
    @SuppressWarnings("deprecation")
    public static long q(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? pi.getLongVersionCode() : pi.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
