/*
 * A free-to-browse job list for users who have not agreed to the privacy policy. init either
 * forwards an agreed user straight to MainActivity or builds the list and its listeners and then
 * loads page 1. loadData posts to job/index and appends each page to mJobAdapter. The shared page
 * counter is reset by pull-to-refresh and advanced only by a successful reply. Agreeing in the
 * dialog, or agreeing before opening a job, records consent and moves to the full app via
 * goFullApp.
 */
package com.syretra.lanrenjob.activity;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.lanrenjob.MyApp;
import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.databinding.ActivityBasicBrowseBinding;
import com.syretra.lanrenjob.dialog.PrivacyDialog;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.ToastUtils;
import com.syretra.lanrenjob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 基础版浏览页
 *
 * 未同意隐私政策时只能浏览招聘信息
 */
public class BasicBrowseActivity extends BaseActivity<ActivityBasicBrowseBinding> {

    /**
     * Holds the job rows: a refresh clears it and each successful page is appended. It stays null
     * when init forwards an agreed user.
     */
    private BaseListAdapter mJobAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * The next page to request. It starts at 1, goes up only after a successful reply, and goes
     * back to 1 on refresh; onSuccess compares against it to drop stale replies.
     */
    private int page = 1;
    private final int num = 10;

    /** 上次按返回键的时间戳 */
    private long lastBackPressedTime = 0;

    @Override
    public void init() {
        setFullScreen();

        // 已经同意过隐私政策则直接跳转功能版
        if (TokenUtils.isAgreePrivacy()) {
            // Returning before initViews means no adapter or request is ever created for an agreed
            // user.
            goFullApp();
            return;
        }

        initViews();
        initListeners();
        // Runs after initViews, which loadData needs because it uses mJobAdapter without a null
        // check when setting the footer.
        loadData("init");
    }

    private void initViews() {
        // RecyclerView
        layoutManager = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(layoutManager);

        mJobAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {
            @Override
            public int bindView() {
                return R.layout.item_job;
            }

            @Override
            public void bindData(NormalHolder holder, int position, Record data) {
                if (data == null) {
                    return;
                }

                holder.text(R.id.txt_title, data.getStr("title"));
                holder.text(R.id.txt_price, data.getStr("price"));
                // A price of "面议" has no unit, so the per-unit suffix is written only for other
                // prices, e.g. per "天" gives "元/天", and cleared for "面议".
                if (!data.getStr("price").equals("面议")) {
                    holder.text(R.id.txt_per, "元/" + data.getStr("per"));
                } else {
                    holder.text(R.id.txt_per, "");
                }
                holder.text(R.id.txt_shop_name, data.getStr("shop_name"));

                // 实名标识
                ImageView imgRealType = holder.findView(R.id.img_real_type);
                if (data.getInt("real_type").equals(1)) {
                    imgRealType.setImageResource(R.drawable.ic_realname);
                } else {
                    imgRealType.setImageResource(R.drawable.ic_realname2);
                }

                // 标签
                LinearLayout linetag = holder.findView(R.id.line_tag);
                // Recycled holders still carry the previous row's tag views; without clearing,
                // tags would pile up across rows.
                linetag.removeAllViews();
                if (!data.getStr("tag").isEmpty()) {
                    // Each comma-separated piece becomes one tag view, e.g. "a,b" inflates two
                    // item_job_tag views.
                    String[] tags = data.getStr("tag").split(",");
                    linetag.setVisibility(View.VISIBLE);
                    for (int i = 0; i < tags.length; i++) {
                        View addView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
                        TextView tagTv = addView.findViewById(R.id.txt_tag);
                        tagTv.setText(tags[i]);
                        linetag.addView(addView);
                    }
                } else {
                    linetag.setVisibility(View.GONE);
                }

                // 地址
                holder.text(R.id.txt_address, data.getStr("address"));
                // type 为 1 或没有地址时隐藏地址布局，基础版不显示距离
                if (data.getInt("type").equals(1) || data.getStr("address").isEmpty()) {
                    holder.visible(R.id.line_addr, View.GONE);
                } else {
                    holder.visible(R.id.line_addr, View.VISIBLE);
                    // The distance is always hidden here because loadData sends zero coordinates,
                    // so there is no distance to show.
                    holder.visible(R.id.txt_distance, View.GONE);
                }

                // 点击 item — 通过隐私检查
                holder.click(R.id.item_view, v -> {
                    // The jump to the detail page runs inside the callback given to
                    // FuncUtils.ensurePrivacyAgreed, not directly on the click.
                    FuncUtils.ensurePrivacyAgreed(mContext, () -> {
                        HashMap<String, Object> map_dept = new HashMap<>();
                        map_dept.put("id", data.getInt("id"));

                        // 跳转主App并进入岗位详情
                        goFullApp();
                        if (data.getInt("is_pay").equals(1)) {
                            ActivityUtils.startActivity(JobPdetailActivity.class, map_dept);
                        } else {
                            ActivityUtils.startActivity(JobDetailActivity.class, map_dept);
                        }
                    });
                });
            }
        };
        binding.recyclerView.setAdapter(mJobAdapter);
    }

