package com.syretra.lanrenjob.server;

import static com.syretra.lanrenjob.server.Request.auth;
import static com.syretra.lanrenjob.server.Request.fail;
import static com.syretra.lanrenjob.server.Request.ok;
import static com.syretra.lanrenjob.server.Request.reply;
import static com.syretra.lanrenjob.server.State.i;
import static com.syretra.lanrenjob.server.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-ups (status 1 已报名, 2 已录用, 0 已取消), paid sign-ups through orders, and the asks
 * (push invitations: is_signup 0 open, 1 signed, -1 refused, 2 full).
 */
final class SignRoutes {
    private SignRoutes() {
    }

    static void register(Map<String, StubServer.Route> m, State s) {
        m.put("signup/addsign", auth(r -> addSign(s, r)));
        m.put("signup/contract", auth(r -> {
            JsonObject sign = ownSignup(s, r);
            if (sign == null) {
                return fail("报名记录不存在");
            }
            JsonObject job = s.job(i(sign, "job_id"));
            JsonObject shop = s.shopOf(job);
            JsonObject data = new JsonObject();
            data.add("signup_id", sign.get("id"));
            data.add("job_id", sign.get("job_id"));
            data.addProperty("title", s(job, "title"));
            data.addProperty("redirect_type", i(job, "redirect_type"));
            data.addProperty("type", i(shop, "contract_type"));
            data.addProperty("contract", s(shop, "contract"));
            data.addProperty("shop_name", s(shop, "name"));
            data.addProperty("im_user", s(shop, "im_user"));
            return ok(data, "ok");
        }));
        m.put("signup/signlist", auth(r -> {
            int type = r.num("type", -1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sign : s.t("signups")) {
                if (i(sign, "user_id") == r.userId() && (type == -1 || i(sign, "status") == type)) {
                    JsonObject job = s.job(i(sign, "job_id"));
                    JsonObject row = State.pick(sign, "id", "job_id", "status", "addtime");
                    row.addProperty("status_name", statusName(i(sign, "status")));
                    row.addProperty("title", s(job, "title"));
                    row.addProperty("price", s(job, "price"));
                    row.addProperty("per", s(job, "per"));
                    row.addProperty("redirect_type", i(job, "redirect_type"));
                    row.addProperty("shop_name", s(s.shopOf(job), "name"));
                    rows.add(0, row);
                }
            }
            return r.pageOf(rows, "暂无报名记录");
        }));
        m.put("signup/signcancel", auth(r -> {
            JsonObject sign = ownSignup(s, r);
            if (sign == null) {
                return fail("报名记录不存在");
            }
            if (i(sign, "status") != 1) {
                return fail("当前状态不能取消报名");
            }
            sign.addProperty("status", 0);
            return ok(State.pick(sign, "id", "status"), "已取消报名");
        }));
        m.put("signup/paycheck", auth(r -> {
            JsonObject refused = payRefusal(s, r);
            if (refused != null) {
                return refused;
            }
            JsonObject job = s.job(r.num("id", 0));
            JsonObject data = State.pick(job, "pay_money");
            data.add("job_id", job.get("id"));
            return ok(data, "验证通过");
        }));
        m.put("pay/job", auth(r -> payJob(s, r)));
        m.put("signup/payresult", auth(r -> {
            JsonObject order = null;
            for (JsonObject o : s.t("orders")) {
                if (i(o, "user_id") == r.userId() && i(o, "job_id") == r.num("id", 0)) {
                    order = o;
                }
            }
            if (order == null) {
                return fail("未找到订单");
            }
            if (i(order, "paid") != 1) {
                return fail("订单未支付");
            }
            JsonObject data = new JsonObject();
            data.add("id", order.get("signup_id"));
            data.add("signup_id", order.get("signup_id"));
            data.add("job_id", order.get("job_id"));
            data.add("order_no", order.get("order_no"));
            data.addProperty("redirect_type", i(s.job(i(order, "job_id")), "redirect_type"));
            return ok(data, "报名成功");
        }));
        // Also without a token (AskActivity opened from a push while logged out); with one, own asks only.
        m.put("push/getaskdetail", r -> {
            JsonObject ask = r.user == null ? s.byId("asks", r.num("id", 0)) : ownAsk(s, r);
            if (ask == null) {
                return fail("邀请不存在");
            }
            ask.addProperty("is_read", 1);
            return ok(askRow(s, ask, true), "ok");
        });
        m.put("push/refuseask", auth(r -> {
            JsonObject ask = ownAsk(s, r);
            if (ask == null) {
                return fail("邀请不存在");
            }
            if (i(ask, "is_signup") != 0) {
                return fail("该邀请已处理");
            }
            ask.addProperty("is_signup", -1);
            ask.addProperty("is_read", 1);
            return ok(State.pick(ask, "id", "is_signup"), "已拒绝");
        }));
        m.put("push/askunread", auth(r -> {
            int count = 0;
            for (JsonObject a : s.t("asks")) {
                if (i(a, "user_id") == r.userId() && i(a, "is_read") == 0) {
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return ok(data, "ok");
        }));
        m.put("push/asklist", auth(r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.t("asks")) {
                if (i(a, "user_id") == r.userId()) {
                    rows.add(askRow(s, a, false));
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("addtime").getAsLong()).reversed());
            return r.pageOf(rows, "暂无邀请");
        }));
    }

