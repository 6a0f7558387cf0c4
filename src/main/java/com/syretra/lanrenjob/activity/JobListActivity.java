/*
 * Shows a paged, filtered list of jobs from job/index. Filters (category, special, shop, flag,
 * keyword) come from intent extras read once in init. Stored city and coordinates from MMKV are
 * added to each request. The adapter is built before the listeners and the first load. Refresh
 * resets page to 1 and clears the list, scrolling to the bottom fetches the next page, and a
 * positive-status reply appends rows and advances page. Each row shows price, shop, a real-name
 * icon, optional tags, and address with distance, and a tap opens a detail screen chosen by
 * is_pay.
 */
package com.syretra.lanrenjob.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.databinding.ActivityJobListBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobListActivity extends BaseActivity<ActivityJobListBinding> {
    private BaseListAdapter mJobAdapter;
    private int page = 1;
    private int num = 10;

    /**
     * Filter values sent with every request. The defaults, 0 and "", are used when the intent does
     * not supply them.
     */
    private int cid = 0;
    private int special_id = 0;
    private String keyword = "";
    private String flag = "";
    private int shop_id = 0;

    @Override
    protected void init() {
        setFullScreen();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Numeric filters are passed as string extras and parsed here, so each must hold a
            // decimal integer string or parseInt throws.
            cid = extras.containsKey("cid") ? Integer.parseInt(extras.getString("cid")) : 0;
            special_id = extras.containsKey("special_id") ? Integer.parseInt(extras.getString("special_id")) : 0;
            shop_id = extras.containsKey("shop_id") ? Integer.parseInt(extras.getString("shop_id")) : 0;
            flag = extras.containsKey("flag") ? extras.getString("flag") : "";
            keyword = extras.containsKey("keyword") ? extras.getString("keyword") : "";
            // The title extra is optional; without it the layout's own title stays.
            if (extras.containsKey("title")) {
                binding.navTitle.setText(extras.getString("title"));
            }
        }
        initViews();
        initListeners();
        loadData("init");
    }

    private void initViews() {
        initListView();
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
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && mJobAdapter.canLoadMore()) {
                    loadData("load");
                }
            }
        });
    }

    private void initListView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mJobAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {
            @Override
            public void bindData(NormalHolder holder, int position, Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("title"));
                    holder.text(R.id.txt_price, item.getStr("price"));
                    holder.text(R.id.txt_per, "元/" + item.getStr("per"));
                    holder.text(R.id.txt_shop_name, item.getStr("shop_name"));
                    ImageView img_real_type = holder.findView(R.id.img_real_type);
                    // real_type 1 shows ic_realname; any other value shows ic_realname2.
                    if (item.getInt("real_type").equals(1)) {
                        img_real_type.setImageResource(R.drawable.ic_realname);
                    } else {
                        img_real_type.setImageResource(R.drawable.ic_realname2);
                    }

                    LinearLayout line_tag = holder.findView(R.id.line_tag);
                    // Recycled holders may still hold tags from another row, so they are removed
                    // first.
                    line_tag.removeAllViews();
                    // An empty tag string hides the row, because splitting "" would still give one
                    // empty element.
                    if (!item.getStr("tag").isEmpty()) {
                        String[] tag = item.getStr("tag").split(",");
                        line_tag.setVisibility(View.VISIBLE);
                        for (String s : tag) {
                            // Each tag is inflated from item_job_tag with no parent and then added
                            // to the row.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
                            TextView textView = view.findViewById(R.id.txt_tag);
                            textView.setText(s);
                            line_tag.addView(view);
                        }
                    } else {
                        line_tag.setVisibility(View.GONE);
                    }

                    holder.text(R.id.txt_address, item.getStr("address"));
                    // The address block is hidden for jobs of type 1 or with an empty address.
                    if (item.getInt("type").equals(1) || item.getStr("address").isEmpty()) {
                        holder.visible(R.id.line_addr, View.GONE);
                    } else {
                        holder.visible(R.id.line_addr, View.VISIBLE);
                        // Distance shows only when it is above 0, for example "3.2km"; a 0 value
                        // hides it.
                        if (item.getFloat("distance").compareTo(new Float(0)) > 0) {
                            holder.visible(R.id.txt_distance, View.VISIBLE);
                            holder.text(R.id.txt_distance, item.getStr("distance") + "km");
                        } else {
                            holder.visible(R.id.txt_distance, View.GONE);
                        }
                    }

                    holder.click(R.id.item_view, view -> {
                        HashMap<String, Object> option = new HashMap<>();
                        // The job's own id is passed. is_pay equal to 1 opens JobPdetailActivity
                        // and any other value opens JobDetailActivity.
                        option.put("id", item.getInt("id"));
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
                return R.layout.item_job;
            }
        };
        binding.recyclerView.setAdapter(mJobAdapter);
    }

    private void loadData(final String type) {
        // An init load empties the list so page 1 replaces the old rows.
        if (type.equals("init")) mJobAdapter.clear();
        Record input = new Record();
        input.set("page", page);
        input.set("num", num);
        input.set("cid", cid);
        input.set("flag", flag);
        input.set("special_id", special_id);
        input.set("shop_id", shop_id);
        input.set("keyword", keyword);
        // City, IP city and coordinates come from MMKV and default to "" and 0 when nothing has
        // been stored.
        input.set("city", MMKVUtils.getString("LOCAL_CITY", ""));
        input.set("ip_city", MMKVUtils.getString("IP_CITY", ""));
        input.set("lng", MMKVUtils.getDouble("LOCATION_LNG", 0));
        input.set("lat", MMKVUtils.getDouble("LOCATION_LAT", 0));
        mJobAdapter.setFooterStatus("loading", "加载中...");
        HttpUtils.obtain().post("job/index", input, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // The spinner is stopped before the stale check, so it stops even when an outdated
                // reply is discarded.
                if (type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // A reply for a page no longer awaited is stale: a refresh came after it.
                if (!input.getInt("page").equals(page)) return;
                // A positive status appends the decoded rows, puts the server message in the
                // footer and advances page; any other status ends the list.
                if (result.getInt("status") > 0) {
                    List<Record> list = FuncUtils.getRecordList(result.getStr("data"));
                    mJobAdapter.loadMore(list);
                    mJobAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page++;
                } else {
                    mJobAdapter.setFooterStatus("nomore", "暂无岗位信息");
                }
            }

            @Override
            public void onError(String error) {
                if (type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // An error leaves page unchanged and ends paging; pulling down resets page to 1
                // and reloads.
                mJobAdapter.setFooterStatus("nomore", "加载失败，请下拉重试");
            }
        });
    }

}
