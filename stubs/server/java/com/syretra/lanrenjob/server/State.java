package com.syretra.lanrenjob.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's memory: tables of JSON rows (jobs, shops, users, signups, ...) seeded from
 * /stub-data.json, where "{base}" becomes this server's base URL, plus tokens, SMS codes and
 * counters. Callers hold the lock (StubServer synchronizes on this object).
 */
final class State {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final String base;
    final JsonObject settings;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();        // token -> user id
    final Map<String, String> smsCodes = new HashMap<>();       // phone -> last code
    final Map<String, Integer> baoxianHits = new HashMap<>();   // guid|type -> count
    final Map<String, Integer> gexing = new HashMap<>();        // push cid -> is_gexing

    State(String base) {
        this.base = base;
        String text;
        try (InputStream in = State.class.getResourceAsStream("/stub-data.json")) {
            if (in == null) {
                throw new IllegalStateException("stub server: /stub-data.json is not on the classpath");
            }
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject root = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        settings = root.getAsJsonObject("settings");
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = t(e.getKey());
                e.getValue().getAsJsonArray().forEach(x -> rows.add(x.getAsJsonObject()));
            }
        }
    }

    /** A table by name; an unknown name gives a new empty table. */
    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject byId(String table, int id) {
        for (JsonObject o : t(table)) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    /** Adds the row with the next free id and returns it. */
    JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject o : t(table)) {
            max = Math.max(max, i(o, "id"));
        }
        row.addProperty("id", max + 1);
        t(table).add(row);
        return row;
    }

    JsonObject userByTel(String tel) {
        for (JsonObject u : t("users")) {
            if (s(u, "tel").equals(tel)) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByToken(String token) {
        Integer id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(user, "id"));
        return token;
    }

    JsonObject job(int id) {
        return byId("jobs", id);
    }

    JsonObject shopOf(JsonObject job) {
        JsonObject shop = byId("shops", i(job, "shop_id"));
        return shop == null ? new JsonObject() : shop;
    }

    /** The resume fields required for signing up that the user has left empty. */
    static JsonArray missingResume(JsonObject user) {
        JsonArray missing = new JsonArray();
        JsonObject resume = user.getAsJsonObject("resume");
        for (String k : new String[]{"name", "sex", "age"}) {
            if (resume == null || s(resume, k).isEmpty()) {
                missing.add(k);
            }
        }
        return missing;
    }

    /** "150元/天", or "面议" as it stands. */
    static String priceText(JsonObject job) {
        String price = s(job, "price");
        return "面议".equals(price) ? price : price + "元/" + s(job, "per");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean contains(JsonObject o, String arrayKey, String value) {
        JsonElement a = o.get(arrayKey);
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A copy holding only the given keys. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }
}
