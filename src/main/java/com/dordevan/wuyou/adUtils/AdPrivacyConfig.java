package com.dordevan.wuyou.adUtils;

import com.bytedance.msdk.api.v2.GMPrivacyConfig;

/**
 * 广告 SDK 的隐私配置：不使用位置和手机状态
 */
public class AdPrivacyConfig extends GMPrivacyConfig {
}
