// Stand-in for the ad mediation SDK (not served): splash ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private int timeOut;
    public int getTimeOut() { return timeOut; }

    public static class Builder {
        private final GMAdSlotSplash s = new GMAdSlotSplash();
        /**
         * Except setTimeOut, these setters drop their value here, while the SDK builder keeps each
         * one on the slot.
         */
        public Builder setImageAdSize(int w, int h) { return this; }
        public Builder setSplashPreLoad(boolean v) { return this; }
        public Builder setMuted(boolean v) { return this; }
        public Builder setVolume(float v) { return this; }
        public Builder setTimeOut(int v) { s.timeOut = v; return this; }
        public Builder setSplashButtonType(int v) { return this; }
        public Builder setDownloadType(int v) { return this; }
        public Builder setSplashShakeButton(boolean v) { return this; }
        public GMAdSlotSplash build() { return s; }
    }
}
