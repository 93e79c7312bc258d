// Stand-in for the ad mediation SDK (not served): SDK init config.
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMAdConfig {
    private String appId;
    public String getAppId() { return appId; }

    public static class Builder {
        private final GMAdConfig c = new GMAdConfig();
        public Builder setAppId(String v) { c.appId = v; return this; }
        /**
         * This and the setters below ignore their argument, so build() keeps only the app id,
         * unlike the SDK builder, which carries these options into the config.
         */
        public Builder setAppName(String v) { return this; }
        public Builder setDebug(boolean v) { return this; }
        public Builder setPublisherDid(String v) { return this; }
        public Builder setOpenAdnTest(boolean v) { return this; }
        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment v) { return this; }
        public Builder setPangleOption(GMPangleOption v) { return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig v) { return this; }
        public Builder setLocalExtra(Map<String, Object> v) { return this; }
        public GMAdConfig build() { return c; }
    }
}
