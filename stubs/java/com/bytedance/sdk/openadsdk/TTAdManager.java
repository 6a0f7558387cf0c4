/**
 * Stand-in for the Pangle (CSJ) ad SDK's TTAdManager (an ad service, not served by a registry):
 * makes the loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    /** Ad views are made with this context (an Activity for the app's callers). */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
