/*
 * Checks the favorites list, with its paging and its refresh failure, and the news detail page.
 * The favorites test logs in, reads the rows back as text and opens one. It then calls the list's
 * bottom-of-scroll handling by hand and points HttpUtils at a base URL that fails, to show that a
 * list with no more pages sends no further request.
 */
package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.syretra.lanrenjob.activity.FavoriteActivity;
import com.syretra.lanrenjob.activity.JobDetailActivity;
import com.syretra.lanrenjob.activity.NewsActivity;
import com.syretra.lanrenjob.utils.HttpUtils;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

/** FavoriteActivity (favorite/index) and NewsActivity (news/detail). */
public class FavoriteNewsTest extends AppTest {

    @Test
    public void favoritesListTheUsersJobsAndOpenThemByJobId() throws Exception {
        login();
        FavoriteActivity a = launch(FavoriteActivity.class);
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        // Two adapter items are the single favorite plus the footer: the texts show the job's
        // fields, then the footer message.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        settle(100);
        assertEquals(Arrays.asList("商场导购", "4500", "元/月", "五险", "双休", "没有更多了"), texts(rows));
        rows.getChildAt(0).findViewById(R.id.item_view).performClick();
        Intent detail = nextStarted();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened by the job's id, which is 4 here.
        assertEquals(4, detail.getIntExtra("id", 0));

        // the bottom after the last page asks for nothing more (a request would now fail)
        reachBottom(a.findViewById(R.id.scroll_layout));
        waitFor(() -> texts(rows).contains("暂无收藏信息"));
        // From here on any request errors, so an unchanged list after the next bottom proves that
        // nothing was sent.
        HttpUtils.baseUrl = "http://127.0.0.1:1/";
        reachBottom(a.findViewById(R.id.scroll_layout));
        settle(500);
        assertTrue(texts(rows).contains("暂无收藏信息"));

        // Runs with the failing base URL still set, which the refresh check relies on.
        refreshFailureIsShown(a.getWindow().getDecorView());
    }

    /** What the list's scroll listener hears when the bottom is reached, however short the list. */
    private static void reachBottom(NestedScrollView sv) throws Exception {
        // Reads NestedScrollView's private listener field by reflection and calls it directly,
        // because a list shorter than the view cannot really be scrolled; if the activity never
        // set a listener, this throws NullPointerException.
        Field listener = NestedScrollView.class.getDeclaredField("mOnScrollChangeListener");
        listener.setAccessible(true);
        // The largest scroll offset, child height minus viewport height; for an 1800 px child in a
        // 1920 px view it is -120, and it is still passed on as the bottom.
        int bottom = sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight();
        ((NestedScrollView.OnScrollChangeListener) listener.get(sv)).onScrollChange(sv, 0, bottom, 0, 0);
    }

    @Test
    public void newsShowsTitleTimeAndContent() {
        NewsActivity a = launch(NewsActivity.class, new Intent().putExtra("id", 1));
        View root = a.getWindow().getDecorView();
        waitFor(() -> findText(root, "2024-05-01 09:00") != null);
        // The title appears twice, and the article body is not among the texts because it is
        // loaded into a WebView.
        assertEquals(Arrays.asList("返回", "平台防骗指南", "平台防骗指南", "2024-05-01 09:00"), texts(root));
        WebView content = a.findViewById(R.id.tv_news_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("正规兼职不收取任何押金"));
    }
}
