/**
 * Stand-in for the XUtil library's Logger (not served by a registry): error lines to
 * android.util.Log.
 */
package com.xuexiang.xutil.common.logger;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void eTag(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
