/*
 * Keeps login state and privacy consent in MMKVUtils. A missing token reads as the empty string,
 * and missing consent reads as false.
 */
package com.syretra.lanrenjob.utils;

/**
 * The login token and the privacy consent, kept in MMKVUtils.
 */
public class TokenUtils {

    private static final String PRIVACY_KEY = "isAgreePrivacy";

    public static boolean hasLogin() {
        // An empty stored token counts the same as no token.
        return !getToken().isEmpty();
    }

    public static String getToken() {
        return MMKVUtils.getString(SensitiveKeys.USER_TOKEN, "");
    }

    public static boolean isAgreePrivacy() {
        return MMKVUtils.getBoolean(PRIVACY_KEY, false);
    }

    public static void setIsAgreePrivacy(boolean agree) {
        MMKVUtils.put(PRIVACY_KEY, agree);
    }
}
