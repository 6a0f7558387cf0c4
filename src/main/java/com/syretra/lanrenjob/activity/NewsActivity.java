/*
 * Shows one announcement. It reads an id from the intent, posts it to news/detail, and fills the
 * nav title, title, time and an HTML body in a WebView. Only a positive status with a parsable
 * record fills the views; errors leave them blank.
 */
package com.syretra.lanrenjob.activity;

import android.os.BaseBundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivityNewsBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {
    // 参数
    private int newsId;

    /**
     * 初始化控件
     */
    private void initializeViews() {
        BaseBundle b = getIntent().getExtras();
        // With no extras nothing is requested and the views keep their layout content.
        if (b != null) {
            newsId = b.getInt("id");
            // 加载公告详情
            loadNewsDetail();
        }
    }

    @Override
    public void init() {
        setFullScreen();
        initializeViews();
        setupClickListeners();
    }

    private void loadNewsDetail() {
        HttpUtils.obtain().post("news/detail", new Record().set("id", newsId), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") > 0) {
                    Record item = FuncUtils.getRecord(result.getStr("data"));
                    if (item != null) {
                        binding.tvNewsNavTitle.setText(item.getStr("title"));
                        binding.tvNewsTitle.setText(item.getStr("title"));
                        binding.tvNewsTime.setText(item.getStr("addtime"));
                        // A null base URL with "text/html" and UTF-8 renders the content string as
                        // an HTML page in the WebView.
                        binding.tvNewsContent.loadDataWithBaseURL(null, item.getStr("content"), "text/html", "utf-8", null);
                        binding.tvNewsContent.setWebViewClient(new WebViewClient() {
                            public void onPageFinished(WebView view, String url) {

                            }
                        });
                        // Returning true consumes the long press, and together with
                        // setLongClickable(false) it stops the WebView starting text selection.
                        binding.tvNewsContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                return true;
                            }
                        });
                        binding.tvNewsContent.setLongClickable(false);
                    }
                }
            }

            @Override
            public void onError(String exception) {

            }
        });
    }

    private void setupClickListeners() {
        // Back in the nav bar only finishes, returning to whatever opened this page.
        binding.llNewsNavBack.setOnClickListener(v -> finish());
    }
}
