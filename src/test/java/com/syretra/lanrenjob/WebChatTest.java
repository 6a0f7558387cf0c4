/*
 * Covers the complaint and certificate screens, WebActivity with its JavaScript bridge,
 * KefuActivity's chat and the push-click activity. Several helpers come from AccountTest and
 * LoginTest: clickStarts clicks a view and returns the intent it started, and cls gives the
 * intent's class name. Most checks read the intents the app starts rather than the screens they
 * lead to.
 */
package com.syretra.lanrenjob;

import static com.syretra.lanrenjob.AccountTest.clickStarts;
import static com.syretra.lanrenjob.AccountTest.cls;
import static com.syretra.lanrenjob.AccountTest.drain;
import static com.syretra.lanrenjob.LoginTest.binding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.syretra.lanrenjob.activity.JobListActivity;
import com.syretra.lanrenjob.activity.KefuActivity;
import com.syretra.lanrenjob.activity.LoginActivity;
import com.syretra.lanrenjob.activity.MfrMessageActivity;
import com.syretra.lanrenjob.activity.SplashActivity;
import com.syretra.lanrenjob.activity.TousuSetActivity;
import com.syretra.lanrenjob.activity.WebActivity;
import com.syretra.lanrenjob.activity.ZizhiActivity;
import com.syretra.lanrenjob.databinding.ActivityKefuBinding;
import com.syretra.lanrenjob.databinding.ActivityTousuSetBinding;
import com.syretra.lanrenjob.databinding.ActivityWebBinding;
import com.syretra.lanrenjob.databinding.ActivityZizhiBinding;
import com.syretra.lanrenjob.extend.tim.TimUtils;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.tencent.qcloud.tuicore.TUIChat;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Complaints and certificates, the web page, the chat, a push click. */
public class WebChatTest extends AppTest {

    @Test
    public void tousuAsksLoginOrOffersChatAndZizhiRowsOpenPages() throws Exception {
        ActivityTousuSetBinding tousu = binding(launch(TousuSetActivity.class));
        // Logged out, the report row starts LoginActivity; logged in, it shows a dialog whose 联系客服
        // text starts KefuActivity.
        assertEquals(LoginActivity.class.getName(), cls(clickStarts(tousu.lineJubao)));
        login();
        tousu.lineJubao.performClick();
        drain();
        findText(shownDialog().getWindow().getDecorView(), "联系客服").performClick();
        assertEquals(KefuActivity.class.getName(), cls(nextStarted()));

        ActivityZizhiBinding zizhi = binding(launch(ZizhiActivity.class));
        // Rows and URLs are parallel arrays in the same order: row i must open urls[i].
        View[] rows = {zizhi.lineZhizhao, zizhi.lineRenli, zizhi.lineDianxin, zizhi.lineBeian};
        String[] urls = {FuncUtils.ZHIZHAO_URL, FuncUtils.RENLIZHENG_URL, FuncUtils.DIANXIN_URL, FuncUtils.BEIAN_URL};
        for (int i = 0; i < rows.length; i++) {
            Intent web = clickStarts(rows[i]);
            assertEquals(WebActivity.class.getName(), cls(web));
            assertEquals(urls[i], web.getStringExtra("web_url"));
        }
        // The title extra is checked for the first row only.
        assertEquals("营业执照", clickStarts(zizhi.lineZhizhao).getStringExtra("title"));
    }

    private WebActivity openWeb() {
        return launch(WebActivity.class, new Intent()
                .putExtra("web_url", server.baseUrl() + "page/a").putExtra("title", "活动"));
    }

