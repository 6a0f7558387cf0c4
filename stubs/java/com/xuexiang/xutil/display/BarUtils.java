/**
 * Stand-in for the XUtil library's BarUtils (not served by a registry): the status bar height
 * from the system's status_bar_height dimension.
 */
package com.xuexiang.xutil.display;

import android.content.res.Resources;

public final class BarUtils {

    private BarUtils() {
    }

    /** In pixels; 0 when the system does not define it. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
