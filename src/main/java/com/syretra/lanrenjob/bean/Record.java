/*
 * Wraps a Gson JsonObject as a key-value record. set turns any value into a JSON tree and stores
 * JsonNull for null. getStr gives a primitive as its string, anything else as JSON text, and a
 * missing or null key as an empty string. The number getters parse that string as a double and
 * narrow it, giving null when parsing fails.
 */
package com.syretra.lanrenjob.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Set;

/**
 * A JSON object read and written by key: request parameters and server replies. set returns this
 * so calls can be chained. A nested object or array reads back as its JSON text.
 */
public class Record {

    private static final Gson GSON = new Gson();

    private final JsonObject json;

    public Record() {
        this(new JsonObject());
    }

    /**
     * The object is kept, not copied, so changes through this Record and through the caller's
     * reference affect the same data.
     */
    public Record(JsonObject json) {
        this.json = json;
    }

    public Record set(String key, Object value) {
        json.add(key, value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value));
        return this;
    }

    public Set<String> keySet() {
        return json.keySet();
    }

    /**
     * "" when absent or null.
     */
    public String getStr(String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        // e.g. a number 12 gives "12", and a nested {"a":1} gives that JSON text.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Null when absent or not a number; "12" and 12.0 both give 12.
     */
    public Integer getInt(String key) {
        Double d = number(key);
        // Narrowing truncates toward zero: "12.9" gives 12.
        return d == null ? null : d.intValue();
    }

    public Long getLong(String key) {
        Double d = number(key);
        return d == null ? null : d.longValue();
    }

    public Float getFloat(String key) {
        Double d = number(key);
        return d == null ? null : d.floatValue();
    }

    private Double number(String key) {
        try {
            // A missing key reads as an empty string, which Double.valueOf rejects, so it returns
            // null like any other non-number.
            return Double.valueOf(getStr(key).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
