/*
 * Gives the app a random identifier that is stored in MMKVUtils on first use.
 */
package com.syretra.lanrenjob.utils;

import java.util.UUID;

public class UUIDUtils {

    private static final String KEY = "GUID";

    /**
     * Made once per install and kept.
     */
    public static String getGUID() {
        String guid = MMKVUtils.getString(KEY, "");
        if (guid.isEmpty()) {
            // A random UUID with its dashes removed, giving 32 hex characters. It is regenerated
            // only if the stored value is missing or empty.
            guid = UUID.randomUUID().toString().replace("-", "");
            MMKVUtils.put(KEY, guid);
        }
        return guid;
    }
}
