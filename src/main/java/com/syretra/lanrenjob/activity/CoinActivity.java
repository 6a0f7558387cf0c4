/*
 * Shows the user's coin records as a paged list. init builds the RecyclerView adapter before the
 * listeners and the first load, because loadData and the scroll listener both use mCoinAdapter.
 * Each reply from wallet/coinlist is appended to the adapter and moves page forward. A swipe
 * refresh resets page to 1 and reloads, and reaching the bottom of the scroll view asks for the
 * next page. The adapter footer shows the loading state: loading while a request is out, loadmore
 * after a filled page, and nomore on an empty result or an error.
 */
package com.syretra.lanrenjob.activity;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.databinding.ActivityCoinBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CoinActivity extends BaseActivity<ActivityCoinBinding> {
    private BaseListAdapter mCoinAdapter;
    /**
     * Next page to request, starting at 1. It advances only after a successful reply, so a failed
     * load asks for the same page again.
     */
    private int page = 1;
    /**
     * Page size, sent as num with every request.
     */
    private int num = 16;

    @Override
    protected void init() {
        setFullScreen();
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
                // Fires only when the scroll view is exactly at its bottom, and only while the
                // adapter's canLoadMore returns true. For example, a 2000 px child inside an 800
                // px view triggers at scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && mCoinAdapter.canLoadMore()) {
                    loadData("load");
                }
            }
        });
    }

    private void initListView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCoinAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {
            @Override
            public void bindData(NormalHolder holder, int position, Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("type_name"));
                    holder.text(R.id.txt_date, item.getStr("addtime"));
                    holder.text(R.id.txt_money, item.getStr("money"));
                }
            }

            @Override
            public int bindView() {
                return R.layout.item_coin;
            }
        };
        binding.recyclerView.setAdapter(mCoinAdapter);
    }

    private void loadData(final String type) {
        // An init load empties the list first, so page 1 replaces the old rows instead of being
        // appended after them.
        if (type.equals("init")) mCoinAdapter.clear();
        Record record = new Record();
        record.set("page", page);
        record.set("num", num);
        mCoinAdapter.setFooterStatus("loading", "加载中...");
        HttpUtils.obtain().post("wallet/coinlist", record, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // The refresh spinner is stopped before the stale check, so it also stops when the
                // reply is dropped.
                if (type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // A reply for a page no longer awaited is stale: a refresh came after it.
                if (!record.getInt("page").equals(page)) return;
                // For example, page 3 is in flight when a refresh resets page to 1; its reply
                // carries page 3, which is not 1, so it is dropped. A positive status appends the
                // decoded data and advances page; any other status marks the list as ended.
                if (result.getInt("status") > 0) {
                    List<Record> list = FuncUtils.getRecordList(result.getStr("data"));
                    mCoinAdapter.loadMore(list);
                    mCoinAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page++;
                } else {
                    mCoinAdapter.setFooterStatus("nomore", "暂无金币记录");
                }
            }

            @Override
            public void onError(String error) {
                if (type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // An error also ends paging with a nomore footer; pulling down resets page to 1
                // and reloads.
                mCoinAdapter.setFooterStatus("nomore", "加载失败，请下拉重试");
            }
        });
    }

}
