// Stand-in for the SN report SDK (not served): SDK config.
package com.sntech.ads;

public class SNAdConfig {
    private String appId, channel;
    public String getAppId() { return appId; }
    public String getChannel() { return channel; }

    public static class Builder {
        private final SNAdConfig c = new SNAdConfig();
        public static Builder newBuilder() { return new Builder(); }
        public Builder withAppId(String v) { c.appId = v; return this; }
        public Builder withDebug(boolean v) { return this; }
        public Builder withChannel(String v) { c.channel = v; return this; }
        public SNAdConfig build() { return c; }
    }
}
