/**
 * Stand-in for the XUtil library's XUtil entry point (not served by a registry): holds the
 * Application and, through ActivityLifecycleCallbacks registered in init, the activity that is
 * currently resumed, so that ActivityUtils can start screens from it.
 */
package com.xuexiang.xutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class XUtil {

    private static Application sApp;
    private static WeakReference<Activity> sTopActivity;

    private XUtil() {
    }

    /** Call once from Application.onCreate; a new Application (as under tests) replaces the old one. */
    public static void init(final Application app) {
        if (app == sApp) {
            return;
        }
        sApp = app;
        sTopActivity = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (sApp == app) {
                    sTopActivity = new WeakReference<>(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                forget(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                forget(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContext() {
        if (sApp == null) {
            throw new IllegalStateException("XUtil.init(Application) has not been called");
        }
        return sApp;
    }

    /** The resumed activity, or null when none is resumed (used by ActivityUtils). */
    public static Activity getTopActivity() {
        Activity top = sTopActivity == null ? null : sTopActivity.get();
        return top == null || top.isFinishing() ? null : top;
    }

    private static void forget(Activity activity) {
        if (sTopActivity != null && sTopActivity.get() == activity) {
            sTopActivity = null;
        }
    }
}
