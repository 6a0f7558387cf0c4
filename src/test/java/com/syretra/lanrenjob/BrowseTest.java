/*
 * Drives BasicBrowseActivity, the list shown before privacy consent, through paging, refresh, row
 * taps and the back key. Each test launches the screen, then checks the consent flag kept by
 * TokenUtils and the activities started, in order, through nextStarted. A stored consent makes the
 * screen finish at launch and open MainActivity, so a test that has just agreed clears the flag
 * before it relaunches.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.lanrenjob.activity.BasicBrowseActivity;
import com.syretra.lanrenjob.activity.JobDetailActivity;
import com.syretra.lanrenjob.activity.MainActivity;
import com.syretra.lanrenjob.dialog.PrivacyDialog;
import com.syretra.lanrenjob.utils.TokenUtils;

import org.junit.Test;

/** BasicBrowseActivity: browsing before the privacy consent. */
public class BrowseTest extends AppTest {

    /**
     * Scrolls to the adapter's last position and then settles for a second so the smooth scroll
     * and the page it brings in can finish. It is static and takes the test as a parameter so
     * other test classes can reuse it.
     */
    static void scrollToEnd(AppTest test, RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        test.settle(1000);
    }

    @Test
    public void pagesTheBasicListAndRefreshStartsOver() throws Exception {
        Activity browse = launch(BasicBrowseActivity.class);
        RecyclerView list = browse.findViewById(R.id.recycler_view);
        // The first page gives 11 adapter items and reaching the end raises that to 21, so the
        // refresh below must drop back to exactly 11 rather than keep the appended rows.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        scrollToEnd(this, list);
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        SwipeRefreshLayout refresh = pullToRefresh(browse.getWindow().getDecorView());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowAsksForConsentThenOpensTheDetail() {
        Activity browse = launch(BasicBrowseActivity.class);
        RecyclerView list = browse.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Gives the RecyclerView time to lay out, so getChildAt(0) returns a bound row instead of
        // null.
        settle(100);
        list.getChildAt(0).findViewById(R.id.item_view).performClick();
        assertTrue(shownDialog() instanceof PrivacyDialog);
        findText(shownDialog().getWindow().getDecorView(), "同意").performClick();

        assertTrue(TokenUtils.isAgreePrivacy());
        // Agreeing from a row starts the job detail first and MainActivity second, and the browse
        // screen finishes itself.
        assertEquals(JobDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(browse.isFinishing());
    }

    @Test
    public void agreeButtonOpensMainAndBackTwiceExits() {
        Activity browse = launch(BasicBrowseActivity.class);
        browse.findViewById(R.id.btn_agree).performClick();
        findText(shownDialog().getWindow().getDecorView(), "同意").performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Consent was just stored; clearing it keeps the relaunched screen open, since with
        // consent it finishes at once, as the last test shows.
        TokenUtils.setIsAgreePrivacy(false);
        Activity again = launch(BasicBrowseActivity.class);
        // The first back press only arms the exit; a second press is needed to finish.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isFinishing());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void consentGivenEarlierGoesStraightToMain() {
        TokenUtils.setIsAgreePrivacy(true);
        Activity browse = launch(BasicBrowseActivity.class);
        assertTrue(browse.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
