/*
 * Reads strings, colors and drawables through the application context, so callers need no Context
 * of their own.
 */
package com.syretra.lanrenjob.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.syretra.lanrenjob.MyApp;

public class ResUtils {

    public static String getString(int id) {
        return MyApp.getInstance().getString(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(MyApp.getInstance(), id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(MyApp.getInstance(), id);
    }
}
