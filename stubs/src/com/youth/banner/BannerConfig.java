// Stand-in for the banner view library (not served): banner constants.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
