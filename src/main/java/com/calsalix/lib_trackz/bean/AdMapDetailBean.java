package com.calsalix.lib_trackz.bean;

/**
 * 单个广告平台（优量汇、快手）的广告位配置
 */
public class AdMapDetailBean extends AdBean {
}
