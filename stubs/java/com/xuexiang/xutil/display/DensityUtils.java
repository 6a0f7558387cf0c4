/**
 * Stand-in for the XUtil library's DensityUtils (not served by a registry): dp to pixels with the
 * display density.
 */
package com.xuexiang.xutil.display;

import android.content.res.Resources;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
