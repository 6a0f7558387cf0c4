/**
 * Stand-in for the XUtil library's KeyboardUtils (not served by a registry): the back-key filter
 * a screen uses to ignore the back key.
 */
package com.xuexiang.xutil.system;

import android.view.KeyEvent;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** false for the back key (so it is not handled), true for every other key. */
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
