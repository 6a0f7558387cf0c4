/**
 * Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk (an ad service, not served by a registry): init
 * then start make the SDK ready; before that every load through getAdManager() fails. Once ready,
 * loads get plain placeholder ads. Test hooks: isReady() tells whether init and start succeeded;
 * resetForTests() returns to the not-initialised state.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private static TTAdConfig sConfig;
    private static boolean sReady;

    private TTAdSdk() {
    }

    /**
     * The context is ignored and nothing is prepared here, whereas the real init sets the SDK up
     * with it.
     */
    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
        sReady = false;
    }

    /** Calls back at once: success makes the SDK ready; fail when init was not called or has no appId. */
    public static void start(Callback callback) {
        if (sConfig == null) {
            callback.fail(4000, "TTAdSdk.init has not been called");
            return;
        }
        if (sConfig.appId == null || sConfig.appId.isEmpty()) {
            callback.fail(4001, "TTAdConfig has no appId");
            return;
        }
        sReady = true;
        callback.success();
    }

    /** Available before init too; its loads fail until the SDK is ready. */
    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static boolean isReady() {
        return sReady;
    }

    /** Test hook only: forget init and start. */
    public static void resetForTests() {
        sConfig = null;
        sReady = false;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
