/*
 * Holds one static flag that any code in the app can set and read.
 */
package common;

public class CommonUtils {
    /**
     * 广告 SDK 是否已初始化
     */
    public static boolean isGMInit;
}
