/*
 * Drives the user tab, the resume, settings and permission screens against the stub server. It
 * checks which activity each row starts, what the server's data shows, and what logout and consent
 * withdrawal leave in MMKVUtils. The drain, clickStarts, row and cls helpers capture started
 * intents and find clickable rows by their label. waitForServerGexing asks the server through
 * HttpUtils, the same way the app does.
 */
package com.syretra.lanrenjob;

import static com.syretra.lanrenjob.LoginTest.binding;
import static com.syretra.lanrenjob.LoginTest.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.syretra.lanrenjob.activity.BasicBrowseActivity;
import com.syretra.lanrenjob.activity.FavoriteActivity;
import com.syretra.lanrenjob.activity.KefuActivity;
import com.syretra.lanrenjob.activity.MainActivity;
import com.syretra.lanrenjob.activity.MoneyCashActivity;
import com.syretra.lanrenjob.activity.PermissionSetActivity;
import com.syretra.lanrenjob.activity.ResumeActivity;
import com.syretra.lanrenjob.activity.SetActivity;
import com.syretra.lanrenjob.activity.SignListActivity;
import com.syretra.lanrenjob.activity.TousuSetActivity;
import com.syretra.lanrenjob.activity.ZizhiActivity;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.bean.UserEvent;
import com.syretra.lanrenjob.databinding.ActivityMainBinding;
import com.syretra.lanrenjob.databinding.ActivityPermissionSetBinding;
import com.syretra.lanrenjob.databinding.ActivityResumeBinding;
import com.syretra.lanrenjob.databinding.ActivitySetBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.RxBusUtils;
import com.syretra.lanrenjob.utils.SensitiveKeys;
import com.syretra.lanrenjob.utils.TokenUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The user tab, the resume, settings and permissions. */
public class AccountTest extends AppTest {

