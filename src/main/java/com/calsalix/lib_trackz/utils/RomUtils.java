/*
 * Reads Android system properties by reflection; romName and romVersion are plain shared static
 * fields.
 */
package com.calsalix.lib_trackz.utils;

/**
 * ROM 名称与版本，读取一次后缓存
 */
public class RomUtils {
    public static String romName;
    public static String romVersion;

    /**
     * 读取系统属性，读不到时返回 null
     */
    public static String getProp(String name) {
        try {
            // SystemProperties is reached by class name. Any reflective failure is logged and
            // yields null.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String value = (String) properties.getMethod("get", String.class).invoke(null, name);
            // Empty and missing values both come back as null, so callers only need to test for
            // null.
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            TrackLog.printError(e);
            return null;
        }
    }
}
