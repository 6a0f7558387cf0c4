/*
 * Calls, each through its own public API inside a launched EnsureActivity, the top banner manager,
 * the location, insurance and SMS-check dialogs, the ad helpers and SecureKeyManager. The dialog
 * tests check three kinds of effect together: callbacks or dismissal seen in the UI, counters and
 * dates written to MMKVUtils, and the intents or server hits that taps produce. Several tests
 * depend on step order, because stored counters, the static SmsCheckDialog.checkUrl and the
 * singleton TopMessageManager carry state from one step to the next.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syretra.lanrenjob.activity.EnsureActivity;
import com.syretra.lanrenjob.dialog.LocationDialog;
import com.syretra.lanrenjob.dialog.PartBaoxian2Dialog;
import com.syretra.lanrenjob.dialog.PartBaoxianDialog;
import com.syretra.lanrenjob.dialog.SmsCheckDialog;
import com.syretra.lanrenjob.extend.GroMore.GroMoreUtils;
import com.syretra.lanrenjob.extend.ads.AdUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.SecureKeyManager;
import com.syretra.lanrenjob.utils.TimeUtils;
import com.syretra.lanrenjob.utils.TopMessageManager;
import com.syretra.lanrenjob.utils.UUIDUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

/** The components no screen calls, each called as its own API says. */
public class ComponentsTest extends AppTest {

