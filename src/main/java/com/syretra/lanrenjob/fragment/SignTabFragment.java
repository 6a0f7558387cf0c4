/*
 * Shows a paged list of sign-up records for one status type, fetched eight at a time from
 * "signup/signlist". initViews builds the row adapter and loads page 1. Pulling to refresh resets
 * the page counter to 1 and reloads. Scrolling the nested scroll view to its exact bottom appends
 * the next page while the adapter reports it can load more. loadData shares the page counter with
 * these triggers and with signCancel, which reloads from page 1 once the server confirms a cancel.
 */
package com.syretra.lanrenjob.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.lanrenjob.MyApp;
import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.activity.JobDetailActivity;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.core.base.BaseFragment;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.databinding.FragmentSignTabBinding;
import com.syretra.lanrenjob.dialog.InfoDialog;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.TokenUtils;
import com.syretra.lanrenjob.utils.ToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignTabFragment extends BaseFragment<FragmentSignTabBinding> {

    /**
     * Sent as "type" with every list request. It is set through init(int) and stays -1 if that is
     * never called.
     */
    private int statusType=-1;
    /**
     * Next page to request. It is reset to 1 before every full reload and incremented only after a
     * reply with positive status.
     */
    private int page=1;
    private BaseListAdapter mSignAdapter;

    /**
     * Returns this so the status can be set in a chain right after construction.
     */
    public SignTabFragment init(int statusType){
        this.statusType=statusType;
        return this;
    }

    @Override
    public void init() {
        // initViews must run first, because the refresh and scroll listeners use mSignAdapter,
        // which is created there.
        initViews();
        initListeners();
    }

    protected void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSignAdapter =new BaseListAdapter(mContext,new ArrayList()) {
            @Override
            public void bindData(NormalHolder holder, int position, Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("title"));
                    holder.text(R.id.txt_status, item.getStr("status_name"));

                    holder.click(R.id.txt_title, v -> {
                        Map<String, Object> map=new HashMap<>();
                        // The record's job_id is passed as the "id" extra to the detail screen.
                        map.put("id",item.getInt("job_id"));
                        ActivityUtils.startActivity(JobDetailActivity.class,map);
                    });

                    holder.click(R.id.btn_kefu, v -> {
                        FuncUtils.signupRedirect(item.getInt("redirect_type"),item.getStr("id"));
                    });

                    holder.click(R.id.btn_tousu, v -> {
                        // The complaint page gets the current token and app id as query
                        // parameters.
                        FuncUtils.goWeb(mContext, FuncUtils.TOUSU_URL+"?userToken="+TokenUtils.getToken()+"&app_id="+ MyApp.getInstance().getAppId(),"岗位投诉");
                    });

                    // Cancel is offered only for status 1; any other status hides the button, and
                    // a reused row shows it again for status 1.
                    if(!item.getInt("status").equals(1)){
                        holder.visible(R.id.btn_cancel,View.GONE);
                    } else {
                        holder.visible(R.id.btn_cancel,View.VISIBLE);
                    }
                    // The handler is attached whatever the status, but a GONE button cannot be
                    // clicked.
                    holder.click(R.id.btn_cancel, v -> {
                        InfoDialog dialog = new InfoDialog(mContext);
                        dialog.setContent("确认取消该报名信息？").setOnCallBack(new BaseDialog.OnCallBack() {

                            @Override
                            public void onPositive() {
                                dialog.dismiss();
                                // The position is passed on, but a successful cancel reloads the
                                // whole list from page 1.
                                signCancel(position,item.getStr("id"));
                            }

                            @Override
                            public void onNegtive() {
                                dialog.dismiss();
                            }
                        }).show();
                    });

                }
            }

            @Override
            public int bindView() {
                return R.layout.item_tab_sign;
            }
        };

        binding.recyclerView.setAdapter(mSignAdapter);

        page=1;
        loadData("init");
    }


    protected void initListeners() {
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                loadData("init");
            }
        });
        binding.scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is detected by exact equality. For example, with content 2000 tall
                // and a viewport 800 tall, this fires only when scrollY is exactly 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && mSignAdapter.canLoadMore())
                {
                    // "load" keeps the current rows and appends the page held in page.
                    loadData("load");
                }
            }
        });
    }



    private void loadData(String type){
        if(type.equals("init")){
            // A full reload empties the list before the request, so the reply replaces the old
            // rows.
            mSignAdapter.clear();
        }
        Record sendData=new Record();
        // sendData keeps the page number as it was when sent, so the reply can be checked against
        // the current counter.
        sendData.set("page",page);
        sendData.set("num",8);
        sendData.set("type",statusType);

        // The footer shows loading until the reply or error callback replaces it.
        mSignAdapter.setFooterStatus("loading","加载中...");
        HttpUtils.obtain().post("signup/signlist", sendData, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record rb) {
                if(type.equals("init")){
                    // The refresh spinner stops even when the reply turns out to be stale.
                    binding.refreshLayout.setRefreshing(false);
                }
                // A reply for a page no longer awaited is stale: a refresh or cancel followed it.
                if (!sendData.getInt("page").equals(page)) return;
                if (rb.getInt("status") > 0) {
                    // Rows are parsed from the "data" string and appended, and the footer shows
                    // the server's msg.
                    List<Record> list=FuncUtils.getRecordList(rb.getStr("data"));
                    mSignAdapter.loadMore(list);
                    mSignAdapter.setFooterStatus("loadmore",rb.getStr("msg"));
                    // The page advances only after a positive status.
                    page++;
                } else {
                    mSignAdapter.setFooterStatus("nomore","暂无相关信息");
                }
            }

            // On error page and list keep their current state; a pull to refresh loads again.
            @Override
            public void onError(String msg) {
                if(type.equals("init")){
                    binding.refreshLayout.setRefreshing(false);
                }
                mSignAdapter.setFooterStatus("nomore","加载失败，请下拉重试");
            }
        });
    }

    /**
     * 取消报名
     * @param id
     */
    final void signCancel(int posit,String id){
        // Every successful reply shows the server's msg for 2000 ms. Only status 1 triggers a
        // reload from page 1, and request errors are ignored.
        HttpUtils.obtain().post("signup/signcancel", new Record().set("id",id), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record rb) {
                ToastUtils.showMiddle(rb.getStr("msg"), 2000);
                if(rb.getInt("status").equals(1)){
                    page=1;
                    loadData("init");
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
