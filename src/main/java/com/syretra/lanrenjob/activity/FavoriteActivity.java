/*
 * Lists the user's favorited jobs as a paged list read from favorite/index. Each row shows title,
 * price, unit and comma-separated tags, and a tap opens a job detail screen chosen by is_pay. The
 * adapter is built before the listeners and the first load, since both use mFavoriteAdapter. page
 * is shared by refresh, scroll and loadData: refresh resets it to 1, a reply with a positive
 * status advances it, and replies for a page no longer current are ignored. The adapter footer
 * shows loading, loadmore or nomore.
 */
package com.syretra.lanrenjob.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.databinding.ActivityFavoriteBinding;
import com.syretra.lanrenjob.utils.DensityUtils;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.ResUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoriteActivity extends BaseActivity<ActivityFavoriteBinding> {
    private BaseListAdapter mFavoriteAdapter;
    /**
     * Next page to request; it advances only after a successful reply.
     */
    private int page = 1;
    /**
     * Page size sent as num; it is smaller than the coin list's 16.
     */
    private int num = 10;

    @Override
    protected void init() {
        setFullScreen();
        initListView();
        initListeners();
        loadData("init");
    }

    private void initListView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFavoriteAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {
            @Override
            public void bindData(NormalHolder holder, int position, Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("title"));
                    holder.text(R.id.txt_price, item.getStr("price"));
                    holder.text(R.id.txt_per, "元/" + item.getStr("per"));

                    // Tags arrive as one comma-separated string, so a value of "a,b" becomes two
                    // tag views.
                    String[] tag = item.getStr("tag").split(",");
                    LinearLayout line_tag = holder.findView(R.id.line_tag);
                    // Holders are recycled, so tag views from a previously bound row are removed
                    // before the new ones are added.
                    line_tag.removeAllViews();
                    for (int i = 0; i < tag.length; i++) {
                        TextView textView = new TextView(mContext);
                        textView.setText(tag[i]);
                        line_tag.addView(textView);
                        // The view is added first because LinearLayout assigns its own
                        // LayoutParams on addView; a new TextView has none before that, so this
                        // cast and setMargins depend on the order.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        // Each tag gets a 10 dp right margin, 8 dp horizontal and 4 dp vertical
                        // padding, and 11 sp text.
                        params.setMargins(0, 0, DensityUtils.dp2px(10), 0);
                        textView.setLayoutParams(params);
                        textView.setBackground(ResUtils.getDrawable(R.drawable.bg_tag));
                        textView.setTextColor(ResUtils.getColor(R.color.txt_main));
                        textView.setTextSize(11);
                        textView.setPadding(DensityUtils.dp2px(8), DensityUtils.dp2px(4), DensityUtils.dp2px(8), DensityUtils.dp2px(4));
                    }

                    holder.click(R.id.item_view, view -> {
                        HashMap<String, Object> option = new HashMap<>();
                        // A favorite row identifies its job by job_id, not id. Rows with is_pay
                        // equal to 1 open JobPdetailActivity and all others open
                        // JobDetailActivity, both passing the id.
                        option.put("id", item.getInt("job_id"));
                        if (item.getInt("is_pay").equals(1)) {
                            ActivityUtils.startActivity(JobPdetailActivity.class, option);
                        } else {
                            ActivityUtils.startActivity(JobDetailActivity.class, option);
                        }
                    });
                }
            }

            @Override
            public int bindView() {
                return R.layout.item_favorite;
            }
        };
        binding.recyclerView.setAdapter(mFavoriteAdapter);
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData("init");
            }
        });

        binding.scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Requests the next page only when the scroll view is exactly at its bottom and
                // the adapter's canLoadMore returns true.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && mFavoriteAdapter.canLoadMore()) {
                    loadData("load");
                }
            }
        });
    }

    private void loadData(final String type) {
        Record input = new Record();
        input.set("page", page);
        input.set("num", num);
        // The request already holds the current page value before the list is cleared, which the
        // stale check later compares against page.
        if (type.equals("init")) mFavoriteAdapter.clear();
        mFavoriteAdapter.setFooterStatus("loading", "加载中...");
        HttpUtils.obtain().post("favorite/index", input, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // The refresh spinner stops for an init reply even if the stale check then drops
                // it.
                if (type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // A reply for a page no longer awaited is stale: a refresh came after it.
                if (!input.getInt("page").equals(page)) return;
                // A positive status appends the decoded data, shows the server message in the
                // footer and advances page; any other status ends the list.
                if (result.getInt("status") > 0) {
                    List<Record> list = FuncUtils.getRecordList(result.getStr("data"));
                    mFavoriteAdapter.loadMore(list);
                    mFavoriteAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page++;
                } else {
                    mFavoriteAdapter.setFooterStatus("nomore", "暂无收藏信息");
                }
            }

            @Override
            public void onError(String error) {
                if (type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // Errors end paging too; pulling down resets page to 1 and tries again.
                mFavoriteAdapter.setFooterStatus("nomore", "加载失败，请下拉重试");
            }
        });
    }

}
