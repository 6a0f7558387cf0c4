/*
 * Exercises AskActivity against asks 1 and 2 seeded in the stub server: loading, refusing,
 * agreeing and the unread count it posts. It also covers signing up after a resume prompt and
 * after a logged-out detour through login. That detour is coordinated through the AUTH_SIGN_FLAG
 * value in MMKVUtils. open waits for the ask's title to show, which marks the server reply as
 * applied.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syretra.lanrenjob.activity.AskActivity;
import com.syretra.lanrenjob.activity.LoginActivity;
import com.syretra.lanrenjob.bean.MsgEvent;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.dialog.ResumeDialog;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.RxBusUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** AskActivity (asks 1 and 2 of the seed), its sign-up, refusal, the login handshake and the unread count. */
public class AskTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The ask is passed as the "id" extra. A title appearing means the load finished.
     */
    private AskActivity open(int id) {
        AskActivity a = launch(AskActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> text(a, R.id.txt_title).length() > 0);
        return a;
    }

    /** Ask 1 fills the screen and is read, so the unread count posted is 0; refuse shows 已拒绝. */
    @Test
    public void askShowsCountsReadAndRefuses() {
        login();
        List<Integer> counts = new ArrayList<>();
        // Subscribed before the ask opens, because the bus replays nothing and the count is posted
        // during loading.
        Disposable sub = RxBusUtils.get().toObservable(MsgEvent.class).subscribe(e -> counts.add(e.getStatus()));
        AskActivity a = open(1);
        waitFor(() -> !counts.isEmpty());
        sub.dispose();
        // Opening ask 1 marks it read, so the first count posted is 0.
        assertEquals(Integer.valueOf(0), counts.get(0));
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("星光会展", "超市促销员", "160/天",
                "你好，看了你的简历很合适，欢迎报名！", "拒绝", "同意报名")));
        a.findViewById(R.id.txt_refuse_sign).performClick();
        // The status label appears only after the server accepts the refusal.
        waitFor(() -> a.findViewById(R.id.txt_btn).isShown());
        assertEquals("已拒绝", text(a, R.id.txt_btn));
        assertFalse(a.findViewById(R.id.txt_agree_sign).isShown());
        // Reopened, ask 2 also shows 已拒绝.
        assertEquals("已拒绝", text(open(2), R.id.txt_btn));
    }

    /** An ask that could not be loaded (here: one that does not exist) has nothing to agree to. */
    @Test
    public void agreeBeforeTheAskLoadedDoesNothing() {
        login();
        AskActivity a = launch(AskActivity.class, new Intent().putExtra("id", 999));
        // Ask 999 does not exist on the server, so the load fails. The wait gives that failure
        // time to arrive.
        settle(500);
        a.findViewById(R.id.txt_agree_sign).performClick();
        settle(500);
        // The agree button stays and no status label appears.
        assertTrue(a.findViewById(R.id.txt_agree_sign).isShown());
        assertFalse(a.findViewById(R.id.txt_btn).isShown());
    }

    /** Agree: addsign 2 opens ResumeDialog; once the age is saved the sign-up is retried: 已报名. */
    @Test
    public void agreeCompletesTheResumeAndSignsUp() {
        login();
        AskActivity a = open(1);
        a.findViewById(R.id.txt_agree_sign).performClick();
        // Agreeing first gets status 2 from addsign, which opens ResumeDialog instead of signing
        // up.
        waitFor(() -> shownDialog() instanceof ResumeDialog);
        Dialog resume = shownDialog();
        ((EditText) resume.findViewById(R.id.edit_age)).setText("22");
        resume.findViewById(R.id.btn_save).performClick();
        // Both checks are needed: the text alone could be set while the label is still hidden.
        waitFor(() -> "已报名".equals(text(a, R.id.txt_btn)) && a.findViewById(R.id.txt_btn).isShown());
        assertFalse(resume.isShowing());
        // Reopening reads the sign-up back from the server.
        assertEquals("已报名", text(open(1), R.id.txt_btn));
    }

    /** Logged out, agree sets AUTH_SIGN_FLAG 1 and opens login; after login (flag 2) the return signs up. */
    @Test
    public void agreeLoggedOutSignsUpAfterLogin() {
        // The controller is kept so the activity can be paused and resumed after the login below.
        ActivityController<AskActivity> controller = Robolectric.buildActivity(AskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskActivity.class).putExtra("id", 1)).setup();
        AskActivity a = controller.get();
        waitFor(() -> text(a, R.id.txt_title).length() > 0);
        a.findViewById(R.id.txt_agree_sign).performClick();
        // Flag 1 is stored before LoginActivity starts.
        assertEquals(1, MMKVUtils.getInt("AUTH_SIGN_FLAG", 0));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // what the login screen does on success, and a complete resume
        login();
        // Stands in for what the login screen does on success: it stores the token and sets the
        // flag to 2.
        MMKVUtils.put("AUTH_SIGN_FLAG", 2);
        boolean[] saved = {false};
        // An age is saved so the resume is complete and the retried sign-up does not open
        // ResumeDialog again.
        HttpUtils.obtain().post("user/editresume", new Record().set("age", "20"), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                saved[0] = true;
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        waitFor(() -> saved[0]);
        // Resuming the activity sees flag 2, removes it and retries the sign-up.
        controller.pause().resume();
        assertFalse(MMKVUtils.containsKey("AUTH_SIGN_FLAG"));
        // A loop of at most 100 settles, about 10 s of looper time, that stops once the status
        // label shows.
        for (int i = 0; i < 100 && !a.findViewById(R.id.txt_btn).isShown(); i++) {
            settle(100);
        }
        assertEquals("已报名", text(a, R.id.txt_btn));
    }
}
