/*
 * Formats times with SimpleDateFormat in the device's default time zone.
 */
package com.syretra.lanrenjob.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * A unix time in seconds as "yyyy-MM-dd HH:mm".
     */
    public static String timeFormat(long seconds) {
        // Seconds are scaled to milliseconds for Date. A new formatter per call means concurrent
        // callers share none.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