    private void initListeners() {
        // 退出按钮 → 退出App
        binding.navExit.setOnClickListener(v -> {
            MyApp.getInstance().exit();
        });

        // 同意按钮 → 显示隐私政策框
        binding.btnAgree.setOnClickListener(v -> {
            showAgreeDialog();
        });

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes the refresh ask for page 1, and a still-pending reply for
                // a later page then fails the stale check in onSuccess.
                page = 1;
                loadData("init");
            }
        });

        // 滚动加载更多
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView != null && layoutManager != null) {
                    int lastItemP = layoutManager.findLastVisibleItemPosition();
                    int visible = layoutManager.getChildCount();
                    int totalItem = layoutManager.getItemCount();
                    // visible > 0 guards an empty list: with 0 items, findLastVisibleItemPosition
                    // gives -1, which would equal totalItem - 1 = -1 and trigger a load. Loading
                    // waits until scrolling stops at the last item.
                    if (visible > 0 && lastItemP == totalItem - 1) {
                        // A load starts only once scrolling is idle and the adapter reports that
                        // more can be loaded, so a fling past the end starts one request, not
                        // many.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && mJobAdapter.canLoadMore()) {
                            loadData("load");
                        }
                    }
                }
            }
        });
    }

    private void loadData(String flag) {
        // An "init" load clears the rows before the request, so a refresh starts from an empty
        // list.
        if ("init".equals(flag) && mJobAdapter != null) {
            mJobAdapter.clear();
        }

        Record param = new Record();
        param.set("page", page);
        param.set("num", num);
        param.set("city", MyApp.defaultCity());
        // The basic version sends no IP city and zero coordinates, and its city comes from
        // MyApp.defaultCity().
        param.set("ip_city", "");
        param.set("lng", 0);
        param.set("lat", 0);
        param.set("flag", "b");

        mJobAdapter.setFooterStatus("loading", "加载中...");

        HttpUtils.obtain().post("job/index", param, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if ("init".equals(flag)) {
                    // The refresh spinner is stopped before the stale check, so even a dropped
                    // "init" reply ends it.
                    binding.refreshLayout.setRefreshing(false);
                }
                // A reply for a page no longer awaited is stale: a refresh came after it.
                if (!param.getInt("page").equals(page)) return;
                // Only a status above 0 appends rows and advances the page, e.g. a successful page
                // 1 sets page to 2 for the next scroll load. Any other status marks the footer as
                // having no more jobs.
                if (result.getInt("status") > 0) {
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
                if ("init".equals(flag)) {
                    binding.refreshLayout.setRefreshing(false);
                }
                // page is not advanced; scrolling waits for a pull to refresh, which starts again
                // from page 1.
                mJobAdapter.setFooterStatus("nomore", "加载失败，请下拉重试");
            }
        });
    }

    private void showAgreeDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(mContext);
        privacyDialog.setOnCallBack(new BaseDialog.OnCallBack() {
            @Override
            public void onPositive() {
                privacyDialog.dismiss();
                // Consent is stored and MyApp's libraries are set up before leaving, so
                // MainActivity starts after both have run.
                TokenUtils.setIsAgreePrivacy(true);
                MyApp.getInstance().initLibs();
                // 跳转到功能版主页
                goFullApp();
            }

            @Override
            public void onNegtive() {
                privacyDialog.dismiss();
            }
        }).show();
    }

    /**
     * 跳转到功能版主页（MainActivity）
     */
    private void goFullApp() {
        ActivityUtils.startActivity(MainActivity.class);
        // Finishing removes this page from the back stack, so back from MainActivity does not
        // return to the basic list.
        finish();
    }

    /**
     * 双击返回退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A second press within 2000 ms exits. For example, presses at t and t+1500 exit the
            // app; a press at t+2500 instead shows the toast again and restarts the window from
            // t+2500.
            if (currentTime - lastBackPressedTime < 2000) {
                MyApp.getInstance().exit();
            } else {
                lastBackPressedTime = currentTime;
                ToastUtils.showMiddle("再按一次退出应用", 1500);
            }
            // Back is always consumed, so it never closes this activity on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