    private static WebView webView(ActivityWebBinding b) {
        // The WebView is the first child of webLayout's first child; a change to that nesting
        // breaks this cast.
        return (WebView) ((android.view.ViewGroup) b.webLayout.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void webPageLoadsAndBackWalksHistoryThenCloses() throws Exception {
        WebActivity activity = openWeb();
        ActivityWebBinding b = binding(activity);
        assertEquals("活动", b.headerTxt.getText().toString());
        WebView web = webView(b);
        assertEquals(server.baseUrl() + "page/a", shadowOf(web).getLastLoadedUrl());
        // The page was opened, then a link in it followed (Robolectric's WebView keeps no history).
        shadowOf(web).pushEntryToHistory(server.baseUrl() + "page/a");
        shadowOf(web).pushEntryToHistory(server.baseUrl() + "page/b");
        // With two history entries, the first back goes back in the WebView and keeps the page
        // open; with one entry left, the second back finishes the activity.
        b.iconBack.performClick();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        b.iconBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webBridgeToastsAndNavigatesToPages() throws Exception {
        WebActivity activity = openWeb();
        // The bridge is the object registered under the name android; the test calls its methods
        // directly, as page script would.
        WebActivity.AndroidInterface bridge =
                (WebActivity.AndroidInterface) shadowOf(webView(binding(activity))).getJavascriptInterface("android");
        bridge.toast("已复制");
        settle(100);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        drain();
        // Type 2 starts an activity by its simple name, turns the query string into string extras
        // (cid stays "2") and finishes the web page.
        bridge.navigateTo(2, "JobListActivity", "cid=2&title=促销");
        Intent list = nextStarted();
        assertEquals(JobListActivity.class.getName(), cls(list));
        assertEquals("2", list.getStringExtra("cid"));
        assertEquals("促销", list.getStringExtra("title"));
        assertTrue(activity.isFinishing());

        bridge = (WebActivity.AndroidInterface) shadowOf(webView(binding(openWeb()))).getJavascriptInterface("android");
        drain();
        // Type 1 with a URL starts a page whose web_url is that URL.
        bridge.navigateTo(1, server.baseUrl() + "page/b");
        assertEquals(server.baseUrl() + "page/b", nextStarted().getStringExtra("web_url"));
    }

    private static List<String> sent(String peer) {
        // Reads the texts TUIChat holds for one peer, so sent messages can be checked per peer.
        return TUIChat.getMessages(peer).stream().map(TUIChat.Message::getText).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void kefuChatsWithServiceAccountOrGivenUser() throws Exception {
        login();
        TimUtils.login();
        // The chat is opened only after the TIM login has set user_1.
        waitFor(() -> "user_1".equals(TUILogin.getLoginUser()));
        KefuActivity activity = launch(KefuActivity.class);
        ActivityKefuBinding b = binding(activity);
        waitFor(() -> "在线客服".contentEquals(b.navTitle.getText()));
        // nanoTime makes the text unique, so a message left from another test cannot satisfy the
        // checks.
        String text = "你好 " + System.nanoTime();
        b.txtMsg.setText(text);
        b.btnSend.performClick();
        settle(100);
        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root, text));
        // 我 marks the message as the user's own.
        assertNotNull(findText(root, "我"));
        assertTrue(sent("kefu_001").contains(text));

        ActivityKefuBinding shop = binding(launch(KefuActivity.class,
                new Intent().putExtra("im_user", "shop_1").putExtra("title", "鲜味餐饮")));
        assertEquals("鲜味餐饮", shop.navTitle.getText().toString());
        // The shop chat must not show the service account's messages.
        assertFalse(texts(shop.getRoot()).contains(text));
        shop.txtMsg.setText("在吗");
        shop.btnSend.performClick();
        assertTrue(sent("shop_1").contains("在吗"));
        // Messages stay with their peer: kefu_001 never receives the shop's message.
        assertFalse(sent("kefu_001").contains("在吗"));
    }

    @Test
    public void pushClickOpensSplashWithTheMessage() throws Exception {
        // The push body is JSON; its extra carries the type and id.
        String body = "{\"msg_id\":\"m1\",\"extra\":{\"type\":\"ask\",\"id\":\"1\"}}";
        MfrMessageActivity activity = launch(MfrMessageActivity.class, new Intent().putExtra("body", body));
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), cls(splash));
        // The whole body is passed on as push_message, so extra.type is read back unchanged.
        assertEquals("ask", new org.json.JSONObject(splash.getStringExtra("push_message")).optJSONObject("extra").optString("type"));
        assertTrue(activity.isFinishing());
    }
}
