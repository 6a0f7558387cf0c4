package com.syretra.lanrenjob.server;

import static com.syretra.lanrenjob.server.Request.auth;
import static com.syretra.lanrenjob.server.Request.fail;
import static com.syretra.lanrenjob.server.Request.ok;
import static com.syretra.lanrenjob.server.State.d;
import static com.syretra.lanrenjob.server.State.i;
import static com.syretra.lanrenjob.server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.ToIntFunction;

/** Jobs: the list with its filters, the detail, specials and favourites. */
final class JobRoutes {
    private JobRoutes() {
    }

    static void register(Map<String, StubServer.Route> m, State s) {
        m.put("job/index", r -> index(s, r));
        m.put("job/detail", r -> detail(s, r));
        m.put("jobspecial/share", r -> {
            JsonObject sp = s.byId("specials", r.num("special_id", 0));
            if (sp == null) {
                return fail("专题不存在");
            }
            JsonObject data = sp.deepCopy();
            data.addProperty("share_url", s.base + "page/special?id=" + i(sp, "id"));
            return ok(data, "ok");
        });
        m.put("jobspecial/open", r -> {
            JsonObject sp = s.byId("specials", r.num("special_id", 0));
            if (sp == null) {
                return fail("专题不存在");
            }
            sp.addProperty("opens", i(sp, "opens") + 1);
            return ok(State.pick(sp, "id", "opens"), "ok");
        });
        m.put("favorite/add", auth(r -> {
            JsonObject job = s.job(jobIdParam(r));
            if (job == null) {
                return fail("岗位不存在");
            }
            if (favorite(s, r.userId(), i(job, "id")) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", r.userId());
                f.addProperty("job_id", i(job, "id"));
                f.addProperty("addtime", State.now());
                s.insert("favorites", f);
            }
            return ok(favState(1), "收藏成功");
        }));
        m.put("favorite/del", auth(r -> {
            JsonObject f = favorite(s, r.userId(), jobIdParam(r));
            if (f != null) {
                s.t("favorites").remove(f);
            }
            return ok(favState(0), "已取消收藏");
        }));
        m.put("favorite/index", auth(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.t("favorites")) {
                JsonObject job = s.job(i(f, "job_id"));
                if (i(f, "user_id") == r.userId() && job != null) {
                    JsonObject row = State.pick(job, "title", "price", "per", "tag", "is_pay", "type", "address");
                    row.add("id", f.get("id"));
                    row.add("job_id", job.get("id"));
                    row.addProperty("shop_name", s(s.shopOf(job), "name"));
                    row.add("addtime", f.get("addtime"));
                    rows.add(0, row);
                }
            }
            return r.pageOf(rows, "暂无收藏");
        }));
    }

    /**
     * Filters: cid, special_id, shop_id (0 or empty = any), keyword (in title or tag),
     * city (else ip_city; empty = any city; online jobs, type 1, match every city), flag ("" and
     * "b" = all, "near" = all nearest first, other = jobs whose flags hold it). Order: the city's
     * jobs newest first, then online ones (status 2 when the city has none of its own); "near" by distance; a job_random above 0 shuffles with that seed (same seed, same
     * order, so pages stay apart).
     */
    private static JsonObject index(State s, Request r) {
        int cid = r.num("cid", 0);
        int special = r.num("special_id", 0);
        int shop = r.num("shop_id", 0);
        String keyword = r.str("keyword");
        String flag = r.str("flag");
        String city = r.str("city").isEmpty() ? r.str("ip_city") : r.str("city");
        double lng = r.dbl("lng", 0);
        double lat = r.dbl("lat", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject j : s.t("jobs")) {
            boolean match = (cid == 0 || i(j, "cid") == cid)
                    && (special == 0 || State.contains(j, "specials", String.valueOf(special)))
                    && (shop == 0 || i(j, "shop_id") == shop)
                    && (keyword.isEmpty() || (s(j, "title") + "," + s(j, "tag")).contains(keyword))
                    && (city.isEmpty() || i(j, "type") == 1 || sameCity(city, s(j, "city")))
                    && (flag.isEmpty() || flag.equals("b") || flag.equals("near") || State.contains(j, "flags", flag));
            if (match) {
                rows.add(row(s, j, lng, lat));
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> i(o, "type")).thenComparing(o -> -i(o, "id")));
        if (flag.equals("near")) {
            rows.sort(Comparator.comparingDouble(o -> d(o, "distance") > 0 ? d(o, "distance") : Double.MAX_VALUE));
        } else if (r.num("job_random", 0) > 0) {
            Collections.shuffle(rows, new Random(r.num("job_random", 0)));
        }
        JsonObject page = r.pageOf(rows, "暂无更多岗位");
        // a city without jobs of its own gets only online ones: status 2, so the app says so
        if (!city.isEmpty() && i(page, "status") == 1 && rows.stream().allMatch(o -> i(o, "type") == 1)) {
            page.addProperty("status", 2);
        }
        return page;
    }

    /** A list row of a job. */
    static JsonObject row(State s, JsonObject j, double lng, double lat) {
        JsonObject o = State.pick(j, "id", "title", "price", "per", "tag", "address", "type", "is_pay", "cid", "city", "hits");
        JsonObject shop = s.shopOf(j);
        o.addProperty("shop_name", s(shop, "name"));
        o.addProperty("real_type", i(shop, "real_type"));
        o.addProperty("distance", distance(lng, lat, d(j, "lng"), d(j, "lat")));
        return o;
    }

    private static JsonObject detail(State s, Request r) {
        JsonObject j = s.job(r.num("id", 0));
        if (j == null) {
            return fail("岗位不存在");
        }
        j.addProperty("hits", i(j, "hits") + 1);
        JsonObject data = j.deepCopy();
        JsonObject shop = s.shopOf(j);
        data.addProperty("shop_name", s(shop, "name"));
        data.addProperty("shop_logo", s(shop, "logo"));
        data.addProperty("real_type", i(shop, "real_type"));
        data.addProperty("real_type_name", s(shop, "real_type_name"));
        data.addProperty("price_text", State.priceText(j));
        data.addProperty("distance", distance(r.dbl("lng", 0), r.dbl("lat", 0), d(j, "lng"), d(j, "lat")));
        data.addProperty("signup_count", SignRoutes.activeSignups(s, i(j, "id")));
        int uid = r.user == null ? 0 : r.userId();
        data.addProperty("is_signup", SignRoutes.activeSignup(s, uid, i(j, "id")) != null ? 1 : 0);
        data.addProperty("is_favorite", favorite(s, uid, i(j, "id")) != null ? 1 : 0);
        // recommended, at most 5: other jobs of the same category and city, of the same category,
        // then of the same city
        JsonArray rec = new JsonArray();
        ToIntFunction<JsonObject> gap = o -> (i(o, "cid") == i(j, "cid") ? 0 : 2) + (s(o, "city").equals(s(j, "city")) ? 0 : 1);
        List<JsonObject> pool = new ArrayList<>();
        s.t("jobs").stream().filter(o -> o != j && gap.applyAsInt(o) < 3)
                .sorted(Comparator.comparingInt(gap)).forEach(pool::add);
        for (JsonObject o : pool.subList(0, Math.min(5, pool.size()))) {
            JsonObject item = State.pick(o, "id", "title", "price", "per", "is_pay");
            item.addProperty("tip", State.priceText(o));
            rec.add(item);
        }
        data.add("recommend", rec);
        return ok(data, "ok");
    }

    /** Straight-line km, one decimal; 0 when either point is unknown. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        if ((lng1 == 0 && lat1 == 0) || (lng2 == 0 && lat2 == 0)) {
            return 0;
        }
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        double km = 2 * 6371 * Math.asin(Math.sqrt(a));
        return Math.max(0.1, Math.round(km * 10) / 10.0);
    }

    /** "杭州" and "杭州市" are the same city. */
    static boolean sameCity(String a, String b) {
        return a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    private static int jobIdParam(Request r) {
        return r.num("id", r.num("job_id", 0));
    }

    private static JsonObject favorite(State s, int userId, int jobId) {
        for (JsonObject f : s.t("favorites")) {
            if (i(f, "user_id") == userId && i(f, "job_id") == jobId) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject favState(int on) {
        JsonObject o = new JsonObject();
        o.addProperty("is_favorite", on);
        return o;
    }
}
