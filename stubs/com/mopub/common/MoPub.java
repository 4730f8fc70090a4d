/*
 * Stand-in for the ad SDK, which is not rebuilt here: only the members the app calls. The SDK
 * start reports finished at once and no ad ever fills, so isReady() stays false.
 */
package com.mopub.common;

import android.content.Context;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
