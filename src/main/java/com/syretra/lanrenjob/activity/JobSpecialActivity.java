/*
 * Shows a themed job list: a banner at the top and a paged list of jobs filtered by special_id,
 * inside a NestedScrollView. init reads special_id and an optional title from the extras, builds
 * the list, requests the banner and posts an open notice, then loads page 1. Paging follows a
 * shared page counter: refresh resets it, and only successful replies advance it. Back, from
 * either the nav button or the system key, returns to MainActivity.
 */
package com.syretra.lanrenjob.activity;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.databinding.ActivityJobSpecialBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

public class JobSpecialActivity extends BaseActivity<ActivityJobSpecialBinding> {
    private BaseListAdapter mJobAdapter;
    /**
     * Keeps its default only when the intent has no extras. If extras exist but lack the key, it
     * becomes "", which skips initSpecialData's requests.
     */
    private String special_id = "14";
    private int page = 1;
    private final int num = 10;
    @Override
    public void init() {
        setFullScreen();
        BaseBundle b = getIntent().getExtras();   
        if(b!=null){
            // A missing title leaves the layout's own nav title in place.
            special_id = b.containsKey("special_id") ? b.getString("special_id") : "";
            String title = b.containsKey("title") ? b.getString("title") : "";

            if(title != null && !title.isEmpty()){
                binding.navTitle.setText(title);
            }
        }
        initViews();
        initListeners();
        initSpecialData();
        // initViews runs first because loadData calls mJobAdapter without a null check.
        loadData("init");
    }

    private void initViews() {
        initListView();
    }

    /**
     * 列表
     */
    private void initListView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mJobAdapter = new JobSpecialAdapter(this, mContext, new ArrayList());
        binding.recyclerView.setAdapter(mJobAdapter);
    }

    private void initSpecialData() {
        if (!special_id.isEmpty()) {
            HttpUtils.obtain().get("jobspecial/share", new Record().set("special_id", special_id), new HttpUtils.OnCallBack() {
                @Override
                public void onSuccess(Record result) {
                    if (result.getInt("status") > 0) {
                        Record record = FuncUtils.getRecord(result.getStr("data"));
                        if (record != null) {
                            // The banner image is loaded only for a positive status with a
                            // parsable data record; a failure leaves picTop unchanged.
                            Glide.with(mContext).load(record.getStr("banner")).into(binding.picTop);
                        }
                    }
                }

                @Override
                public void onError(String exception) {
                }
            });
            // Posted without a callback, so its result is never read.
            HttpUtils.obtain().post("jobspecial/open", new Record().set("special_id", special_id));
        }
    }

    /**
     * 加载招聘数据
     *
     * @param type "init" 时清空列表重新加载
     */
    private void loadData(String type) {
        if (type.equals("init")) {
            mJobAdapter.clear();
        }

        Record record = new Record();
        record.set("page", page);
        record.set("num", num);
        record.set("special_id", special_id);
        // Location comes from values stored in MMKV, with "" and 0 when absent, and is sent
        // alongside special_id so the server can filter and measure distance.
        record.set("city", MMKVUtils.getString("LOCAL_CITY", ""));
        record.set("ip_city", MMKVUtils.getString("IP_CITY", ""));
        record.set("lng", MMKVUtils.getDouble("LOCATION_LNG", 0));
        record.set("lat", MMKVUtils.getDouble("LOCATION_LAT", 0));

        mJobAdapter.setFooterStatus("loading", "加载中...");

        HttpUtils.obtain().post("job/index", record, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (type.equals("init")) {
                    binding.refreshLayout.setRefreshing(false);
                }
                // A reply for a page no longer awaited is stale: a refresh came after it.
                if (!record.getInt("page").equals(page)) return;
                if (result.getInt("status") > 0) {
                    //设置recyclerview
                    List<Record> rs = FuncUtils.getRecordList(result.getStr("data"));
                    mJobAdapter.loadMore(rs);
                    mJobAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page++;
                } else {
                    mJobAdapter.setFooterStatus("nomore", "暂无岗位信息");
                }
            }

            @Override
            public void onError(String exception) {
                if (type.equals("init")) {
                    binding.refreshLayout.setRefreshing(false);
                }
                mJobAdapter.setFooterStatus("nomore", "加载失败，请下拉重试");
            }
        });
    }

    public void initListeners() {
        binding.navBack.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity to the front and drops the activities
            // above it, rather than stacking a new copy on top of this page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData("init");
            }
        });

        // 滑动加载
        binding.scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,  int oldScrollY) {
                // 滚动到底部时加载更多
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && mJobAdapter.canLoadMore()) {
                    loadData("load");
                }
            }
        });
    }

    @Override
    public void onBackPressed(){
        // The system back key follows the same path as navBack, returning to MainActivity instead
        // of just finishing.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
