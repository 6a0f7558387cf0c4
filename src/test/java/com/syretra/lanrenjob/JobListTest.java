/*
 * Drives JobListActivity and JobSpecialActivity against the inherited test server: filters arrive
 * as intent extras, the city is read from MMKV, and pages load as the scroll view reaches its
 * bottom. list builds the intent from key/value pairs and waits until the footer leaves its
 * loading text. The adapter always holds one footer item after the jobs, so count subtracts one
 * and titles skips the last child, while footer reads the last text in the list. tapRow and
 * scrollToBottom act on the same views the activity listens to.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.syretra.lanrenjob.activity.JobDetailActivity;
import com.syretra.lanrenjob.activity.JobListActivity;
import com.syretra.lanrenjob.activity.JobPdetailActivity;
import com.syretra.lanrenjob.activity.JobSpecialActivity;
import com.syretra.lanrenjob.activity.MainActivity;
import com.syretra.lanrenjob.utils.MMKVUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** JobListActivity and JobSpecialActivity against job/index and the special's endpoints. */
public class JobListTest extends AppTest {

    private JobListActivity list(String... extras) {
        Intent intent = new Intent();
        // Extras come in key, value pairs; an odd number of strings throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        JobListActivity a = launch(JobListActivity.class, intent);
        // 加载中... is shown while a page request is pending, so any other footer text means the
        // first page has answered.
        waitFor(() -> !footer(a).equals("加载中..."));
        return a;
    }

    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    private static int count(Activity a) {
        // One item is the footer; an adapter count of 11 means 10 jobs.
        return rows(a).getAdapter().getItemCount() - 1;
    }

    private String footer(Activity a) {
        // Settling first lets pending layout run so the footer read is current.
        settle(100);
        List<String> t = texts(rows(a));
        // An empty list yields "" rather than an exception.
        return t.isEmpty() ? "" : t.get(t.size() - 1);
    }

    /** The job titles shown, in order. */
    private static List<String> titles(Activity a) {
        RecyclerView rv = rows(a);
        // Only attached children are read, so rows scrolled out of layout are missed, and the
        // footer is assumed to be the last child.
        String[] out = new String[rv.getChildCount() - 1];
        for (int i = 0; i < out.length; i++) {
            out[i] = ((TextView) rv.getChildAt(i).findViewById(R.id.txt_title)).getText().toString();
        }
        return Arrays.asList(out);
    }

