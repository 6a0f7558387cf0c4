/**
 * Stand-in for the XUtil library's ActivityUtils (not served by a registry): starts activities
 * from the resumed activity XUtil knows of, else from the application context with
 * FLAG_ACTIVITY_NEW_TASK. Needs XUtil.init(Application).
 */
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.xuexiang.xutil.XUtil;

import java.util.Map;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean startActivity(Class<? extends Activity> cls) {
        return startActivity(cls, null);
    }

    /** Each map entry becomes an extra; String/Integer/Long/Double/Boolean/Float keep their type. */
    public static boolean startActivity(Class<? extends Activity> cls, Map<String, Object> extras) {
        Activity top = XUtil.getTopActivity();
        Context from = top != null ? top : XUtil.getContext();
        Intent intent = new Intent(from, cls);
        if (extras != null) {
            for (Map.Entry<String, Object> e : extras.entrySet()) {
                putExtra(intent, e.getKey(), e.getValue());
            }
        }
        return startActivity(intent);
    }

    /** Returns false when no activity can handle the intent. */
    public static boolean startActivity(Intent intent) {
        Activity top = XUtil.getTopActivity();
        try {
            if (top != null) {
                top.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                XUtil.getContext().startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("ActivityUtils", "no activity for " + intent, e);
            return false;
        }
    }

    private static void putExtra(Intent intent, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else {
            intent.putExtra(key, String.valueOf(value));
        }
    }
}
