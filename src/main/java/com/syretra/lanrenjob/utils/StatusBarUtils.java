/*
 * Reads the status bar height in pixels from the platform's own resources.
 */
package com.syretra.lanrenjob.utils;

import android.content.Context;

public class StatusBarUtils {

    /**
     * The system's status_bar_height, 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        // The dimen is looked up by name in the "android" package. An id of 0 means not found, and
        // then the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
