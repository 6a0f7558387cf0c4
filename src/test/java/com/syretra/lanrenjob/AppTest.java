/*
 * Base class for the app's Robolectric tests. Each test gets a fresh stub server, and the app's
 * static base URLs point at it. The stub server's answers reach the app on HttpUtils' real threads
 * and are then posted to the main looper. Because of this, waitFor and settle alternate running
 * the Robolectric main looper with short real sleeps. The view helpers search only shown views, so
 * hidden layout never matches.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.javen205.jpay.JPay;
import com.syretra.lanrenjob.server.StubServer;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.SensitiveKeys;
import com.syretra.lanrenjob.utils.TokenUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a fresh backend stand-in per test, the app pointed at it, and helpers
 * that run the main looper while the app's network threads answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The seeded user whose token login() stores.
     */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "abc12345";

    protected StubServer server;

    @Before
    public void startServer() {
        // A new server per test keeps one test's writes away from the next.
        server = StubServer.start(0);
        // HttpUtils.baseUrl is static, so every request the app makes from here on goes to this
        // server until the next test replaces it.
        HttpUtils.baseUrl = server.baseUrl();
        FuncUtils.ipUrls = new String[]{server.baseUrl() + "ip"};
    }

    @After
    public void stopServer() {
        // Also resets libraries that keep static state, so it does not leak into the next test.
        server.stop();
        Glide.tearDown();
        TTAdSdk.resetForTests();
        JPay.setResultForTests(false);
    }

    /** Consent given and the seeded user logged in. */
    protected void login() {
        TokenUtils.setIsAgreePrivacy(true);
        MMKVUtils.put(SensitiveKeys.USER_TOKEN, server.tokenFor(PHONE));
    }

    /** Runs the main looper until cond holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier cond) {
        // The limit is real wall-clock time, because replies come from real threads.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks due now, including callbacks posted by network threads. The
            // Robolectric clock is not advanced.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        fail("condition not met in 10 s");
    }

    /** Lets ms of the app's clock pass, in steps, so timers and network replies both run. */
    protected void settle(long ms) {
        // Steps of 100 ms of looper time, each after 15 ms of real sleep. ms is rounded up to
        // whole steps, so settle(150) runs two steps.
        for (long t = 0; t < ms; t += 100) {
            sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Pulls root's refresh_layout down, as the user's swipe does. */
    protected static SwipeRefreshLayout pullToRefresh(View root) throws Exception {
        SwipeRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        // Read by reflection, because setRefreshing(true) shows the spinner but never calls the
        // listener that a user's swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        return refresh;
    }

    /** With the server unreachable, a pull to refresh of root's list stops and says it failed. */
    protected void refreshFailureIsShown(View root) throws Exception {
        // Nothing listens on port 1, so each request fails. HttpUtils.baseUrl keeps this value
        // until the next test's setup.
        HttpUtils.baseUrl = "http://127.0.0.1:1/";
        SwipeRefreshLayout refresh = pullToRefresh(root);
        waitFor(() -> !refresh.isRefreshing());
        settle(100);
        List<String> list = texts(root.findViewById(R.id.recycler_view));
        // The failure message is the last shown text in the list.
        assertEquals("加载失败，请下拉重试", list.get(list.size() - 1));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is visible when
        // returned.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** The next activity the app started; fails when there is none. */
    protected Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    protected Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has been dismissed counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The shown view whose text is text, under root. */
    protected static View findText(View root, String text) {
        // Depth-first search that returns the first match in child order. contentEquals compares
        // styled text by its characters.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every shown text under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
