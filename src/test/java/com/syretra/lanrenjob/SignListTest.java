/*
 * Tests SignListActivity, which shows one SignTabFragment per status and talks to signup/signlist
 * and signup/signcancel on the inherited test server. open logs in, launches and waits until the
 * footer 没有更多了 appears under sign_content. rows strips the button texts so only title, status
 * pairs and the footer remain; views finds shown buttons by text in layout order; call posts
 * through HttpUtils as the app does and waits for a status 1 reply, letting a test change server
 * data while the screen is open.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syretra.lanrenjob.activity.JobDetailActivity;
import com.syretra.lanrenjob.activity.KefuActivity;
import com.syretra.lanrenjob.activity.SignListActivity;
import com.syretra.lanrenjob.activity.WebActivity;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SignListActivity: a SignTabFragment per status against signup/signlist and signup/signcancel. */
public class SignListTest extends AppTest {

    private SignListActivity open() {
        login();
        SignListActivity a = launch(SignListActivity.class);
        // The footer appears once the first tab's list has loaded.
        waitFor(() -> texts(root(a)).contains("没有更多了"));
        return a;
    }

    private static View root(SignListActivity a) {
        return a.findViewById(R.id.sign_content);
    }

    /** Title and status of each shown row, then the footer. */
    private static List<String> rows(SignListActivity a) {
        List<String> t = texts(root(a));
        // removeAll drops every occurrence of the button texts, leaving title and status pairs.
        t.removeAll(Arrays.asList("取消报名", "投诉", "联系商家"));
        return t;
    }

    @Test
    public void eachTabListsItsStatus() {
        SignListActivity a = open();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(Arrays.asList("餐厅传菜员", "已取消", "小学数学家教", "已录用", "奶茶店店员", "已报名", "没有更多了"), rows(a));
        // Row i - 1 holds tab i's status label and its single job.
        String[][] expected = {{"已报名", "奶茶店店员"}, {"已录用", "小学数学家教"}, {"已取消", "餐厅传菜员"}};
        for (int i = 1; i < 4; i++) {
            tabs.getTabAt(i).select();
            assertEquals(expected[i - 1][0], tabs.getTabAt(i).getText().toString());
            // Each tab loads on selection, so its footer is awaited.
            waitFor(() -> texts(root(a)).contains("没有更多了"));
            assertEquals(Arrays.asList(expected[i - 1][1], expected[i - 1][0], "没有更多了"), rows(a));
        }
        tabs.getTabAt(0).select();
        // Back on the first tab: three pairs plus the footer make 7.
        assertEquals(7, rows(a).size());
    }

    @Test
    public void aFailedRefreshSaysSo() throws Exception {
        refreshFailureIsShown(root(open()));
    }

    @Test
    public void rowsOpenTheJobTheContactAndTheComplaint() {
        SignListActivity a = open();
        findText(root(a), "小学数学家教").performClick();
        Intent job = nextStarted();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        // Tapping the title opens the plain detail of job 5.
        assertEquals(5, job.getIntExtra("id", 0));

        List<View> contact = views(root(a), "联系商家");
        // The second contact button opens KefuActivity for shop_3 once an async step finishes; the
        // first shows a dialog instead.
        contact.get(1).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = nextStarted();
        assertEquals(KefuActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("shop_3", chat.getStringExtra("im_user"));
        contact.get(0).performClick();
        waitFor(() -> shownDialog() != null);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "联系商家"));
        shownDialog().dismiss();

        views(root(a), "投诉").get(0).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("岗位投诉", web.getStringExtra("title"));
        // The complaint page URL carries the user token as a query parameter.
        assertTrue(web.getStringExtra("web_url").startsWith(FuncUtils.TOUSU_URL + "?userToken="));
    }

    @Test
    public void cancelIsOfferedOnlyForStatusOneAndReloads() {
        SignListActivity a = open();
        // a sign-up made meanwhile (job 3, status 1) comes in with the reload, in a reused row
        call("user/editresume", new Record().set("age", 20));
        call("signup/addsign", new Record().set("id", 3));
        List<View> cancel = views(root(a), "取消报名");
        // The list has not reloaded yet, so only the one original status-1 row offers cancel.
        assertEquals(1, cancel.size());
        cancel.get(0).performClick();
        Dialog ask = shownDialog();
        assertNotNull(findText(ask.getWindow().getDecorView(), "确认取消该报名信息？"));
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        // Cancelling reloads the list: four pairs plus the footer make 9, with job 3 now first.
        waitFor(() -> "已取消报名".equals(ShadowToast.getTextOfLatestToast()) && rows(a).size() == 9);
        assertEquals(Arrays.asList("超市促销员", "已报名", "餐厅传菜员", "已取消", "小学数学家教", "已录用", "奶茶店店员", "已取消",
                "没有更多了"), rows(a));
        // The row that now shows 超市促销员 offers cancel, while the next row shows only 投诉, so a
        // reused row drops the buttons its new status does not allow.
        assertEquals(Arrays.asList("超市促销员", "已报名", "取消报名", "投诉", "联系商家", "餐厅传菜员", "已取消", "投诉"),
                texts(root(a)).subList(0, 8));
    }

    /** Posts path as the app does and waits for the reply. */
    private void call(String path, Record input) {
        // An array lets the anonymous callback set the flag.
        boolean[] done = {false};
        HttpUtils.obtain().post(path, input, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Only a status 1 reply ends the wait; an error leaves the flag false.
                done[0] = result.getInt("status") == 1;
            }

            @Override
            public void onError(String error) {
            }
        });
        waitFor(() -> done[0]);
    }

    /** The shown views under root whose text is text, in order. */
    private static List<View> views(View root, String text) {
        List<View> out = new ArrayList<>();
        // isShown excludes views that are hidden or under a hidden parent; contentEquals compares
        // the CharSequence without converting it.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            out.add(root);
        }
        // Depth-first, so matches come out in layout order.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }
}
