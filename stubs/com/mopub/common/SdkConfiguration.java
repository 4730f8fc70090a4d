/*
 * Stand-in for the ad SDK, which is not rebuilt here: only the members the app calls. The SDK
 * start reports finished at once and no ad ever fills, so isReady() stays false.
 */
package com.mopub.common;

public class SdkConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
