/*
 * Follows SplashActivity from launch to MainActivity using the inherited test server and clock. On
 * a first run the privacy dialog must be answered: agreeing stores consent, the IP city, a device
 * upload of type active and a push id, then starts the main screen after about two seconds;
 * refusing shows InfoDialog, which can return to the privacy dialog or exit. A logged-in launch
 * shows a splash ad and starts the main screen once it closes, or at once when the ad fails.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syretra.lanrenjob.activity.MainActivity;
import com.syretra.lanrenjob.activity.SplashActivity;
import com.syretra.lanrenjob.dialog.InfoDialog;
import com.syretra.lanrenjob.dialog.PrivacyDialog;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.SensitiveKeys;
import com.syretra.lanrenjob.utils.TokenUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launch path through SplashActivity. */
public class LaunchTest extends AppTest {

    @Test
    public void firstRunAgreeStoresConsentAndIpCityThenOpensMain() {
        Activity splash = launch(SplashActivity.class);
        // The dialog is shown after a short delay, so the clock is advanced before looking for it.
        settle(600);
        Dialog privacy = shownDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        findText(privacy.getWindow().getDecorView(), "同意").performClick();

        assertTrue(TokenUtils.isAgreePrivacy());
        // The IP city and the device upload come from separate requests, so the wait covers both.
        waitFor(() -> MMKVUtils.containsKey(SensitiveKeys.IP_CITY) && !server.deviceUploads().isEmpty());
        assertEquals("杭州市", MMKVUtils.getString("IP_CITY", ""));
        // The IP city also seeds the resume's province and city.
        assertEquals("浙江省", MMKVUtils.getString("resume_province", ""));
        assertEquals("杭州市", MMKVUtils.getString("resume_city", ""));
        assertEquals("active", server.deviceUploads().get(0).get("type"));
        waitFor(() -> !MMKVUtils.getString(SensitiveKeys.PUSH_CID, "").isEmpty());

        settle(1500);
        // peek leaves the intent queued; 1.5 s after consent nothing has started yet, and the next
        // 1.5 s brings the main screen.
        assertNull("not before about 2 s", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        settle(1500);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The splash stays alive when it starts MainActivity and finishes only once MainActivity
        // has launched, so back from the home screen does not return to it.
        assertFalse(splash.isFinishing());
        launch(MainActivity.class, main);
        assertTrue("back from the home screen leaves the app", splash.isFinishing());
    }

    @Test
    public void firstRunDisagreeAsksAgainOrExits() {
        Activity splash = launch(SplashActivity.class);
        settle(600);
        Dialog privacy = shownDialog();
        findText(privacy.getWindow().getDecorView(), "不同意").performClick();
        Dialog info = shownDialog();
        assertTrue(info instanceof InfoDialog);
        // The dialogs swap: the privacy dialog is hidden while InfoDialog shows.
        assertFalse(privacy.isShowing());

        findText(info.getWindow().getDecorView(), "去同意").performClick();
        // 去同意 brings back the same privacy dialog and hides InfoDialog.
        assertTrue(privacy.isShowing());
        assertFalse(info.isShowing());

        findText(privacy.getWindow().getDecorView(), "不同意").performClick();
        findText(shownDialog().getWindow().getDecorView(), "退出应用").performClick();
        assertTrue(splash.isFinishing());
        // Exiting after a second refusal finishes the splash and leaves consent unset.
        assertFalse(TokenUtils.isAgreePrivacy());
    }

    @Test
    public void loggedInShowsSplashAdThenMainWhenItCloses() {
        login();
        Activity splash = launch(SplashActivity.class);
        settle(600);
        // The ad SDK must be ready before the ad can load; the extra 700 ms lets it render.
        waitFor(TTAdSdk::isReady);
        settle(700);
        LinearLayout container = splash.findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        FrameLayout ad = (FrameLayout) container.getChildAt(0);
        assertEquals("the ad is shown", 1, ad.getChildCount());
        // While the ad shows, the main screen has not been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // A logged-in launch uploads the device with type login.
        waitFor(() -> server.deviceUploads().stream().anyMatch(d -> "login".equals(d.get("type"))));

        settle(3500);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // getNextStartedActivity consumes the queue; null here means the ad's close started
        // MainActivity only once.
        assertNull("started once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loggedInGoesToMainAtOnceWhenTheAdFails() {
        login();
        // With the server stopped the ad request fails.
        server.stop();
        launch(SplashActivity.class);
        // 1300 ms is well short of the ad path, so the main screen starts promptly on failure.
        settle(1300);
        assertNotNull(nextStarted());
    }
}
