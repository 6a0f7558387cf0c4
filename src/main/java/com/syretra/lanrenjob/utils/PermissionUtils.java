/*
 * Checks a runtime permission and, when asked to, shows the reason in a toast and requests it from
 * the system.
 */
package com.syretra.lanrenjob.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * True when granted; otherwise, when request is set, shows why and asks for it.
     */
    public static boolean checkPermission(Activity activity, String permission, String reason, boolean request) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (request) {
            ToastUtils.showMiddle(reason, 2000);
            // The system returns the user's answer later to the activity's permission-result
            // callback with request code 10080.
            requestPermissions(activity, new String[]{permission}, 10080);
        }
        // Still false right after requesting, because the grant only arrives later.
        return false;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
