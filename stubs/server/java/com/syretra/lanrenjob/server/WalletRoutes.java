package com.syretra.lanrenjob.server;

import static com.syretra.lanrenjob.server.Request.auth;
import static com.syretra.lanrenjob.server.Request.fail;
import static com.syretra.lanrenjob.server.Request.ok;
import static com.syretra.lanrenjob.server.State.i;
import static com.syretra.lanrenjob.server.State.s;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Coin records, the balance (users.money) and withdrawals (status 0 审核中, 1 已到账, 2 已驳回). */
final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(Map<String, StubServer.Route> m, State s) {
        m.put("wallet/coinlist", auth(r -> r.pageOf(own(s, "coins", r), "暂无金币记录")));
        m.put("wallet/cashlist", auth(r -> {
            List<JsonObject> rows = own(s, "cash", r);
            rows.replaceAll(c -> {
                JsonObject o = c.deepCopy();
                o.addProperty("status_name", i(c, "status") == 0 ? "审核中" : i(c, "status") == 1 ? "已到账" : "已驳回");
                return o;
            });
            return r.pageOf(rows, "暂无提现记录");
        }));
        m.put("wallet/cash", auth(r -> {
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("money"));
            } catch (NumberFormatException e) {
                return fail("请输入正确的提现金额");
            }
            if (amount.signum() <= 0 || amount.scale() > 2) {
                return fail("请输入正确的提现金额");
            }
            BigDecimal balance = new BigDecimal(s(r.user, "money").isEmpty() ? "0" : s(r.user, "money"));
            if (amount.compareTo(balance) > 0) {
                return fail("余额不足");
            }
            String left = balance.subtract(amount).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
            r.user.addProperty("money", left);
            JsonObject c = new JsonObject();
            c.addProperty("user_id", r.userId());
            c.addProperty("title", "余额提现");
            c.addProperty("money", amount.setScale(2, RoundingMode.UNNECESSARY).toPlainString());
            c.addProperty("addtime", State.now());
            c.addProperty("donetime", "");
            c.addProperty("status", 0);
            s.insert("cash", c);
            JsonObject data = new JsonObject();
            data.addProperty("money", left);
            data.add("cash_id", c.get("id"));
            return ok(data, "提现申请已提交");
        }));
    }

    /** The user's rows of a table, newest first. */
    private static List<JsonObject> own(State s, String table, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.t(table)) {
            if (i(o, "user_id") == r.userId()) {
                rows.add(0, o);
            }
        }
        return rows;
    }
}