    /** Taps the row whose title is title. */
    private static void tapRow(Activity a, String title) {
        View v = findText(rows(a), title);
        // Climbs from the title to its row container; a title outside any row climbs out of the
        // view tree and throws.
        while (v.getId() != R.id.item_view) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Scrolls the list to its very bottom (from the top, so that the bottom is reached anew). */
    private void scrollToBottom(Activity a) {
        // Settling lets layout finish so the measured heights below are current.
        settle(200);
        NestedScrollView sv = a.findViewById(R.id.scroll_layout);
        // scrollTo to the position already held does nothing, so going to the top first makes the
        // next scroll a new arrival at the bottom.
        sv.scrollTo(0, 0);
        // The bottom offset is content height minus viewport height, for example 3000 - 800 =
        // 2200.
        sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
    }

    @Test
    public void listsTheCategoryInTheStoredCityAndOpensRows() {
        // The city is stored before launch so the first request already filters by it.
        MMKVUtils.put("LOCAL_CITY", "上海市");
        JobListActivity a = list("cid", "2", "title", "促销");
        assertNotNull(findText(a.getWindow().getDecorView(), "促销"));
        assertEquals(Arrays.asList("演唱会检票", "车展模特"), titles(a));
        assertEquals("没有更多了", footer(a));

        tapRow(a, "演唱会检票");
        Intent paid = nextStarted();
        assertEquals(JobPdetailActivity.class.getName(), paid.getComponent().getClassName());
        // Job 19 is paid and opens JobPdetailActivity; job 15 below is plain and opens
        // JobDetailActivity, both with an int id.
        assertEquals(19, paid.getIntExtra("id", 0));
        tapRow(a, "车展模特");
        Intent detail = nextStarted();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(15, detail.getIntExtra("id", 0));
    }

    @Test
    public void filtersByShopKeywordSpecialAndFlag() {
        // shop_id and keyword narrow together to two jobs; special_id with flag tj gives five, in
        // the server's order.
        assertEquals(Arrays.asList("英语家教", "小学数学家教"), titles(list("shop_id", "3", "keyword", "家教")));
        assertEquals(Arrays.asList("火锅店服务员", "车展模特", "小学数学家教", "肯德基门店服务员", "在线客服"),
                titles(list("special_id", "14", "flag", "tj")));
        JobListActivity none = list("keyword", "不存在的岗位");
        assertEquals(0, count(none));
        // An empty result shows 暂无岗位信息 in the footer and no job rows.
        assertEquals("暂无岗位信息", footer(none));
    }

    @Test
    public void pagingLoadsEachPageOnceAndStopsAtNomore() throws Exception {
        MMKVUtils.put("LOCAL_CITY", "杭州市");
        JobListActivity a = list();
        // The first page holds 10 jobs and the footer offers more.
        assertEquals(10, count(a));
        assertEquals("上拉加载更多", footer(a));
        settle(200);
        NestedScrollView sv = a.findViewById(R.id.scroll_layout);
        int bottom = sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight();
        // Two bottom arrivals before page 2 answers; the list must start only one page load for
        // them.
        for (int i = 0; i < 2; i++) {
            sv.scrollTo(0, 0);
            sv.scrollTo(0, bottom);
        }
        waitFor(() -> count(a) >= 17);
        settle(500);
        // 10 + 7 = 17; a second load of page 2 would give 24.
        assertEquals("the bottom reached twice before page 2 answers loads it once", 17, count(a));
        assertEquals("没有更多了", footer(a));
        // Another bottom arrival asks for page 3, which is empty for this city, and the footer
        // changes to 暂无岗位信息.
        scrollToBottom(a);
        waitFor(() -> footer(a).equals("暂无岗位信息"));
        // with every city page 3 would now hold jobs 21-25, but after the last page nothing loads
        MMKVUtils.put("LOCAL_CITY", "");
        // With no city a request would now return jobs, so a count still at 17 shows no request is
        // made once the last page was reached.
        scrollToBottom(a);
        assertEquals("暂无岗位信息", footer(a));
        settle(1000);
        assertEquals(17, count(a));

        // The same screen is then used for the inherited refresh-failure check.
        refreshFailureIsShown(a.getWindow().getDecorView());
    }

    /** A page reply that arrives after a refresh started over is dropped, not added to the new list. */
    @Test
    public void specialRefreshDropsTheReplyOfTheLoadBeforeIt() throws Exception {
        MMKVUtils.put("LOCAL_CITY", "杭州市");
        JobSpecialActivity a = launch(JobSpecialActivity.class, new Intent().putExtra("special_id", ""));
        // An empty special_id still loads the first page of 10 jobs in the stored city.
        waitFor(() -> count(a) == 10);
        List<String> first = titles(a);
        scrollToBottom(a);
        // The sleep keeps the main looper still while the page-2 request runs, so its reply
        // arrives after the refresh below has started.
        Thread.sleep(500);
        pullToRefresh(a.getWindow().getDecorView());
        waitFor(() -> !footer(a).equals("加载中..."));
        settle(500);
        // Equal titles mean the late page-2 rows were not appended to the refreshed list.
        assertEquals(first, titles(a));

        // a row that showed a unit and is bound again to the negotiable job shows none
        int negotiable = first.indexOf("英语家教");
        // Picks a row other than the negotiable one: row 1 if that job is row 0, else row 0.
        RecyclerView.ViewHolder row = rows(a).getChildViewHolder(rows(a).getChildAt(negotiable == 0 ? 1 : 0));
        // Precondition: the chosen row currently shows a unit beginning with 元/.
        assertTrue(((TextView) row.itemView.findViewById(R.id.txt_per)).getText().toString().startsWith("元/"));
        ((RecyclerView.Adapter) rows(a).getAdapter()).bindViewHolder(row, negotiable);
        // Rebinding must clear the unit; otherwise a reused row would keep the previous job's text
        // beside 面议.
        assertEquals("面议", ((TextView) row.itemView.findViewById(R.id.txt_price)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.txt_per)).getText().toString());
    }

    @Test
    public void specialShowsItsJobsCountsTheOpenAndGoesBackToMain() {
        Intent intent = new Intent().putExtra("special_id", "15").putExtra("title", "日结专题");
        JobSpecialActivity a = launch(JobSpecialActivity.class, intent);
        ImageView banner = a.findViewById(R.id.pic_top);
        // Waits for the rows, for the server to count one open of special 15, and for the banner
        // image to load.
        waitFor(() -> count(a) > 0 && server.specialOpens(15) == 1 && banner.getDrawable() != null);
        assertNotNull(findText(a.getWindow().getDecorView(), "日结专题"));
        assertEquals(Arrays.asList("搬家助理", "活动地推", "仓库打包员", "超市促销员", "奶茶店店员"), titles(a));
        tapRow(a, "活动地推");
        assertEquals(JobPdetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Back does not just close: it starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
        // finishes the special screen.
        a.onBackPressed();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
    }
}
