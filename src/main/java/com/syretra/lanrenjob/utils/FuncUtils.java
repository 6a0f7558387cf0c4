/*
 * Collects the app's shared helpers: fixed page addresses, the JSON-to-Record parsing that server
 * replies go through, navigation to login, web and named screens, privacy consent, device
 * reporting and public-IP lookup. Several helpers chain a server call into a screen; e.g.
 * signupRedirect posts signup/contract and then opens either the chat screen or a dialog. Consent
 * is held in TokenUtils: ensurePrivacyAgreed sets it and initialises libraries before running the
 * action, and withdrawPrivacyConsent clears the stored sensitive keys and turns it off. Network
 * helpers report asynchronously, mostly through toasts.
 */
package com.syretra.lanrenjob.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.syretra.lanrenjob.MyApp;
import com.syretra.lanrenjob.activity.BasicBrowseActivity;
import com.syretra.lanrenjob.activity.KefuActivity;
import com.syretra.lanrenjob.activity.LoginActivity;
import com.syretra.lanrenjob.activity.WebActivity;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.dialog.PrivacyDialog;
import com.syretra.lanrenjob.dialog.SignSuccessDialog;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuncUtils {

    /**
     * Every page address below is built from this base, so changing it moves them all.
     */
    private static final String SITE = "https://www.lanrenjob.example/";
    public static final String ZHIZHAO_URL = SITE + "zizhi/zhizhao.html";
    public static final String RENLIZHENG_URL = SITE + "zizhi/renli.html";
    public static final String DIANXIN_URL = SITE + "zizhi/dianxin.html";
    public static final String BEIAN_URL = SITE + "zizhi/beian.html";
    public static final String TOUSU_URL = SITE + "h5/tousu.html";
    public static final String SERVICE_URL = SITE + "h5/business.html";
    public static final String SHOP_URL = SITE + "h5/shop.html";
    public static final String KEFU_URL = SITE + "h5/kefu.html";
    public static final String PRIVACY_URL = SITE + "h5/privacy.html";
    public static final String AGREEMENT_URL = SITE + "h5/agreement.html";

    /**
     * The services that echo this device's public IP, a setting: the system property "app.ip_url"
     * or a placeholder host. getOutNetIP tries them in order.
     */
    public static String[] ipUrls = {System.getProperty("app.ip_url", "https://ip.lanrenjob.example/ip")};

    public interface OnCallBack {
        void onSuccess(Record record);
    }

    public interface OnIPCallbackListener {
        void success(String ip);
    }

    /**
     * Null unless the text is a JSON object.
     */
    public static Record getRecord(String json) {
        try {
            // Parse errors and values that are not objects throw runtime exceptions, which become
            // null here.
            return new Record(JsonParser.parseString(json).getAsJsonObject());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Null unless the text is a JSON array of objects.
     */
    public static List<Record> getRecordList(String json) {
        try {
            // One element that is not an object fails the whole list with null instead of a
            // partial list; an empty array gives an empty list.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            List<Record> list = new ArrayList<>();
            for (JsonElement e : array) {
                list.add(new Record(e.getAsJsonObject()));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * True when the context's activity is gone or going.
     */
    public static boolean isDestroy(Context context) {
        if (context == null) {
            return true;
        }
        // When no activity stands behind the context it counts as alive, so the result is false.
        Activity activity = BaseDialog.scanForActivity(context);
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static void goLogin(Context context) {
        // context is not read; the screen is started through ActivityUtils.
        ActivityUtils.startActivity(LoginActivity.class);
    }

    public static void goWeb(Context context, String url, String title) {
        Map<String, Object> map = new HashMap<>();
        // The address and title travel as extras under web_url and title.
        map.put("web_url", url);
        map.put("title", title);
        ActivityUtils.startActivity(WebActivity.class, map);
    }

    /**
     * type "1": link in the in-app web page; "2": the in-app screen named by link, with param
     * "k=v&k=v" as string extras; anything else: link in the system browser.
     */
    public static void openPage(Context context, String type, String link, String param) {
        if ("1".equals(type)) {
            goWeb(context, link, "");
        } else if ("2".equals(type)) {
            Map<String, Object> map = new HashMap<>();
            // param must not be null. Each pair splits on its first =, so values may contain =;
            // pairs without = or with an empty key are dropped: e.g. "id=5&x&=y&q=a=b" gives id→5
            // and q→a=b.
            for (String pair : param.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            // A link with no dot is taken as a simple class name in WebActivity's package, e.g.
            // link Foo becomes that package plus ".Foo"; a dotted link is used as the full name.
            String name = link.contains(".") ? link : WebActivity.class.getPackage().getName() + "." + link;
            try {
                // Only a class name that cannot be found is caught, and it is shown as a toast.
                ActivityUtils.startActivity(Class.forName(name).asSubclass(Activity.class), map);
            } catch (ClassNotFoundException e) {
                ToastUtils.showMiddle("页面不存在", 2000);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // NEW_TASK lets a context that is not an activity start the browser.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void signupRedirect(int redirectType, String signupId) {
        signupRedirect(redirectType, signupId, 0);
    }

    /**
     * Fetches the sign-up's contact: redirect type 1 opens the chat with the shop, any other shows
     * it in SignSuccessDialog, titled 报名成功 right after signing up (from 1), else 联系商家.
     */
    public static void signupRedirect(int redirectType, String signupId, int from) {
        // The sign-up id is sent under the key id; the reply's data is itself JSON text that is
        // parsed again below.
        HttpUtils.obtain().post("signup/contract", new Record().set("id", signupId), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                Record data = getRecord(result.getStr("data"));
                if (!Integer.valueOf(1).equals(result.getInt("status")) || data == null) {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                    return;
                }
                if (redirectType == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("im_user", data.getStr("im_user"));
                    map.put("title", data.getStr("shop_name"));
                    ActivityUtils.startActivity(KefuActivity.class, map);
                } else {
                    // The dialog needs an activity, so it takes the topmost one; with none, the
                    // reply is dropped without notice.
                    Activity activity = XUtil.getTopActivity();
                    if (activity == null) {
                        return;
                    }
                    // The content joins shop name and contract with a full-width colon, e.g. shop
                    // A and contract 123 show A：123.
                    new SignSuccessDialog(activity)
                            .setType(data.getInt("type"))
                            .setContract(data.getStr("contract"))
                            .setTitle(from == 1 ? "报名成功" : "联系商家")
                            .setContent(data.getStr("shop_name") + "：" + data.getStr("contract"))
                            .show();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMiddle(errorMsg, 2000);
            }
        });
    }

    /**
     * Runs action at once when consent was given; otherwise asks for it first, and runs action
     * only on agreeing.
     */
    public static void ensurePrivacyAgreed(Context context, Runnable action) {
        if (TokenUtils.isAgreePrivacy()) {
            // With consent already given, action runs at once on the calling thread.
            action.run();
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(context);
        dialog.setOnCallBack(new BaseDialog.OnCallBack() {
            @Override
            public void onPositive() {
                // The dialog closes first, then consent is stored and the libraries initialised
                // before action, so action can rely on both.
                dialog.dismiss();
                TokenUtils.setIsAgreePrivacy(true);
                MyApp.getInstance().initLibs();
                action.run();
            }

            @Override
            public void onNegtive() {
                // Declining only closes the dialog: action is dropped and consent stays off, so
                // the next call asks again.
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Removes every sensitive key, turns consent off and goes back to the browse-only screen.
     */
    public static void withdrawPrivacyConsent(Context context) {
        // Only the keys listed by SensitiveKeys.all() are removed; other stored values stay.
        for (String key : SensitiveKeys.all()) {
            MMKVUtils.remove(key);
        }
        TokenUtils.setIsAgreePrivacy(false);
        // The browse screen is started before the rest are finished, so it is there when every
        // other activity closes.
        ActivityUtils.startActivity(BasicBrowseActivity.class);
        MyApp.getInstance().finishAllExcept(BasicBrowseActivity.class);
    }

    public static void uploadDeviceInfo(String type) {
        uploadDeviceInfo(type, null);
    }

    /**
     * Tells the server of this device on an event such as "active", "login" or "sign".
     */
    public static void uploadDeviceInfo(String type, HttpUtils.OnCallBack callBack) {
        // oaid and push_cid fall back to empty strings when not stored, so the request always
        // carries every key.
        Record device = new Record()
                .set("type", type)
                .set("guid", UUIDUtils.getGUID())
                .set("brand", Build.BRAND)
                .set("model", Build.MODEL)
                .set("os_version", Build.VERSION.RELEASE)
                .set("oaid", MMKVUtils.getString(SensitiveKeys.CACHE_OAID, ""))
                .set("push_cid", MMKVUtils.getString(SensitiveKeys.PUSH_CID, ""))
                .set("app_id", MyApp.getInstance().getAppId());
        // Without a callback the two-argument post is used, and the reply is not handled here.
        if (callBack == null) {
            HttpUtils.obtain().post("device/upload", device);
        } else {
            HttpUtils.obtain().post("device/upload", device, callBack);
        }
    }

    /**
     * Asks ipUrls[index] for this device's public IP on a thread of its own, going on to the next
     * service when one fails; success runs on that thread.
     */
    public static void getOutNetIP(int index, OnIPCallbackListener listener) {
        // Past the last service the listener is never called, so the caller gets no signal that
        // every lookup failed.
        if (index >= ipUrls.length) {
            return;
        }
        // Each attempt, retries included, runs on a new thread: the call returns at once, and
        // listener.success runs off the main thread.
        new Thread(() -> {
            String ip = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(ipUrls[index]).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                try (InputStream in = conn.getInputStream()) {
                    // The ip is read from data inside the reply, which is parsed as JSON a second
                    // time; if any level is missing, ip stays null and the next service is tried.
                    Record reply = getRecord(new String(in.readAllBytes(), "UTF-8"));
                    Record data = reply == null ? null : getRecord(reply.getStr("data"));
                    ip = data == null ? null : data.getStr("ip");
                }
            } catch (Exception ignored) {
            }
            // An empty ip also counts as failure: e.g. with two services, a failure at index 0
            // starts a thread for index 1, and a failure there ends the chain.
            if (ip == null || ip.isEmpty()) {
                getOutNetIP(index + 1, listener);
            } else {
                listener.success(ip);
            }
        }).start();
    }

    public static void openWeixin() {
        openApp("com.tencent.mm", "未安装微信");
    }

    public static void openQQ() {
        openApp("com.tencent.mobileqq", "未安装QQ");
    }

    private static void openApp(String packageName, String missing) {
        Context context = MyApp.getInstance();
        // A null launch intent means the package is absent or has no launcher entry, and the toast
        // shows instead.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.showMiddle(missing, 2000);
            return;
        }
        // The application context is not an activity, so NEW_TASK is needed to start a screen from
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shown when the list goes on with jobs from outside the chosen city.
     */
    public static void jobLoadTip() {
        ToastUtils.showMiddle("附近岗位较少，已为您推荐更多岗位", 2000);
    }
}
