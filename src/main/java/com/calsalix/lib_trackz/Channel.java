/*
 * Lists install channels, each mapped to a numeric code string that toString returns;
 * ConfigCallback passes this code to the ad SDK.
 */
package com.calsalix.lib_trackz;

public enum Channel {
    HUAWEI("1"),   /*华为*/
    XIAOMI("2"),   /*小米*/
    VIVO("3"),     /*vivo*/
    OPPO("4"),    /*oppo*/
    OTHER("5"),   /*其他*/
    KUAISHOW("6"),
    HONOR("7"),
    YYB("8"),
    JULIANG("9"),
    BAIDU("10"),
    TENGXUN("11"),
    ;
    public String code;
    Channel(String code) {
        this.code = code;
    }
    @Override
    public String toString() {
        return code;
    }
}
