/*
 * Drives JobDetailActivity and EnsureActivity through the helpers inherited from AppTest, opening
 * a job by its int "id" extra and checking what the screen shows, which screens its rows start and
 * how the favourite star behaves. open waits until the title is filled, so every check after it
 * reads data the activity has already bound. text reads one TextView by id. Started screens are
 * read with nextStarted in the order the clicks started them, so each click is followed by its own
 * read before the next click.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syretra.lanrenjob.activity.EnsureActivity;
import com.syretra.lanrenjob.activity.JobDetailActivity;
import com.syretra.lanrenjob.activity.JobListActivity;
import com.syretra.lanrenjob.activity.JobPdetailActivity;
import com.syretra.lanrenjob.activity.LoginActivity;

import org.junit.Test;

import java.util.Arrays;

/** JobDetailActivity: job/detail on screen, its rows and the favourite; EnsureActivity. */
public class JobDetailTest extends AppTest {

    private JobDetailActivity open(int id) {
        JobDetailActivity a = launch(JobDetailActivity.class, new Intent().putExtra("id", id));
        // A non-empty title is the sign that the detail reply has been bound; reading earlier
        // would find empty views.
        waitFor(() -> text(a, R.id.txt_title).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        // The cast is unchecked, so id must name a TextView in a's layout.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 1 fills every field; 面议 (job 10) has no unit; an online job (23) has no address row. */
    @Test
    public void detailFillsTheScreenWithThePriceAndAddressRules() {
        JobDetailActivity a = open(1);
        // containsAll ignores order and extra texts, so this only shows that each string appears
        // somewhere in the window, including the recommended rows' titles and prices at the end of
        // the list.
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("肯德基门店服务员", "18", "元/小时",
                "121人浏览", "包餐", "排班灵活", "企业认证", "鲜味餐饮", "工作日期：07-01至08-31", "工作时间：10:00-14:00",
                "5人", "工作地点：西湖区文三路100号", "已有0人报名", "立即报名", "奶茶店店员", "150元/天")));

        JobDetailActivity mianyi = open(10);
        assertEquals("面议", text(mianyi, R.id.txt_price));
        // A negotiable price leaves the unit view empty rather than hiding it, hence the
        // comparison with the empty string.
        assertEquals("", text(mianyi, R.id.txt_per));
        assertEquals(View.VISIBLE, mianyi.findViewById(R.id.line_address).getVisibility());

        JobDetailActivity online = open(23);
        assertEquals("元/天", text(online, R.id.txt_per));
        // GONE, not INVISIBLE, so the address row also takes no space on an online job.
        assertEquals(View.GONE, online.findViewById(R.id.line_address).getVisibility());
    }

    /** Guarantee, shop and recommended rows open their screens (a paid job its own); back closes. */
    @Test
    public void rowsOpenTheirScreensAndBackCloses() {
        JobDetailActivity a = open(3);
        a.findViewById(R.id.line_baozhang).performClick();
        assertEquals(EnsureActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.findViewById(R.id.line_shop).performClick();
        Intent shop = nextStarted();
        assertEquals(JobListActivity.class.getName(), shop.getComponent().getClassName());
        // shop_id is sent as a String extra; an int extra would make getStringExtra return null
        // and fail here.
        assertEquals("2", shop.getStringExtra("shop_id"));
        assertEquals("星光会展", shop.getStringExtra("title"));
        ((View) findText(a.getWindow().getDecorView(), "展会礼仪").getParent()).performClick();
        // The click went to the title's parent, the recommended row; a paid job opens
        // JobPdetailActivity rather than the plain detail.
        Intent paid = nextStarted();
        assertEquals(JobPdetailActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals(6, paid.getIntExtra("id", 0));
        ((View) findText(a.getWindow().getDecorView(), "商场导购").getParent()).performClick();
        // A plain recommended job opens another JobDetailActivity on top of this one.
        assertEquals(JobDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.findViewById(R.id.nav_back).performClick();
        assertTrue(a.isFinishing());

        // EnsureActivity is launched on its own, with no extras, to check that its back button
        // finishes it.
        EnsureActivity ensure = launch(EnsureActivity.class);
        ensure.findViewById(R.id.nav_back).performClick();
        assertTrue(ensure.isFinishing());
    }

    /** Logged out the star asks for login; logged in it shows job 4's favourite and toggles it. */
    @Test
    public void favoriteNeedsLoginThenToggles() {
        // Without a token the star does not toggle; it starts LoginActivity instead.
        open(4).findViewById(R.id.nav_favorite).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A fresh activity is opened after login, since the first one loaded while logged out.
        login();
        JobDetailActivity a = open(4);
        View star = a.findViewById(R.id.img_favorite);
        // The server starts with job 4 favoured for the logged-in user, so the star comes up
        // selected.
        assertTrue(star.isSelected());
        a.findViewById(R.id.nav_favorite).performClick();
        // The toggle waits for the server reply, so the star is polled rather than checked at
        // once.
        waitFor(() -> !star.isSelected());
        // A newly opened screen reads the state from the server, showing the change was stored and
        // not only drawn.
        assertFalse(open(4).findViewById(R.id.img_favorite).isSelected());
        // Toggling again ends the test with job 4 favoured, as it started.
        a.findViewById(R.id.nav_favorite).performClick();
        waitFor(star::isSelected);
    }
}