    private static JsonObject addSign(State s, Request r) {
        JsonObject job = s.job(r.num("id", 0));
        if (job == null) {
            return fail("岗位不存在");
        }
        if (i(job, "is_pay") == 1) {
            return fail("该岗位需支付报名");
        }
        if (activeSignup(s, r.userId(), i(job, "id")) != null) {
            return fail("您已报名该岗位");
        }
        JsonArray missing = State.missingResume(r.user);
        if (!missing.isEmpty()) {
            JsonObject data = new JsonObject();
            data.add("missing", missing);
            return reply(2, "请先完善简历", data);
        }
        if (isFull(s, job)) {
            return fail("报名人数已满");
        }
        JsonObject sign = newSignup(s, r.userId(), i(job, "id"));
        JsonObject ask = s.byId("asks", r.num("ask_log_id", 0));
        if (ask != null && i(ask, "user_id") == r.userId()) {
            sign.add("ask_log_id", ask.get("id"));
            ask.addProperty("is_signup", 1);
            ask.addProperty("is_read", 1);
        }
        JsonObject data = new JsonObject();
        data.add("signup_id", sign.get("id"));
        data.add("job_id", job.get("id"));
        data.addProperty("redirect_type", i(job, "redirect_type"));
        return ok(data, "报名成功");
    }

    /** Why a paid sign-up for job "id" can't go ahead, as the reply; null when it can. */
    private static JsonObject payRefusal(State s, Request r) {
        JsonObject job = s.job(r.num("id", 0));
        if (job == null) {
            return fail("岗位不存在");
        }
        if (i(job, "is_pay") != 1) {
            return fail("该岗位无需支付");
        }
        if (activeSignup(s, r.userId(), i(job, "id")) != null) {
            return fail("您已报名该岗位");
        }
        if (!State.missingResume(r.user).isEmpty()) {
            return fail("请先完善简历（姓名、性别、年龄）");
        }
        if (isFull(s, job)) {
            return fail("报名人数已满");
        }
        return null;
    }

    private static JsonObject payJob(State s, Request r) {
        JsonObject refused = payRefusal(s, r);
        if (refused != null) {
            return refused;
        }
        String payType = r.str("pay_type");
        if (!payType.equals("alipay") && !payType.equals("wxpay")) {
            return fail("不支持的支付方式");
        }
        JsonObject job = s.job(r.num("id", 0));
        JsonObject order = new JsonObject();
        order.addProperty("user_id", r.userId());
        order.add("job_id", job.get("id"));
        order.addProperty("money", s(job, "pay_money"));
        order.addProperty("pay_type", payType);
        order.addProperty("paid", 0);
        order.addProperty("addtime", State.now());
        s.insert("orders", order);
        String orderNo = String.format("LR%08d", i(order, "id"));
        order.addProperty("order_no", orderNo);
        if (payType.equals("alipay")) {
            // Unlike a real Alipay app order string, which must carry the merchant's app id and an
            // RSA signature over its fields, this one carries fixed app_id and sign values, so no
            // Alipay client would accept it. The order stays unpaid until markPaid is called.
            String orderString = "app_id=stub&out_trade_no=" + orderNo + "&total_amount=" + s(job, "pay_money")
                    + "&subject=报名费-" + s(job, "title") + "&sign=stub";
            return ok(orderString, "ok");
        }
        // Unlike a real WeChat Pay prepay reply, these fields have a fixed appId and partnerId and
        // a sign taken from String.hashCode rather than computed with the merchant key. The WeChat
        // SDK would therefore reject the request, and the order is settled only through markPaid.
        JsonObject wx = new JsonObject();
        wx.addProperty("appId", "wxstub");
        wx.addProperty("partnerId", "stubpartner");
        wx.addProperty("prepayId", "wx" + orderNo);
        wx.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", Integer.toHexString((orderNo + s(wx, "nonceStr") + s(wx, "timeStamp")).hashCode()));
        wx.addProperty("order_no", orderNo);
        return ok(wx, "ok");
    }