    /**
     * Sends a raw down, move and up sequence rather than calling performClick, so the banner's
     * touch handling sees a whole gesture; all three events share downTime t and arrive at 0, 20
     * and 50 ms.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // a finger's slight upward jitter, as a tap on a device reports
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 8, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 8, 0));
    }

    @Test
    public void topMessageShowsOneBannerTapsAndDetaches() {
        Activity a = launch(EnsureActivity.class);
        ViewGroup content = a.findViewById(android.R.id.content);
        TopMessageManager m = TopMessageManager.getInstance();
        // The manager is a singleton, so init binds it to this activity, and messages go into that
        // activity's content view until updateCurrentActivity or destroy changes it.
        m.init(a);
        List<String> taps = new ArrayList<>();
        m.showMessage("新邀请", "商家邀请你报名", server.baseUrl() + "img/avatar.png", v -> taps.add("tap"));
        // Sent while the first banner is still up, this message is dropped, not queued.
        m.showMessage("第二条", "被丢弃", server.baseUrl() + "img/b.png");
        // The banner is added as the last child of the content view, so it sits on top of the
        // layout.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(findText(banner, "新邀请").isShown());
        assertNull("a second message while one shows is dropped", findText(content, "第二条"));
        ImageView avatar = banner.findViewById(R.id.iv_avatar);
        waitFor(() -> avatar.getDrawable() != null);
        // Showing a message also vibrates the device for 100 ms.
        assertEquals(100, shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());

        tap(banner);
        // The wait lets the hide finish after the tap; the banner ends GONE but stays attached, so
        // the same view is tapped again below.
        settle(400);
        assertEquals(List.of("tap"), taps);
        assertEquals(View.GONE, banner.getVisibility());

        Intent open = new Intent(a, EnsureActivity.class);
        // This overload takes an Intent instead of a listener, and a tap starts exactly that
        // intent.
        m.showMessage("消息", "点开", server.baseUrl() + "img/c.png", open);
        settle(100);
        tap(banner);
        assertEquals(open, nextStarted());

        Activity b = launch(EnsureActivity.class);
        // Moving the manager to another activity detaches the old banner, and the next message
        // appears in the new activity.
        m.updateCurrentActivity(b);
        assertNull(banner.getParent());
        m.showMessage("换了页面", "", server.baseUrl() + "img/d.png");
        ViewGroup bContent = b.findViewById(android.R.id.content);
        assertTrue(findText(bContent, "换了页面").isShown());
        // destroy removes the banner from b and clears the stored activity reference.
        m.destroy();
        assertNull(findText(bContent, "换了页面"));
        assertNull(m.getCurrentActivity());
    }

    @Test
    public void locationDialogShowRulesRequestAndButtons() {
        Activity a = launch(EnsureActivity.class);
        // With no denial stored, no date stamp and no permission granted, type 1 wants the dialog.
        assertTrue(LocationDialog.isShow(a, 1));
        MMKVUtils.put("DENIED_LOCATION", 1);
        // A single recorded denial does not stop type 1.
        assertTrue(LocationDialog.isShow(a, 1));
        assertFalse("type 2 stops after a recorded denial", LocationDialog.isShow(a, 2));
        // The request path depends on the stored denial count: at 1 it asks for the permission
        // with request code 10081, and at 2 it opens this app's details page in system settings
        // instead.
        LocationDialog.requestPermission(a);
        assertEquals(10081, shadowOf(a).getLastRequestedPermission().requestCode);
        MMKVUtils.put("DENIED_LOCATION", 2);
        LocationDialog.requestPermission(a);
        Intent settings = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.syretra.lanrenjob", settings.getDataString());
        // Resetting the denial count means the checks below turn only on the daily stamp and the
        // grant.
        MMKVUtils.put("DENIED_LOCATION", 0);

        LocationDialog no = new LocationDialog(a);
        no.show();
        no.findViewById(R.id.btn_negtive).performClick();
        assertFalse(no.isShowing());
        // Declining writes today's date as yyyyMMdd under LOCATION_DIALOG_TIME, and isShow then
        // answers false for the rest of that day.
        assertFalse("stamped today", LocationDialog.isShow(a, 1));
        assertEquals(TimeUtils.getCurrentTime("yyyyMMdd"), MMKVUtils.getString("LOCATION_DIALOG_TIME", ""));

        // A fresh activity makes getLastRequestedPermission reflect only the positive button's
        // request.
        Activity b = launch(EnsureActivity.class);
        LocationDialog yes = new LocationDialog(b);
        yes.show();
        yes.findViewById(R.id.btn_positive).performClick();
        assertFalse(yes.isShowing());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(b).getLastRequestedPermission().requestedPermissions[0]);

        MMKVUtils.remove("LOCATION_DIALOG_TIME");
        // With the stamp removed, a granted fine-location permission is enough on its own for
        // isShow to return false.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse("granted", LocationDialog.isShow(a, 1));
    }

    @Test
    public void partBaoxianDialogLoadsCountsSubmitsAndCloses() {
        Activity a = launch(EnsureActivity.class);
        String today = TimeUtils.getCurrentTime("yyyyMMdd");
        // setJobId returns the dialog so it can be chained, and the id ends up in the submitted
        // link.
        PartBaoxianDialog d = new PartBaoxianDialog(a).setJobId(3);
        d.show();
        waitFor(() -> d.findViewById(R.id.line_box).getVisibility() == View.VISIBLE);
        // Each show adds one to a counter keyed by today's date, so a new day starts again from
        // zero.
        assertEquals(1, MMKVUtils.getInt("partBaoxianCount1_" + today, 0));
        d.findViewById(R.id.line_submit).performClick();
        assertFalse(d.isShowing());
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith("job_id=3"));
        // Submitting also reports to the server, which counts the hit per device GUID and dialog
        // type 1.
        waitFor(() -> server.baoxianHits(UUIDUtils.getGUID(), 1) == 1);

        int[] buttons = {R.id.img_close, R.id.txt_cancel};
        for (int i = 0; i < 2; i++) {
            PartBaoxianDialog other = new PartBaoxianDialog(a).setJobId(3);
            other.show();
            other.findViewById(buttons[i]).performClick();
            assertFalse(other.isShowing());
            // i is copied into an effectively final local so the lambda can read it; the count was
            // 1 after the first dialog, so close brings it to 2 and cancel to 3.
            int shown = i + 2;
            waitFor(() -> MMKVUtils.getInt("partBaoxianCount1_" + today, 0) == shown);
        }
    }

    @Test
    public void partBaoxian2DialogLeavesClosingToItsCallback() {
        Activity a = launch(EnsureActivity.class);
        List<String> calls = new ArrayList<>();
        PartBaoxian2Dialog d = new PartBaoxian2Dialog(a).setJobId(5).setOnCallBack(new PartBaoxian2Dialog.OnCallBack() {
            @Override
            public void onSuccess() {
                calls.add("success");
            }

            @Override
            public void onFail() {
                calls.add("fail");
            }
        });
        d.show();
        waitFor(() -> d.findViewById(R.id.line_box).getVisibility() == View.VISIBLE);
        assertEquals(1, MMKVUtils.getInt("partBaoxianCount2_" + TimeUtils.getCurrentTime("yyyyMMdd"), 0));
        // Unlike the first dialog, close and cancel here only call onFail and leave the dialog
        // showing, so the caller decides when it closes.
        d.findViewById(R.id.img_close).performClick();
        d.findViewById(R.id.txt_cancel).performClick();
        assertTrue("close and cancel leave it open", d.isShowing());
        d.findViewById(R.id.line_submit).performClick();
        // Two fails from close and cancel, then a success from submit, in click order.
        assertEquals(List.of("fail", "fail", "success"), calls);
        assertTrue(nextStarted().getDataString().endsWith("job_id=5"));
        // Type 2 keeps its own daily counter and its own server tally, separate from the first
        // dialog's.
        waitFor(() -> server.baoxianHits(UUIDUtils.getGUID(), 2) == 1);
    }

    @Test
    public void smsCheckDialogLoadsBridgesAndSendsForeignLinksOut() {
        // checkUrl is static and read when the dialog loads, so it must be set before the dialog
        // is built.
        SmsCheckDialog.checkUrl = server.baseUrl() + "page/smscheck";
        Activity a = launch(EnsureActivity.class);
        List<String> phones = new ArrayList<>();
        SmsCheckDialog d = new SmsCheckDialog(a).setOnCheckCallBack(phones::add);
        d.show();
        WebView web = d.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(SmsCheckDialog.checkUrl, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Same host as the check page, with only the scheme and the path changed.
        String sameHost = Uri.parse(SmsCheckDialog.checkUrl).buildUpon().scheme("https").path("next").build().toString();
        // Links on the check host are consumed and loaded in the same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, sameHost));
        assertEquals("a link on the check host stays", sameHost, shadow.getLastLoadedUrl());
        // Links to any other host are also consumed, but handed to the system as a started intent
        // while the WebView stays on its last page.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/x"));
        assertEquals("https://elsewhere.example/x", nextStarted().getDataString());
        assertEquals(sameHost, shadow.getLastLoadedUrl());

        ((SmsCheckDialog.AndroidInterface) shadow.getJavascriptInterface("android")).success(PHONE);
        waitFor(() -> !phones.isEmpty());
        assertEquals(List.of(PHONE), phones);
        assertFalse(d.isShowing());

        SmsCheckDialog other = new SmsCheckDialog(a);
        other.show();
        ((SmsCheckDialog.AndroidInterface) shadowOf((WebView) other.findViewById(R.id.webview)).getJavascriptInterface("android")).close();
        assertFalse(other.isShowing());
    }

    @Test
    public void adsRenderTheFeedAdAndShowTheRewardVideo() {
        Activity a = launch(EnsureActivity.class);
        FrameLayout container = new FrameLayout(a);
        // The feed ad is rendered into this container, which is added to the activity so it can
        // actually be shown.
        a.addContentView(container, new ViewGroup.LayoutParams(-1, -2));
        List<String> events = new ArrayList<>();
        AdUtils.OnCallBack feed = new AdUtils.OnCallBack() {
            @Override
            public void onSuccess() {
                events.add("feed");
            }

            @Override
            public void onFail() {
                events.add("feed fail");
            }
        };
        // Before the ad SDK is initialised, loading the native ad reports onFail rather than
        // staying silent.
        AdUtils.loadNative(a, AdUtils.nativeRenwuId, container, 600, 0, feed, 0);
        waitFor(() -> !events.isEmpty());
        assertEquals("the SDK is not started yet", List.of("feed fail"), events);

        events.clear();
        GroMoreUtils.init(a);
        // init starts the SDK asynchronously; loading again only after isReady avoids a second
        // failure.
        waitFor(TTAdSdk::isReady);
        AdUtils.loadNative(a, AdUtils.nativeRenwuId, container, 600, 0, feed, 0);
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("feed"), events);
        assertTrue(findText(container, "广告 Ad").isShown());

        events.clear();
        GroMoreUtils.loadReward(a, GroMoreUtils.adIdVideo, new GroMoreUtils.OnCallBack() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFail(String msg) {
                events.add("fail " + msg);
            }

            @Override
            public void onReward(int amount) {
                events.add("reward " + amount);
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        waitFor(() -> events.contains("close"));
        // The extra half second would catch a second show or a late callback arriving after close.
        settle(500);
        assertEquals("the ad loaded, then cached, shows once", List.of("success", "reward 100", "close"), events);
    }

    @Test
    public void secureKeyIsCreatedOnceAndComesBack() throws Exception {
        // install must run before the first key request; the provider is removed in finally so
        // later tests run without it, while the in-memory store lives on for the JVM.
        FakeAndroidKeyStore.install();
        try {
            Context app = RuntimeEnvironment.getApplication();
            String key = SecureKeyManager.getMmkvCryptKey(app);
            // The key is 24 characters long, and a second call returns the same value instead of
            // creating a new key.
            assertEquals(24, key.length());
            assertEquals(key, SecureKeyManager.getMmkvCryptKey(app));
            // No value that SecureKeyManager leaves in its preferences file may equal the plain
            // key.
            for (Object stored : app.getSharedPreferences("lanren_secure_key", Context.MODE_PRIVATE).getAll().values()) {
                assertNotEquals("kept encrypted", key, stored);
            }
        } finally {
            Security.removeProvider("AndroidKeyStore");
        }
    }
}
