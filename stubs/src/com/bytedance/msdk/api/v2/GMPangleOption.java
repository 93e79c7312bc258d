// Stand-in for the ad mediation SDK (not served): Pangle options.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public static class Builder {
        /**
         * All setters ignore their arguments and build() returns an empty option, unlike the SDK
         * builder, which keeps these settings.
         */
        public Builder setIsPaid(boolean v) { return this; }
        public Builder setTitleBarTheme(int v) { return this; }
        public Builder setAllowShowNotify(boolean v) { return this; }
        public Builder setAllowShowPageWhenScreenLock(boolean v) { return this; }
        public Builder setDirectDownloadNetworkType(int... v) { return this; }
        public Builder setIsUseTextureView(boolean v) { return this; }
        public Builder setNeedClearTaskReset(String... v) { return this; }
        public Builder setKeywords(String v) { return this; }
        public GMPangleOption build() { return new GMPangleOption(); }
    }
}
