// Stand-in for the ad mediation SDK (not served): interstitial ad slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
    public static class Builder {
        /**
         * Setters ignore size and orientation and build() returns an empty slot, unlike the SDK
         * builder.
         */
        public Builder setImageAdSize(int w, int h) { return this; }
        public Builder setOrientation(int v) { return this; }
        public GMAdSlotInterstitialFull build() { return new GMAdSlotInterstitialFull(); }
    }
}
