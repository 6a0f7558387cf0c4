/*
 * Fills LoginActivity and ForgetActivity through their view bindings, reached by reflection, and
 * checks toasts, the stored token, the RxBus UserEvent and the chat login. typeAndLogin launches a
 * new LoginActivity on every call and taps login. submit fills the four reset fields, waits past
 * the click guard and returns the latest toast, so each bad input in turn produces its own
 * message. The reset test sends a code, takes it from the server and logs in with the new
 * password.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syretra.lanrenjob.activity.ForgetActivity;
import com.syretra.lanrenjob.activity.LoginActivity;
import com.syretra.lanrenjob.bean.UserEvent;
import com.syretra.lanrenjob.databinding.ActivityForgetBinding;
import com.syretra.lanrenjob.databinding.ActivityLoginBinding;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.RxBusUtils;
import com.syretra.lanrenjob.utils.TokenUtils;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** Login and the password reset. */
public class LoginTest extends AppTest {

    /** The activity's binding (BaseActivity keeps it in a protected field). */
    static <T> T binding(Object activity) throws Exception {
        // The field is declared on BaseActivity, so it is looked up there; getDeclaredField on the
        // subclass would throw NoSuchFieldException.
        Field f = com.syretra.lanrenjob.core.base.BaseActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        // The cast is unchecked; a wrong T fails with ClassCastException where the caller assigns
        // the result.
        @SuppressWarnings("unchecked") T b = (T) f.get(activity);
        return b;
    }

    /** Past ClickUtils' 500 ms double-click guard. */
    static void pause() {
        // Idling the main looper 600 ms runs delayed tasks and lets the clock pass the 500 ms
        // guard, so the next tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private LoginActivity typeAndLogin(String tel, String pwd) throws Exception {
        LoginActivity activity = launch(LoginActivity.class);
        ActivityLoginBinding b = binding(activity);
        b.txtTel.setText(tel);
        b.txtPwd.setText(pwd);
        b.btnLogin.performClick();
        return activity;
    }

    @Test
    public void loginStoresTokenPostsEventAndSignsIntoChat() throws Exception {
        TokenUtils.setIsAgreePrivacy(true);
        // The flag starts at 1; a successful login moves it to 2, checked below.
        MMKVUtils.put("AUTH_SIGN_FLAG", 1);
        List<Integer> events = new ArrayList<>();
        // Subscribing before the login so the UserEvent is not missed; disposed once the activity
        // finishes.
        Disposable d = RxBusUtils.get().toObservable(UserEvent.class).subscribe(e -> events.add(e.getStatus()));
        LoginActivity activity = typeAndLogin(PHONE, PASSWORD);
        waitFor(activity::isFinishing);
        d.dispose();
        assertFalse(TokenUtils.getToken().isEmpty());
        // Exactly one event, with status 1.
        assertEquals(List.of(1), events);
        assertEquals(2, MMKVUtils.getInt("AUTH_SIGN_FLAG", 0));
        // The chat login finishes asynchronously as user_1.
        waitFor(() -> "user_1".equals(TUILogin.getLoginUser()));
    }

    @Test
    public void loginChecksInputAndShowsServerMessage() throws Exception {
        // A 7-digit number fails the phone check locally, before any request.
        typeAndLogin("1380000", PASSWORD);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Letters only fail the letters-and-digits rule.
        typeAndLogin(PHONE, "abcdefgh");
        assertEquals("密码必须是8~18位字母和数字的组合！", ShadowToast.getTextOfLatestToast());
        LoginActivity activity = typeAndLogin(PHONE, "abc99999");
        // A well-formed wrong password reaches the server, whose message is toasted; the activity
        // stays open and nothing is stored.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(TokenUtils.hasLogin());
        ((ActivityLoginBinding) binding(activity)).txtForget.performClick();
        assertEquals(ForgetActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private String submit(ActivityForgetBinding b, String tel, String code, String pwd, String pwd2) {
        b.txtTel.setText(tel);
        b.txtCode.setText(code);
        b.txtPwd.setText(pwd);
        b.txtPwd2.setText(pwd2);
        pause();
        b.btnSubmit.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void forgetRefusesEachBadInput() throws Exception {
        ActivityForgetBinding b = binding(launch(ForgetActivity.class));
        b.txtTel.setText("12345678901");
        // The send button checks the number's format too, so this 11-digit number is refused
        // there.
        b.btnSend.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the phone check.
        assertEquals("请输入正确的手机号", submit(b, "1380000000", "123456", "abc12345", "abc12345"));
        // A 5-digit code is refused.
        assertEquals("请输入6位验证码", submit(b, PHONE, "12345", "abc12345", "abc12345"));
        // Digits only fail the password rule.
        assertEquals("密码必须是8~18位字母和数字的组合！", submit(b, PHONE, "123456", "12345678", "12345678"));
        // The confirmation is checked by the same format rule before the match, so "abc" gives the
        // format message, not the mismatch one.
        assertEquals("密码必须是8~18位字母和数字的组合！", submit(b, PHONE, "123456", "abc12345", "abc"));
        // Both are valid but differ.
        assertEquals("两次输入密码不一致！", submit(b, PHONE, "123456", "abc12345", "abc54321"));
    }

    @Test
    public void forgetSendsCodeResetsPasswordAndNewPasswordLogsIn() throws Exception {
        ForgetActivity activity = launch(ForgetActivity.class);
        ActivityForgetBinding b = binding(activity);
        b.txtTel.setText(PHONE);
        b.btnSend.performClick();
        // Waits until the server has recorded a code and the send button shows a countdown ending
        // in s.
        waitFor(() -> server.lastSmsCode(PHONE) != null && b.btnSend.getText().toString().endsWith("s"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        submit(b, PHONE, server.lastSmsCode(PHONE), "newpass88", "newpass88");
        waitFor(() -> "密码已重置，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // 2100 ms covers the delay after the success toast before the screen closes.
        settle(2100);
        assertTrue(activity.isFinishing());
        // The new password now logs in through a fresh LoginActivity.
        waitFor(typeAndLogin(PHONE, "newpass88")::isFinishing);
        assertTrue(TokenUtils.hasLogin());
    }
}
