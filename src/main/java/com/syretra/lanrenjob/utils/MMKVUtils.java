/*
 * Wraps a single encrypted MMKV store that is created lazily on first use. Writes pick MMKV's
 * typed encoder from the value's runtime class, and the getters return the caller's default when a
 * key is missing.
 */
package com.syretra.lanrenjob.utils;

import com.syretra.lanrenjob.MyApp;
import com.tencent.mmkv.MMKV;

/**
 * Key-value storage of the app: one encrypted MMKV instance, keyed by SecureKeyManager's key.
 */
public class MMKVUtils {

    /**
     * Set only inside mmkv(); stays null until the first read or write.
     */
    private static MMKV mmkv;

    /**
     * Synchronized so concurrent first calls create only one instance. MyApp.getInstance() must
     * already be available when this first runs.
     */
    private static synchronized MMKV mmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("lanren", MMKV.SINGLE_PROCESS_MODE, SecureKeyManager.getMmkvCryptKey(MyApp.getInstance()));
        }
        return mmkv;
    }

    /**
     * Stored by the value's type; null removes the key.
     */
    public static void put(String key, Object value) {
        if (value == null) {
            remove(key);
        } else if (value instanceof Integer) {
            mmkv().encode(key, (Integer) value);
        } else if (value instanceof Long) {
            mmkv().encode(key, (Long) value);
        } else if (value instanceof Double) {
            mmkv().encode(key, (Double) value);
        } else if (value instanceof Float) {
            mmkv().encode(key, (Float) value);
        } else if (value instanceof Boolean) {
            mmkv().encode(key, (Boolean) value);
        } else {
            // Any other type, String included, is stored as its toString() text and must be read
            // back with getString.
            mmkv().encode(key, value.toString());
        }
    }

    public static String getString(String key, String defaultValue) {
        return mmkv().decodeString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return mmkv().decodeInt(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return mmkv().decodeDouble(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv().decodeBool(key, defaultValue);
    }

    public static boolean containsKey(String key) {
        return mmkv().containsKey(key);
    }

    public static void remove(String key) {
        mmkv().removeValueForKey(key);
    }
}