    /** Test hook behind StubServer.markPaid. */
    static boolean markPaid(State s, String orderNo) {
        for (JsonObject o : s.t("orders")) {
            if (s(o, "order_no").equals(orderNo)) {
                if (i(o, "paid") != 1) {
                    o.addProperty("paid", 1);
                    JsonObject sign = activeSignup(s, i(o, "user_id"), i(o, "job_id"));
                    if (sign == null) {
                        sign = newSignup(s, i(o, "user_id"), i(o, "job_id"));
                    }
                    sign.addProperty("order_no", orderNo);
                    o.add("signup_id", sign.get("id"));
                }
                return true;
            }
        }
        return false;
    }

    private static JsonObject newSignup(State s, int userId, int jobId) {
        JsonObject sign = new JsonObject();
        sign.addProperty("user_id", userId);
        sign.addProperty("job_id", jobId);
        sign.addProperty("status", 1);
        sign.addProperty("addtime", State.now());
        return s.insert("signups", sign);
    }

    /** The user's sign-up (status 1 or 2) for the job, or null. */
    static JsonObject activeSignup(State s, int userId, int jobId) {
        for (JsonObject sign : s.t("signups")) {
            if (i(sign, "user_id") == userId && i(sign, "job_id") == jobId && i(sign, "status") != 0) {
                return sign;
            }
        }
        return null;
    }

    static int activeSignups(State s, int jobId) {
        int n = 0;
        for (JsonObject sign : s.t("signups")) {
            if (i(sign, "job_id") == jobId && i(sign, "status") != 0) {
                n++;
            }
        }
        return n;
    }

    private static boolean isFull(State s, JsonObject job) {
        return i(job, "person") > 0 && activeSignups(s, i(job, "id")) >= i(job, "person");
    }

    static String statusName(int status) {
        return status == 1 ? "已报名" : status == 2 ? "已录用" : "已取消";
    }

    private static JsonObject ownSignup(State s, Request r) {
        JsonObject sign = s.byId("signups", r.num("id", 0));
        return sign != null && i(sign, "user_id") == r.userId() ? sign : null;
    }

    private static JsonObject ownAsk(State s, Request r) {
        JsonObject ask = s.byId("asks", r.num("id", 0));
        return ask != null && i(ask, "user_id") == r.userId() ? ask : null;
    }

    private static JsonObject askRow(State s, JsonObject ask, boolean withContent) {
        JsonObject job = s.job(i(ask, "job_id"));
        JsonObject shop = s.shopOf(job);
        JsonObject o = State.pick(ask, "id", "job_id", "msg", "addtime", "is_read");
        int state = i(ask, "is_signup");
        if (state == 0 && activeSignup(s, i(ask, "user_id"), i(job, "id")) != null) {
            state = 1;
        } else if (state == 0 && isFull(s, job)) {
            state = 2;
        }
        o.addProperty("is_signup", state);
        o.addProperty("title", s(job, "title"));
        o.addProperty("job_title", s(job, "title"));
        o.addProperty("price", s(job, "price"));
        o.addProperty("per", s(job, "per"));
        o.addProperty("shop_name", s(shop, "name"));
        o.addProperty("avatar", s(shop, "logo"));
        if (withContent) {
            o.addProperty("content", s(job, "content"));
        }
        return o;
    }
}
