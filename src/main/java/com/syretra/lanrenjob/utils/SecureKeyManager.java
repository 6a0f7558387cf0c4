/*
 * Keeps one random 16-byte key, Base64-encoded, in an EncryptedSharedPreferences file, so repeated
 * calls return the same string. getMmkvCryptKey opens the store through prefs(), which builds it
 * once and caches it, and creates and saves a key on first use. If opening or reading the store
 * throws, the caller gets a fresh random key that is not stored, so that call's value differs from
 * later ones.
 */
package com.syretra.lanrenjob.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

/**
 * <pre>
 *     desc   : 秘钥 key
 * </pre>
 */
public final class SecureKeyManager {
    private static final String PREFS_NAME = "lanren_secure_key";
    private static final String KEY_MMKV_CRYPT = "mmkv_crypt_key";

    private static SharedPreferences sPrefs;

    private SecureKeyManager() {
    }

    public static synchronized String getMmkvCryptKey(Context context) {
        try {
            SharedPreferences sp = prefs(context);
            String k = sp.getString(KEY_MMKV_CRYPT, null);
            // A missing or empty entry both count as absent; 16 random bytes encode with NO_WRAP
            // to a 24-character string (6 groups of 4, ending in "==") with no trailing newline.
            if (k == null || k.length() <= 0) {
                byte[] b = new byte[16];
                new SecureRandom().nextBytes(b);
                k = Base64.encodeToString(b, Base64.NO_WRAP);
                sp.edit().putString(KEY_MMKV_CRYPT, k).apply();
            }
            return k;
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback path: this key is never written, so data encrypted with it cannot be
            // matched by a later call's key.
            byte[] b = new byte[16];
            new SecureRandom().nextBytes(b);
            return Base64.encodeToString(b, Base64.NO_WRAP);
        }
    }

    private static synchronized SharedPreferences prefs(Context context) throws Exception {
        if (sPrefs != null) return sPrefs;
        // The application context is used so the cached preferences never hold on to an Activity.
        Context app = context.getApplicationContext();
        MasterKey.Builder builder = new MasterKey.Builder(app);
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        sPrefs = EncryptedSharedPreferences.create(app, PREFS_NAME, builder.build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        return sPrefs;
    }
}
