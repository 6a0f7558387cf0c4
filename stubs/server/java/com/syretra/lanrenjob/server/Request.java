package com.syretra.lanrenjob.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One call: its params (query string and form body), the caller's address and the user of its
 * "token" header (null when absent or unknown); and the builders of the {status, msg, data} reply.
 */
final class Request {
    final String path;
    final String ip;
    final Map<String, String> params = new LinkedHashMap<>();
    final JsonObject user;

    Request(State state, HttpExchange ex, String path, String body) {
        this.path = path;
        this.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        parse(ex.getRequestURI().getRawQuery());
        parse(body);
        this.user = state.userByToken(ex.getRequestHeaders().getFirst("token"));
    }

    private void parse(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    String str(String k) {
        return params.getOrDefault(k, "").trim();
    }

    /** An int param; "12" and "12.0" both give 12, anything else the default. */
    int num(String k, int def) {
        return (int) dbl(k, def);
    }

    double dbl(String k, double def) {
        try {
            return Double.parseDouble(str(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int userId() {
        return State.i(user, "id");
    }

    /** Page "page" (from 1) of "num" rows (default 10): status 1 with the rows, 0 when it is empty. */
    JsonObject pageOf(List<JsonObject> rows, String emptyMsg) {
        int page = Math.max(1, num("page", 1));
        int size = Math.max(1, Math.min(50, num("num", 10)));
        int from = (page - 1) * size;
        if (from >= rows.size()) {
            return reply(0, emptyMsg, new JsonArray());
        }
        int to = Math.min(rows.size(), from + size);
        JsonArray out = new JsonArray();
        rows.subList(from, to).forEach(out::add);
        return reply(1, to < rows.size() ? "上拉加载更多" : "没有更多了", out);
    }

    static JsonObject reply(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : State.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok(Object data, String msg) {
        return reply(1, msg, data);
    }

    static JsonObject fail(String msg) {
        return reply(0, msg, new JsonObject());
    }

    static JsonObject needLogin() {
        return reply(-1, "请先登录", new JsonObject());
    }

    /** Wraps a route that needs a logged-in user: status -1 without one. */
    static StubServer.Route auth(StubServer.Route route) {
        return r -> r.user == null ? needLogin() : route.handle(r);
    }
}
