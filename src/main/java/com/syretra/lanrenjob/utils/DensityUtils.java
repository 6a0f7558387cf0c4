/*
 * Converts dp to pixels with the application's display metrics, rounding to the nearest pixel:
 * e.g. 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28 px.
 */
package com.syretra.lanrenjob.utils;

import android.util.DisplayMetrics;

import com.syretra.lanrenjob.MyApp;

public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return MyApp.getInstance().getResources().getDisplayMetrics();
    }
}
