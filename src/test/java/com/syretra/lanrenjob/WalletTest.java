/*
 * Checks the wallet screens against the server's data. CoinActivity's list and failed refresh are
 * tested, then MoneyCashActivity's balance, records, amount checks and a successful cash request.
 * count reads the list size from the RecyclerView adapter.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.lanrenjob.activity.CoinActivity;
import com.syretra.lanrenjob.activity.MoneyCashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** CoinActivity and MoneyCashActivity against wallet/coinlist, user/info, wallet/cash and wallet/cashlist. */
public class WalletTest extends AppTest {

    private static int count(Activity a) {
        // Minus one for the footer row after the records, which shows 没有更多了.
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void coinListShowsTheUsersRecords() throws Exception {
        login();
        CoinActivity a = launch(CoinActivity.class);
        waitFor(() -> count(a) == 5);
        settle(100);
        List<String> t = texts(a.findViewById(R.id.recycler_view));
        // 16 texts: five records of three texts each, plus the footer; subList(12, 15) is the
        // fifth record, since 4 × 3 = 12.
        assertEquals(16, t.size());
        assertEquals(Arrays.asList("新人奖励", "2024-05-01 10:00", "+100"), t.subList(12, 15));
        assertEquals("没有更多了", t.get(15));

        refreshFailureIsShown(a.getWindow().getDecorView());
    }

    @Test
    public void cashShowsBalanceAndRecordsAndChecksTheAmount() {
        login();
        MoneyCashActivity a = launch(MoneyCashActivity.class);
        // Records and balance come from separate requests, so both are waited for.
        waitFor(() -> count(a) == 2 && findText(a.getWindow().getDecorView(), "58.50") != null);
        settle(100);
        List<String> rows = texts(a.findViewById(R.id.recycler_view));
        // Each cash row gives five texts, so index 9 is the second row's status.
        assertEquals(Arrays.asList("余额提现", "申请时间：2024-05-20 15:00", "处理时间：2024-05-21 11:00", "5.00", "已驳回"),
                rows.subList(0, 5));
        assertEquals("已到账", rows.get(9));

        EditText amount = a.findViewById(R.id.edit_money);
        // Empty, zero, negative, and 0.01 above the 58.50 balance; each is refused with its own
        // toast.
        String[][] refused = {{"", "请输入提现金额"}, {"0", "请输入正确的提现金额"}, {"-3", "请输入正确的提现金额"},
                {"58.51", "余额不足"}};
        for (String[] c : refused) {
            ShadowToast.reset();
            amount.setText(c[0]);
            a.findViewById(R.id.btn_submit).performClick();
            // The amount is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        settle(300);
        // None of the refused amounts made a request, so there are still two records.
        assertEquals(2, count(a));

        amount.setText("20.5");
        a.findViewById(R.id.btn_submit).performClick();
        // Success adds a record, takes 58.50 − 20.50 = 38.00 off the balance and clears the field.
        waitFor(() -> count(a) == 3);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertNotNull(findText(a.getWindow().getDecorView(), "38.00"));
        assertEquals("", amount.getText().toString());
        settle(100);
        rows = texts(a.findViewById(R.id.recycler_view));
        // The new record comes first; its processing time is empty, the amount is shown as 20.50,
        // and the status is 审核中.
        assertEquals(Arrays.asList("", "20.50", "审核中"), rows.subList(2, 5));
        assertNull(findText(a.getWindow().getDecorView(), "58.50"));
    }
}