    /** Forgets the activities started so far. */
    static void drain() {
        // Pops queued started activities until none is left, so the next one read belongs to the
        // coming action.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Clicks view and returns what it started. */
    static Intent clickStarts(View view) {
        // Drained first so the intent returned comes from this click and not from an earlier
        // start.
        drain();
        view.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** The row holding the text. */
    static View row(View root, String text) {
        // The label's parent is taken because the click listener sits on the whole row, not on the
        // text.
        return (View) findText(root, text).getParent();
    }

    static String cls(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void userTabShowsProfileAndOpensItsScreens() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class);
        ((ActivityMainBinding) binding(main)).tabUser.performClick();
        View root = main.getWindow().getDecorView();
        // The profile comes from the server, so the test waits until the seeded phone number
        // appears.
        waitFor(() -> findText(root, PHONE) != null);
        // The balance and school come from the stub server's seeded profile.
        assertTrue(texts(root).containsAll(List.of("58.50", "浙江大学")));
        assertEquals(ResumeActivity.class.getName(), cls(clickStarts(findText(root, PHONE))));
        assertEquals(SetActivity.class.getName(), cls(clickStarts(row(root, "设置"))));
        assertEquals(MoneyCashActivity.class.getName(), cls(clickStarts(findText(root, "提现"))));
        assertEquals(SignListActivity.class.getName(), cls(clickStarts(row(root, "我的报名"))));
        assertEquals(FavoriteActivity.class.getName(), cls(clickStarts(row(root, "我的收藏"))));
        Intent web = clickStarts(row(root, "商务合作"));
        assertEquals(FuncUtils.SERVICE_URL, web.getStringExtra("web_url"));
        // The support page carries the user's token as a userToken query parameter.
        assertTrue(clickStarts(row(root, "联系客服")).getStringExtra("web_url").startsWith(FuncUtils.KEFU_URL + "?userToken="));
        drain();
        row(root, "我要招人").performClick();
        // This row starts its screen only after a server reply. peekNextStartedActivity waits
        // without consuming the intent, so nextStarted can still read it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = nextStarted();
        assertEquals(KefuActivity.class.getName(), cls(chat));
        // The chat target and title come from the server reply, not from the tab itself.
        assertEquals("sale_001", chat.getStringExtra("im_user"));
        assertEquals("招聘顾问", chat.getStringExtra("title"));

        // The token is removed before the logout event, so the reload the event triggers finds no
        // login and shows 点击登录.
        MMKVUtils.remove(SensitiveKeys.USER_TOKEN);
        RxBusUtils.get().post(new UserEvent().setStatus(2));
        waitFor(() -> findText(root, "点击登录") != null);
        // The token is restored before status 1 is posted, so the reload shows the profile again.
        login();
        RxBusUtils.get().post(new UserEvent().setStatus(1));
        waitFor(() -> findText(root, PHONE) != null);
    }

    @Test
    public void resumeLoadsChecksAndSaves() throws Exception {
        login();
        // These stored values take effect only after saving with empty province and city, as the
        // reopened screen below shows.
        MMKVUtils.put(SensitiveKeys.RESUME_PROVINCE, "江苏省");
        MMKVUtils.put(SensitiveKeys.RESUME_CITY, "南京市");
        ResumeActivity activity = launch(ResumeActivity.class);
        ActivityResumeBinding b = binding(activity);
        waitFor(() -> "李明".contentEquals(b.txtName.getText()));
        assertTrue(b.radioMan.isChecked());
        // The first load shows the server's 浙江省, not the stored 江苏省.
        assertEquals("浙江省", b.txtProvince.getText().toString());
        b.txtName.setText("");
        b.btnSave.performClick();
        // Validation checks the name before the age.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        b.txtName.setText("李明");
        pause();
        b.btnSave.performClick();
        // With the name restored, the empty age is reported next.
        assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());
        b.txtAge.setText("22");
        b.txtProvince.setText("");
        b.txtCity.setText("");
        pause();
        b.btnSave.performClick();
        // A successful save closes the screen, and the toast confirms it.
        waitFor(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        ActivityResumeBinding again = binding(launch(ResumeActivity.class));
        waitFor(() -> "22".contentEquals(again.txtAge.getText()));
        // The save with empty province and city led the reload to show the stored 江苏省 and 南京市.
        assertEquals("江苏省", again.txtProvince.getText().toString());
        assertEquals("南京市", again.txtCity.getText().toString());
    }

    @Test
    public void setRowsOpenTheirScreensAndLogoutClearsToken() throws Exception {
        login();
        SetActivity activity = launch(SetActivity.class);
        ActivitySetBinding b = binding(activity);
        assertEquals(PermissionSetActivity.class.getName(), cls(clickStarts(b.linePermission)));
        assertEquals(TousuSetActivity.class.getName(), cls(clickStarts(b.lineTousu)));
        assertEquals(ZizhiActivity.class.getName(), cls(clickStarts(b.lineZizhi)));
        // The subscription is made before the click, because the bus replays nothing.
        List<Integer> events = new ArrayList<>();
        Disposable d = RxBusUtils.get().toObservable(UserEvent.class).subscribe(e -> events.add(e.getStatus()));
        b.btnLogout.performClick();
        d.dispose();
        assertFalse(TokenUtils.hasLogin());
        // Logout posts exactly one UserEvent, with status 2.
        assertEquals(List.of(2), events);
        assertTrue(activity.isFinishing());
        // A new settings screen opened while logged out hides the logout button.
        assertEquals(View.GONE, ((ActivitySetBinding) binding(launch(SetActivity.class))).btnLogout.getVisibility());
    }

    /** Waits until the server holds is_gexing value for cid, asked through the app's HttpUtils. */
    private void waitForServerGexing(String cid, int value) {
        // An array holds the value so the callback can write it. -1 matches no server value, so
        // nothing passes before the first reply.
        int[] seen = {-1};
        waitFor(() -> {
            // The query is repeated on every waitFor round until a reply shows the wanted value.
            HttpUtils.obtain().post("user/getgexing", new Record().set("cid", cid), new HttpUtils.OnCallBack() {
                @Override
                public void onSuccess(Record result) {
                    seen[0] = FuncUtils.getRecord(result.getStr("data")).getInt("is_gexing");
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
            // Runs the main looper long enough for the callback posted by the network thread to
            // set seen.
            settle(100);
            return seen[0] == value;
        });
    }

    @Test
    public void permissionsShowPushStateAndSaveGexingForPushCid() throws Exception {
        // With consent given, initLibs starts the libraries, which in time store a push cid.
        TokenUtils.setIsAgreePrivacy(true);
        MyApp.getInstance().initLibs();
        waitFor(() -> !MMKVUtils.getString(SensitiveKeys.PUSH_CID, "").isEmpty());
        String cid = MMKVUtils.getString(SensitiveKeys.PUSH_CID, "");
        ActivityPermissionSetBinding b = binding(launch(PermissionSetActivity.class));
        assertEquals("已开启", b.txtPush.getText().toString());
        waitFor(b.switchGexing::isChecked);
        settle(2000); // the loaded value, posted back by the switch's listener, reaches the server
        Intent settings = clickStarts(b.linePush);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The switch is turned off and then on, and the server is checked after each change.
        b.switchGexing.performClick();
        waitForServerGexing(cid, 0);
        b.switchGexing.performClick();
        waitForServerGexing(cid, 1);
    }

    @Test
    public void withdrawRemovesExactlyTheSensitiveKeys() throws Exception {
        login();
        // Every sensitive key is filled, so any key the withdrawal misses fails its own assertion.
        for (String key : SensitiveKeys.all()) {
            MMKVUtils.put(key, "v");
        }
        // Keys outside SensitiveKeys.all() must survive the withdrawal unchanged.
        MMKVUtils.put("LOCAL_CITY", "杭州市");
        MMKVUtils.put("AUTH_SIGN_FLAG", 1);
        Activity activity = launch(PermissionSetActivity.class);
        ((ActivityPermissionSetBinding) binding(activity)).lineWithdrawPrivacy.performClick();
        // Drained so the BasicBrowseActivity read below is the one started by the confirmation.
        drain();
        // Withdrawal happens only after 确认撤回 is pressed in the dialog.
        findText(shownDialog().getWindow().getDecorView(), "确认撤回").performClick();
        for (String key : SensitiveKeys.all()) {
            assertFalse(key, MMKVUtils.containsKey(key));
        }
        assertEquals("杭州市", MMKVUtils.getString("LOCAL_CITY", ""));
        assertEquals(1, MMKVUtils.getInt("AUTH_SIGN_FLAG", 0));
        assertFalse(TokenUtils.isAgreePrivacy());
        assertEquals(BasicBrowseActivity.class.getName(), cls(nextStarted()));
        assertTrue(activity.isFinishing());
        // The dialog is no longer showing once the withdrawal is done.
        assertNull(shownDialog());
    }
}
