package com.syretra.lanrenjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.lanrenjob.activity.FavoriteActivity;
import com.syretra.lanrenjob.activity.JobDetailActivity;
import com.syretra.lanrenjob.activity.NewsActivity;

import org.junit.Test;

import java.util.Arrays;

/** FavoriteActivity (favorite/index) and NewsActivity (news/detail). */
public class FavoriteNewsTest extends AppTest {

    @Test
    public void favoritesListTheUsersJobsAndOpenThemByJobId() {
        login();
        FavoriteActivity a = launch(FavoriteActivity.class);
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        settle(100);
        assertEquals(Arrays.asList("商场导购", "4500", "元/月", "五险", "双休", "没有更多了"), texts(rows));
        rows.getChildAt(0).findViewById(R.id.item_view).performClick();
        Intent detail = nextStarted();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("id", 0));
    }

    @Test
    public void newsShowsTitleTimeAndContent() {
        NewsActivity a = launch(NewsActivity.class, new Intent().putExtra("id", 1));
        View root = a.getWindow().getDecorView();
        waitFor(() -> findText(root, "2024-05-01 09:00") != null);
        assertEquals(Arrays.asList("返回", "平台防骗指南", "平台防骗指南", "2024-05-01 09:00"), texts(root));
        WebView content = a.findViewById(R.id.tv_news_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("正规兼职不收取任何押金"));
    }
}
