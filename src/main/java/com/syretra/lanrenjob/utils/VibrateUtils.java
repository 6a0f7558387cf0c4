/*
 * Wraps device vibration across API levels. vibrate and cancel look up the vibrator on each call,
 * using VibratorManager's default on API 31+ and VIBRATOR_SERVICE below, and print any exception
 * instead of throwing. hasVibrator and vibratePattern use a static Vibrator cached from
 * VIBRATOR_SERVICE on first use, and vibratePattern relies on hasVibrator to fill that cache
 * first.
 */
package com.syretra.lanrenjob.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

/**
 * <pre>
 *     desc   : 震动工具类
 * </pre>
 */
public class VibrateUtils {
    /**
     * Filled lazily by initVibrator and only used by hasVibrator and vibratePattern.
     */
    private static Vibrator vibrator;

    @SuppressLint("WrongConstant")
    public static void cancel(Context context) {
        // A null context makes the call a no-op.
        if (context == null) return;
        try {
            Vibrator vibrator;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrator = vibratorManager.getDefaultVibrator();
            } else {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasVibrator(Context context) {
        // Once cached, the vibrator is not looked up again, whatever context later calls pass.
        initVibrator(context);
        if (vibrator != null) {
            return vibrator.hasVibrator();
        } else {
            return false;
        }
    }

    private static void initVibrator(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * 震动 毫秒
     * @param context         Context
     * @param milliseconds 震动时间，毫秒
     */
    @SuppressLint("WrongConstant")
    public static void vibrate(Context context, long milliseconds) {
        if (context == null) return;
        try {
            Vibrator vibrator;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrator = vibratorManager.getDefaultVibrator();
            } else {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }

            // Devices without vibration hardware are skipped; the attributes tag the buzz as a
            // notification-event sonification.
            if (vibrator != null && vibrator.hasVibrator()) {
                final AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                        .build();

                // API 26+ uses a one-shot effect at default amplitude, e.g. 100 ms for a top
                // banner; older devices take only the duration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE), attributes);
                } else {
                    vibrator.vibrate(milliseconds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模式震动
     * @param vibrationPattern 震动模式
     * @param repeatCount      重复起始下标，-1 表示不重复
     */
    public static void vibratePattern(Context context, long[] vibrationPattern, int repeatCount) {
        // Passing this check also ensures the cached vibrator used below is non-null.
        if (!hasVibrator(context)) {
            return;
        }
        // Android 8.0+(API 26+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The pattern alternates wait and buzz durations, and repeatCount is the index to loop
            // from: {0, 200, 100, 200} with -1 gives two 200 ms buzzes 100 ms apart, once.
            VibrationEffect effect = VibrationEffect.createWaveform(vibrationPattern, repeatCount);
            vibrator.vibrate(effect);
        } else { // Android 8.0以下
            vibrator.vibrate(vibrationPattern, repeatCount);
        }
    }
}
