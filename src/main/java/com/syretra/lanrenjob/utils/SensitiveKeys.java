/*
 * Holds a fixed set of preference key names treated as sensitive: tokens, cached user info, device
 * identifiers, IP, location, resume region and push id. isSensitive answers exact, case-sensitive
 * membership, and all() hands out a copy of the set.
 */
package com.syretra.lanrenjob.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class SensitiveKeys {
    /**
     * The sixteen names here are separate literals from the constants below, so adding a key means
     * updating both places.
     */
    private static final Set<String> SENSITIVE = new HashSet<>(Arrays.asList(
            "userToken",
            "CacheUserInfo",
            "CACHE_OAID",
            "CACHE_ANDROID_ID",
            "CACHE_ANDROIDID",
            "CACHE_IP",
            "IP_CITY",
            "LOCATION_LNG",
            "LOCATION_LAT",
            "LOCAL_LONGITUDE",
            "LOCAL_LATITUDE",
            "pushCid",
            "resume_province",
            "resume_city",
            "CACHE_IMEI",
            "ip"
    ));

    public static final String USER_TOKEN = "userToken";
    public static final String CACHE_USER_INFO = "CacheUserInfo";
    public static final String CACHE_OAID = "CACHE_OAID";
    public static final String CACHE_ANDROID_ID = "CACHE_ANDROID_ID";
    public static final String CACHE_ANDROIDID = "CACHE_ANDROIDID";
    public static final String CACHE_IP = "CACHE_IP";
    public static final String IP_CITY = "IP_CITY";
    public static final String LOCATION_LNG = "LOCATION_LNG";
    public static final String LOCATION_LAT = "LOCATION_LAT";
    public static final String LOCAL_LONGITUDE = "LOCAL_LONGITUDE";
    public static final String LOCAL_LATITUDE = "LOCAL_LATITUDE";
    public static final String PUSH_CID = "pushCid";
    public static final String RESUME_PROVINCE = "resume_province";
    public static final String RESUME_CITY = "resume_city";
    public static final String CACHE_IMEI = "CACHE_IMEI";
    public static final String IP = "ip";

    private SensitiveKeys() {
    }

    /**
     * Returns false for null instead of consulting the set; matching is exact, so "ip" is
     * sensitive but "IP" or "cache_ip" is not.
     */
    public static boolean isSensitive(String key) {
        return key != null && SENSITIVE.contains(key);
    }

    /**
     * A new set is returned each time, so callers can change it without affecting isSensitive.
     */
    public static Set<String> all() {
        return new HashSet<>(SENSITIVE);
    }
}
