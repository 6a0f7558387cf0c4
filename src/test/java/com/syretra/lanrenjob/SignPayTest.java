/*
 * Drives job 6's paid sign-up end to end against the test server. openPayDialog logs in, saves an
 * age if asked, opens JobPdetailActivity and returns the SignPayDialog that the sign-up button
 * shows. Each test then clicks confirm and steps the main looper, reading and setting the order
 * through server.lastOrderNo() and server.markPaid(). closesAndShowsTheContact is the shared check
 * for a finished payment: the dialog closes, a toast shows, then the contact dialog appears.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.javen205.jpay.JPay;
import com.syretra.lanrenjob.activity.JobPdetailActivity;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.dialog.SignPayDialog;
import com.syretra.lanrenjob.dialog.SignSuccessDialog;
import com.syretra.lanrenjob.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** JobPdetailActivity's sign-up: SignPayDialog's paycheck, pay/job, JPay and payresult (job 6). */
public class SignPayTest extends AppTest {

    /** Logged in (with the age the server asks for when ageSaved), job 6's SignPayDialog shown. */
    private Dialog openPayDialog(boolean ageSaved) {
        login();
        // Without a saved age the resume counts as incomplete, and the paycheck refuses;
        // paycheckRefusesWhileTheResumeIsIncomplete relies on that.
        if (ageSaved) {
            // A one-element array, because the anonymous callback cannot assign a captured local;
            // the callback writes it and the wait below reads it.
            boolean[] saved = {false};
            HttpUtils.obtain().post("user/editresume", new Record().set("age", "20"), new HttpUtils.OnCallBack() {
                @Override
                public void onSuccess(Record result) {
                    // Only status 1 counts as saved; any other answer leaves false, so the wait
                    // below is never satisfied.
                    saved[0] = result.getInt("status") == 1;
                }

                // Errors are ignored here; a failed save shows up only as the wait below not being
                // satisfied.
                @Override
                public void onError(String errorMsg) {
                }
            });
            waitFor(() -> saved[0]);
        }
        JobPdetailActivity a = launch(JobPdetailActivity.class, new Intent().putExtra("id", 6));
        // The sign-up button is clicked only once the title text has arrived, so the click acts on
        // a loaded job.
        waitFor(() -> ((TextView) a.findViewById(R.id.txt_title)).length() > 0);
        a.findViewById(R.id.btn_baoming).performClick();
        assertTrue(shownDialog() instanceof SignPayDialog);
        return shownDialog();
    }

    /** Lets the app's clock run until cond holds. */
    private void tickUntil(BooleanSupplier cond) {
        // Bounded to 300 rounds of settle(100), so a condition that never holds ends in the
        // assertion below instead of looping forever.
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            settle(100);
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Paid: the dialog closes with 报名成功, then the shop's contact shows. */
    private void closesAndShowsTheContact(Dialog pay) {
        // The three checks run in this order: close, then the 报名成功 toast, then SignSuccessDialog,
        // which is waited for separately.
        tickUntil(() -> !pay.isShowing());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        tickUntil(() -> shownDialog() instanceof SignSuccessDialog);
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("星光会展：13900001111"));
    }

    @Test
    public void paycheckRefusesWhileTheResumeIsIncomplete() {
        Dialog pay = openPayDialog(false);
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        waitFor(() -> "请先完善简历（姓名、性别、年龄）".equals(ShadowToast.getTextOfLatestToast()));
        // No order number means confirm was refused before pay/job made an order.
        assertNull(server.lastOrderNo());
        assertTrue(pay.isShowing());
    }

    /** WeChat: JPay cancels, payresult is polled each second (unpaid) until the order is paid. */
    @Test
    public void wxpayIsPolledUntilPaid() {
        // No pay line is clicked, so this runs on the dialog's default method.
        Dialog pay = openPayDialog(true);
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        waitFor(() -> server.lastOrderNo() != null);
        // settle(2500) spans more than one of the one-second polls, each answered unpaid, so the
        // dialog must still be open.
        settle(2500);
        assertTrue(pay.isShowing());
        server.markPaid(server.lastOrderNo());
        closesAndShowsTheContact(pay);
    }

    /** Polls sent before the first paid answer is read, and answered paid too, redirect only once. */
    @Test
    public void pollsAnsweredPaidTogetherRedirectOnce() throws InterruptedException {
        Dialog pay = openPayDialog(true);
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        waitFor(() -> server.lastOrderNo() != null);
        // Time for the first poll, which is answered unpaid; the order is marked paid only
        // afterwards.
        settle(1500);
        server.markPaid(server.lastOrderNo());
        // Reset here so shownToastCount() at the end counts only the toasts shown after payment.
        ShadowToast.reset();
        // three polls go out at once, and are all answered paid before any answer is read
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Wall-clock sleep, so the answers to the queued polls can arrive before the looper reads
        // them.
        Thread.sleep(500);
        closesAndShowsTheContact(pay);
        // Extra time for any late paid answer to show a second toast or dialog if it were not
        // ignored.
        settle(3000);
        assertEquals(1, ShadowToast.shownToastCount());
        // getShownDialogs holds every dialog shown in the test, so exactly one SignSuccessDialog
        // proves a single redirect.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SignSuccessDialog).count());
    }

    @Test
    public void thePollStopsWhenTheDialogCloses() {
        Dialog pay = openPayDialog(true);
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        waitFor(() -> server.lastOrderNo() != null);
        // Long enough for at least one poll before the dismiss.
        settle(1000);
        pay.dismiss();
        settle(1000);
        server.markPaid(server.lastOrderNo());
        // Three seconds would cover several polls if polling had gone on after the dismiss; the
        // paid order must still show nothing.
        settle(3000);
        assertNull(shownDialog());
        assertNotEquals("报名成功", ShadowToast.getTextOfLatestToast());
    }

    /** Alipay, JPay set by this test to succeed: confirms, then runs until pay/job has made the order. */
    private Dialog payByAlipay() throws InterruptedException {
        Dialog pay = openPayDialog(true);
        pay.findViewById(R.id.line_alipay).performClick();
        // Set before confirm so JPay's Alipay call answers success.
        JPay.setResultForTests(true);
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        // One main-thread task at a time, so the order is made before JPay's answer runs.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 2000 rounds of one task plus a 5 ms sleep, about 10 s of wall time, and
        // stops as soon as an order exists; the sleep lets the HTTP answer arrive between tasks.
        for (int i = 0; i < 2000 && server.lastOrderNo() == null; i++) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
            Thread.sleep(5);
        }
        return pay;
    }

    /** Alipay: the order string goes to JPay; its success asks payresult. */
    @Test
    public void alipaySuccessAsksPayresult() throws InterruptedException {
        Dialog pay = payByAlipay();
        // The order is marked paid while JPay's answer is still queued, so the payresult request
        // that follows reads it as paid.
        server.markPaid(server.lastOrderNo());
        closesAndShowsTheContact(pay);
    }

    /** Paid, but payresult cannot be reached: the user is told, and the dialog stays. */
    @Test
    public void alipayPayresultFailureIsShown() throws InterruptedException {
        Dialog pay = payByAlipay();
        server.markPaid(server.lastOrderNo());
        // Port 1 on the loopback address has nothing listening, so the payresult request fails.
        HttpUtils.baseUrl = "http://127.0.0.1:1/";
        ShadowToast.reset();
        // Exactly one toast after the reset, the error message; the dialog must stay open.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(pay.isShowing());
    }
}
