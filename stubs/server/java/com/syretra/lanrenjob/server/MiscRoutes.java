package com.syretra.lanrenjob.server;

import static com.syretra.lanrenjob.server.Request.auth;
import static com.syretra.lanrenjob.server.Request.fail;
import static com.syretra.lanrenjob.server.Request.ok;
import static com.syretra.lanrenjob.server.Request.reply;
import static com.syretra.lanrenjob.server.State.i;
import static com.syretra.lanrenjob.server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/** Settings, banners, IP and city, device uploads, news, service accounts, chat signature, insurance offers. */
final class MiscRoutes {
    private MiscRoutes() {
    }

    static void register(Map<String, StubServer.Route> m, State s) {
        m.put("index/tabshow", r -> {
            int on = i(s.settings, "tabshow");
            return reply(on, on == 1 ? "ok" : "关闭", State.pick(s.settings, "tabshow"));
        });
        m.put("abill/index", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject b : s.t("banners")) {
                if (s(b, "code").equals(r.str("code"))) {
                    rows.add(State.pick(b, "id", "picurl", "linkurl", "flag", "param"));
                }
            }
            return rows.isEmpty() ? reply(0, "暂无广告", rows) : ok(rows, "ok");
        });
        m.put("abill/addhits", r -> {
            JsonObject b = s.byId("banners", r.num("id", 0));
            if (b == null) {
                return fail("广告不存在");
            }
            b.addProperty("hits", i(b, "hits") + 1);
            return ok(State.pick(b, "id", "hits"), "ok");
        });
        m.put("ip", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("ip", r.ip);
            return ok(data, "ok");
        });
        m.put("area/iptocity", r -> {
            String ip = r.str("ip").isEmpty() ? r.ip : r.str("ip");
            for (JsonObject c : s.t("iptocity")) {
                if (s(c, "ip").equals(ip)) {
                    return ok(c.deepCopy(), "ok");
                }
            }
            return fail("未能识别IP所在城市");
        });
        m.put("device/upload", r -> {
            if (r.str("type").isEmpty()) {
                return fail("缺少type");
            }
            JsonObject d = new JsonObject();
            r.params.forEach(d::addProperty);
            d.addProperty("user_id", String.valueOf(r.user == null ? 0 : r.userId()));
            d.addProperty("ip", r.ip);
            d.addProperty("addtime", State.now());
            s.t("devices").add(d);
            return ok(new JsonObject(), "ok");
        });
        m.put("news/detail", r -> {
            JsonObject n = s.byId("news", r.num("id", 0));
            if (n == null) {
                return fail("公告不存在");
            }
            n.addProperty("hits", i(n, "hits") + 1);
            return ok(n.deepCopy(), "ok");
        });
        m.put("index/kefu", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("kefu", s(s.settings, "kefu"));
            data.addProperty("title", "在线客服");
            return ok(data, "ok");
        });
        m.put("index/salekefu", auth(r -> {
            JsonObject data = new JsonObject();
            data.addProperty("kefu", s(s.settings, "salekefu_account"));
            return i(s.settings, "salekefu") == 1 ? ok(data, "ok") : reply(0, "请填写预留信息", new JsonObject());
        }));
        m.put("tim/usersig", auth(r -> {
            JsonObject data = new JsonObject();
            data.addProperty("sdkappid", i(s.settings, "im_sdkappid"));
            data.addProperty("user_id", s(r.user, "im_user"));
            data.addProperty("usersig", sha256(s(s.settings, "im_sdkappid") + ":" + s(r.user, "im_user")
                    + ":" + s(s.settings, "im_secret")));
            return ok(data, "ok");
        }));
        m.put("partbaoxian/detail", r -> baoxian(s, r, "1"));
        m.put("partbaoxian/detail2", r -> baoxian(s, r, "2"));
        m.put("partbaoxian/addhits", r -> {
            String key = r.str("guid") + "|" + r.num("type", 0);
            s.baoxianHits.merge(key, 1, Integer::sum);
            JsonObject data = new JsonObject();
            data.addProperty("hits", s.baoxianHits.get(key));
            return ok(data, "ok");
        });
    }

    /** The insurance offer of that type (settings.baoxian), its link carrying the job id. */
    private static JsonObject baoxian(State s, Request r, String type) {
        JsonObject offer = s.settings.getAsJsonObject("baoxian").getAsJsonObject(type).deepCopy();
        offer.addProperty("linkurl", s(offer, "linkurl") + "?job_id=" + r.num("job_id", 0));
        offer.addProperty("type", Integer.parseInt(type));
        offer.addProperty("job_id", r.num("job_id", 0));
        return ok(offer, "ok");
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
