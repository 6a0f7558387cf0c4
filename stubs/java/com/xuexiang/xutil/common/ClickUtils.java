/**
 * Stand-in for the XUtil library's ClickUtils (not served by a registry): tells a repeated click
 * on the same view within 500 ms apart from a fresh one.
 */
package com.xuexiang.xutil.common;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ClickUtils {

    private static final long INTERVAL_MS = 500;

    private static WeakReference<View> sLastView;
    private static long sLastTime;

    private ClickUtils() {
    }

    /** True when this same view was clicked less than 500 ms ago. */
    public static boolean isFastDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        View last = sLastView == null ? null : sLastView.get();
        boolean fast = view != null && last == view && now - sLastTime < INTERVAL_MS;
        sLastView = new WeakReference<>(view);
        sLastTime = now;
        return fast;
    }
}
