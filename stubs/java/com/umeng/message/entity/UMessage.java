/**
 * Stand-in for the Umeng push SDK's UMessage (not served by a registry): a push message, kept as
 * the JSON object it arrived as.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        // Unlike the SDK's, parses no fields.
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
