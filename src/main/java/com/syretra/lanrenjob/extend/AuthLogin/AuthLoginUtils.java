/*
 * Offers a one-click pre-login hook that reports failure at once, on the caller's thread, so
 * callers always take their own fallback.
 */
package com.syretra.lanrenjob.extend.AuthLogin;

import android.content.Context;

/**
 * Stand-in for one-click carrier login, a sign-in service that is not rebuilt here: the pre-login
 * never succeeds, so the app falls back to its own login screen. Nothing is stored.
 */
public class AuthLoginUtils {

    private static final AuthLoginUtils INSTANCE = new AuthLoginUtils();

    public interface OnPreLoginCallBackListener {
        void onSuccess();

        void onFail();
    }

    public static AuthLoginUtils obtain() {
        return INSTANCE;
    }

    /**
     * context is not read, and a null listener makes the call do nothing.
     */
    public static void preLogin(Context context, OnPreLoginCallBackListener listener) {
        if (listener != null) {
            listener.onFail();
        }
    }
}
