package com.syretra.lanrenjob.server;

import static com.syretra.lanrenjob.server.Request.auth;
import static com.syretra.lanrenjob.server.Request.fail;
import static com.syretra.lanrenjob.server.Request.ok;
import static com.syretra.lanrenjob.server.State.s;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/** Login, SMS codes, password reset, the user's profile and resume, the 个性化 setting. */
final class UserRoutes {
    static final String PHONE = "^1[3-9]\\d{9}$";
    static final String PASSWORD = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]{8,18}$";
    static final String[] RESUME_FIELDS = {"name", "sex", "age", "school", "province", "city"};
    private static final Random RANDOM = new Random();

    private UserRoutes() {
    }

    static void register(Map<String, StubServer.Route> m, State s) {
        m.put("login/index", r -> {
            JsonObject u = s.userByTel(r.str("tel"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!s(u, "pwd").equals(r.str("pwd"))) {
                return fail("密码错误");
            }
            JsonObject data = info(u);
            data.addProperty("token", s.issueToken(u));
            return ok(data, "登录成功");
        });
        m.put("index/sendsms", r -> {
            String tel = r.str("tel");
            if (!tel.matches(PHONE)) {
                return fail("请输入正确的手机号");
            }
            if (r.num("type", 0) == 4 && s.userByTel(tel) == null) {
                return fail("该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.smsCodes.put(tel, code);
            System.out.println("[stub-server] sms to " + tel + " (type " + r.str("type") + "): code " + code);
            return ok(new JsonObject(), "验证码已发送");
        });
        m.put("login/findpwd", r -> {
            String tel = r.str("tel");
            JsonObject u = s.userByTel(tel);
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (r.str("code").isEmpty() || !r.str("code").equals(s.smsCodes.get(tel))) {
                return fail("验证码错误");
            }
            if (!r.str("pwd").matches(PASSWORD)) {
                return fail("密码必须是8~18位字母和数字的组合！");
            }
            if (!r.str("pwd").equals(r.str("pwd2"))) {
                return fail("两次输入密码不一致！");
            }
            u.addProperty("pwd", r.str("pwd"));
            s.smsCodes.remove(tel);
            return ok(new JsonObject(), "密码已重置，请重新登录");
        });
        m.put("user/info", auth(r -> ok(info(r.user), "ok")));
        m.put("user/resume", auth(r -> ok(resume(r.user), "ok")));
        m.put("user/editresume", auth(r -> {
            JsonObject resume = r.user.getAsJsonObject("resume");
            boolean any = false;
            for (String k : RESUME_FIELDS) {
                if (r.params.containsKey(k)) {
                    any = true;
                    String msg = checkField(k, r.str(k));
                    if (msg != null) {
                        return fail(msg);
                    }
                }
            }
            if (!any) {
                return fail("没有要保存的内容");
            }
            for (String k : RESUME_FIELDS) {
                if (r.params.containsKey(k)) {
                    resume.addProperty(k, r.str(k));
                }
            }
            return ok(resume(r.user), "保存成功");
        }));
        m.put("user/getgexing", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("cid", r.str("cid"));
            data.addProperty("is_gexing", s.gexing.getOrDefault(r.str("cid"), 1));
            return ok(data, "ok");
        });
        m.put("user/editgexing", r -> {
            int v = r.num("is_gexing", -1);
            if (v != 0 && v != 1) {
                return fail("is_gexing 须为 0 或 1");
            }
            s.gexing.put(r.str("cid"), v);
            JsonObject data = new JsonObject();
            data.addProperty("cid", r.str("cid"));
            data.addProperty("is_gexing", v);
            return ok(data, "设置成功");
        });
    }

    /** The message refusing a posted resume value, or null when it is fine. */
    private static String checkField(String k, String v) {
        switch (k) {
            case "name":
                return v.isEmpty() ? "请填写姓名" : null;
            case "sex":
                return v.isEmpty() ? "请选择性别" : null;
            case "age":
                return v.matches("\\d{1,3}") && Integer.parseInt(v) >= 14 && Integer.parseInt(v) <= 80
                        ? null : "请填写正确的年龄";
            default:
                return null;
        }
    }

    static JsonObject info(JsonObject u) {
        JsonObject o = State.pick(u, "id", "tel", "money", "coin", "avatar", "im_user");
        o.addProperty("name", s(u.getAsJsonObject("resume"), "name"));
        o.addProperty("school_name", s(u.getAsJsonObject("resume"), "school"));
        return o;
    }

    static JsonObject resume(JsonObject u) {
        JsonObject o = u.getAsJsonObject("resume").deepCopy();
        o.addProperty("tel", s(u, "tel"));
        o.add("missing", State.missingResume(u));
        return o;
    }
}
