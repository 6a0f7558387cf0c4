/*
 * Holds a constant flag for remote feature control and a check on a server config Record.
 */
package com.syretra.lanrenjob.config;

import com.syretra.lanrenjob.bean.Record;

public final class FeatureConfig {

    public static final boolean REMOTE_FEATURE_CONTROL = true;

    private FeatureConfig() {
    }

    public static boolean isTabShowEnabled(Record config) {
        // Calling equals on Integer 1 gives false for a null getInt result instead of failing on
        // unboxing.
        return config != null && Integer.valueOf(1).equals(config.getInt("status"));
    }
}
