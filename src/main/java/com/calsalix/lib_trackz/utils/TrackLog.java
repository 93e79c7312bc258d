/*
 * Thin wrappers over Log: debug messages go under the caller's tag, and errors under the fixed tag
 * TrackZ.
 */
package com.calsalix.lib_trackz.utils;

import android.util.Log;

public class TrackLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void printError(Throwable e) {
        Log.e("TrackZ", "error", e);
    }
}
