/*
 * Tests sign-up from JobDetailActivity on the server's jobs 1, 2, 3 and 6, using a different
 * addsign answer for each. open launches the detail page and waits for its title; signUp taps the
 * sign-up button and confirms the SignTipDialog. The tests then follow the answer: the
 * ResumeDialog then the contact dialog, a toast, login, or nothing. The last test calls
 * FuncUtils.signupRedirect directly.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syretra.lanrenjob.activity.JobDetailActivity;
import com.syretra.lanrenjob.activity.KefuActivity;
import com.syretra.lanrenjob.activity.LoginActivity;
import com.syretra.lanrenjob.dialog.ResumeDialog;
import com.syretra.lanrenjob.dialog.SignSuccessDialog;
import com.syretra.lanrenjob.dialog.SignTipDialog;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.SensitiveKeys;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-up from JobDetailActivity: SignTipDialog, addsign's answers, ResumeDialog, signupRedirect. */
public class SignUpTest extends AppTest {

    private JobDetailActivity open(int id) {
        JobDetailActivity a = launch(JobDetailActivity.class, new Intent().putExtra("id", id));
        // The wait on the title ensures the button label and state are read only after the detail
        // has loaded.
        waitFor(() -> ((TextView) a.findViewById(R.id.txt_title)).length() > 0);
        return a;
    }

    /** The sign-up button, then the tip's confirm. */
    private void signUp(JobDetailActivity a) {
        a.findViewById(R.id.btn_baoming).performClick();
        Dialog tip = shownDialog();
        // Asserted before the click, so a missing tip fails here with a clear message.
        assertTrue(tip instanceof SignTipDialog);
        tip.findViewById(R.id.btn_sign_confirm).performClick();
    }

    private static String button(JobDetailActivity a) {
        // The button's label is how the tests read sign-up state, for example 已报名 once signed.
        return ((TextView) a.findViewById(R.id.btn_baoming)).getText().toString();
    }

    /** Job 3: addsign 2 → ResumeDialog asks for the age only (empty refused) → addsign 1 → 已报名
     * and 报名成功 with the shop's phone, whose copy button copies it and opens the dialler. */
    @Test
    public void signUpCompletesTheResumeThenShowsTheContact() {
        login();
        JobDetailActivity a = open(3);
        signUp(a);
        waitFor(() -> shownDialog() instanceof ResumeDialog);
        Dialog resume = shownDialog();
        // Name and sex rows are hidden once the resume has loaded, because only the age is missing
        // for this user.
        waitFor(() -> resume.findViewById(R.id.line_name).getVisibility() == View.GONE);
        assertEquals(View.GONE, resume.findViewById(R.id.line_sex).getVisibility());
        resume.findViewById(R.id.btn_save).performClick();
        // An empty age is refused with a toast before any save.
        assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());
        ((EditText) resume.findViewById(R.id.edit_age)).setText("20");
        resume.findViewById(R.id.btn_save).performClick();

        waitFor(() -> shownDialog() instanceof SignSuccessDialog);
        assertEquals("已报名", button(a));
        Dialog contact = shownDialog();
        assertTrue(texts(contact.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("报名成功", "星光会展：13900001111")));
        contact.findViewById(R.id.btn_positive).performClick();
        // The copy button puts only the number on the clipboard, without the shop name.
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900001111", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The dial intent is expected only after settle(1100), so it starts on a delay after the
        // copy, not at the click.
        settle(1100);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());

        // Once signed, the button opens no dialog.
        a.findViewById(R.id.btn_baoming).performClick();
        assertNull(shownDialog());
    }

    /** addsign 0 shows the message, -1 (a stale token) opens login; a signed job signs no more. */
    @Test
    public void refusalsAndAJobSignedAlready() {
        login();
        // Job 6 is a paid job; addsign answers 0 and its message is shown as a toast.
        signUp(open(6));
        waitFor(() -> "该岗位需支付报名".equals(ShadowToast.getTextOfLatestToast()));

        JobDetailActivity signed = open(2);
        assertEquals("已报名", button(signed));
        signed.findViewById(R.id.btn_baoming).performClick();
        assertNull(shownDialog());

        // A token the server does not know makes addsign answer -1.
        MMKVUtils.put(SensitiveKeys.USER_TOKEN, "stale");
        signUp(open(1));
        waitFor(() -> {
            // Each call takes the next started intent, so intents that are not for LoginActivity
            // are skipped until the login one appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** signupRedirect: type 1 opens the chat with the shop, another the contact titled 联系商家. */
    @Test
    public void signupRedirectOpensTheChatOrTheContact() {
        login();
        open(2);
        // Type 1 for shop 1 starts KefuActivity with the shop's chat user and the name the server
        // returns for that shop.
        FuncUtils.signupRedirect(1, "1");
        Intent[] chat = new Intent[1];
        // The intent is assigned inside the lambda through the array, because a lambda cannot
        // assign a local.
        waitFor(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(KefuActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("shop_1", chat[0].getStringExtra("im_user"));
        assertEquals("鲜味餐饮", chat[0].getStringExtra("title"));

        // Any other type shows the contact in a SignSuccessDialog titled 联系商家 instead of opening
        // chat.
        FuncUtils.signupRedirect(2, "1");
        waitFor(() -> shownDialog() instanceof SignSuccessDialog);
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("联系商家"));
    }
}
