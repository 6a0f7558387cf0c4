/*
 * Shows toasts with the application context, centered on the screen.
 */
package com.syretra.lanrenjob.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.syretra.lanrenjob.MyApp;

public class ToastUtils {

    /**
     * A toast in the middle of the screen; durations over 2 s use the long toast.
     */
    public static void showMiddle(String msg, int duration) {
        // Exactly 2000 ms still gives the short toast; 2001 gives the long one.
        Toast toast = Toast.makeText(MyApp.getInstance(), msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
