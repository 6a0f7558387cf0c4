/**
 * Stand-in for Tencent's MMKV key-value store (served, but its native library cannot load on the
 * JVM): each id is the app's private SharedPreferences file of that name, so values persist.
 * Values keep the type they were encoded with, except doubles, which SharedPreferences cannot
 * hold: they are kept as their decimal text. The crypt key is accepted but nothing is encrypted
 * (the file is private to the app). Needs MMKV.initialize(Context) first.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;

    private static final String DEFAULT_ID = "mmkv.default";

    private static Context sContext;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** Call once from Application.onCreate, before any instance is used. */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /**
     * The mode is ignored, so every instance is single-process here, whereas real MMKV in
     * MULTI_PROCESS_MODE shares the file across processes.
     */
    public static MMKV mmkvWithID(String id, int mode, String cryptKey) {
        return new MMKV(id);
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return new MMKV(DEFAULT_ID);
    }

    // The file is looked up on every call, so an instance kept in a static field follows the
    // context of the latest initialize (a new Application per test).
    private SharedPreferences prefs() {
        if (sContext == null) {
            throw new IllegalStateException("MMKV.initialize(Context) has not been called");
        }
        return sContext.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, double value) {
        return prefs().edit().putString(key, Double.toString(value)).commit();
    }

    public boolean encode(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        Object v = prefs().getAll().get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = prefs().getAll().get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = prefs().getAll().get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = prefs().getAll().get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble((String) v);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = prefs().getAll().get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = prefs().getAll().get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public boolean containsKey(String key) {
        return prefs().contains(key);
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).commit();
    }

    public String[] allKeys() {
        Set<String> keys = prefs().getAll().keySet();
        return keys.toArray(new String[0]);
    }

    public void clearAll() {
        prefs().edit().clear().commit();
    }
}
