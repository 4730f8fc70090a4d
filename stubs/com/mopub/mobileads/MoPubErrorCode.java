/*
 * Stand-in for the ad SDK, which is not rebuilt here: only the members the app calls. The SDK
 * start reports finished at once and no ad ever fills, so isReady() stays false.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
