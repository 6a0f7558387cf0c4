/*
 * Shows a paged list of job records in a RecyclerView and fetches further pages from the
 * "job/index" endpoint as the user scrolls to the end. init builds the layout manager, scroll
 * listener and adapter, then requests page 1. The scroll listener, refresh and the first load all
 * go through loadRecommendData, which posts the page, size, flag and location values read from
 * MMKV. The shared page counter links these paths: refresh resets it to 1 and clears the list, and
 * each reply with a positive status appends rows and advances it. setFlag has to be called before
 * init for the first request to carry the flag.
 */
package com.syretra.lanrenjob.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.activity.JobDetailActivity;
import com.syretra.lanrenjob.activity.JobPdetailActivity;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseFragment;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.databinding.FragmentMainTabBinding;
import com.syretra.lanrenjob.extend.ads.AdUtils;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTabFragment extends BaseFragment<FragmentMainTabBinding> {

    private BaseListAdapter mRecommendAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Sent as "flag" with every request; empty unless setFlag was called.
     */
    private String flag = "";
    /**
     * Next page to request, counted from 1; set back to 1 by refresh and initRecommendView.
     */
    private int page = 1;
    /**
     * Page size, sent as "num".
     */
    private int num = 10;


    @Override
    public void init() {
        initRecommendView();
        initListeners();
    }

    /**
     * Returns this so the call can be chained after construction; the new flag is only used from
     * the next request on.
     */
    public MainTabFragment setFlag(String flag){
        this.flag = flag;
        return this;
    }

    /**
     * Passing "init" makes loadRecommendData clear the adapter before posting, so the list is
     * empty until page 1 arrives.
     */
    public void refresh(){
        page = 1;
        loadRecommendData("init");


    }

    protected void initListeners() {

    }

    protected void initRecommendView() {
        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (recyclerView == null) {
                    return;
                }

                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // Loads only once scrolling has stopped with the last item on screen and the
                // adapter allows more, e.g. with 10 items the last visible position must be 9.
                // Firing on idle rather than in onScrolled keeps a single fling from sending
                // several requests.
                if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && newState == recyclerView.SCROLL_STATE_IDLE && mRecommendAdapter.canLoadMore()) {
                    // 滚动到底部时加载数据
                    // 在这里执行加载数据的操作
                    loadRecommendData("load");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mRecommendAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {

            @Override
            public int bindView() {
                return R.layout.item_job;
            }

            @Override
            public void bindData(@NonNull NormalHolder holder, int position, Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("title"));
                    holder.text(R.id.txt_price, item.getStr("price"));
                    // The unit arrives bare, so the currency prefix is added here, e.g. "天" shows
                    // as "元/天".
                    holder.text(R.id.txt_per,"元/"+item.getStr("per"));
                    holder.text(R.id.txt_shop_name,item.getStr("shop_name"));
                    ImageView imgRealType = holder.findView(R.id.img_real_type);
                    if (item.getInt("real_type").equals(1)){
                        imgRealType.setImageResource(R.drawable.ic_realname);
                    }else{
                        imgRealType.setImageResource(R.drawable.ic_realname2);
                    }

                    LinearLayout tagLayout = holder.findView(R.id.line_tag);
                    // Holders are reused, so tags from the previously bound row must be removed or
                    // they would pile up.
                    tagLayout.removeAllViews();
                    if (!item.getStr("tag").isEmpty()){
                        // Tags come as one comma-separated string, e.g. "a,b" inflates two tag
                        // views.
                        String[] tagArray = item.getStr("tag").split(",");
                        tagLayout.setVisibility(View.VISIBLE);
                        for(String tag : tagArray){
                            View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
                            TextView txtView = tagView.findViewById(R.id.txt_tag);
                            txtView.setText(tag);
                            tagLayout.addView(tagView);
                        }
                    }else{
                        tagLayout.setVisibility(View.GONE);
                    }

                    holder.text(R.id.txt_address,item.getStr("address"));
                    // The address row is hidden for type 1 jobs and whenever the address is empty.
                    if (item.getInt("type").equals(1) || item.getStr("address").isEmpty()){
                        holder.visible(R.id.line_addr,View.GONE);
                    }else{
                        holder.visible(R.id.line_addr,View.VISIBLE);
                        // Distance is shown only when it is above zero, using the server string as
                        // is, e.g. "3.2" becomes "3.2km".
                        if (item.getFloat("distance").compareTo(0f) > 0){
                            holder.visible(R.id.txt_distance,View.VISIBLE);
                            holder.text(R.id.txt_distance,item.getStr("distance") + "km");
                        }else{
                            holder.visible(R.id.txt_distance,View.GONE);
                        }
                    }

                    holder.click(R.id.item_view, view -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", item.getInt("id"));

                        // Jobs with is_pay 1 open JobPdetailActivity and all others
                        // JobDetailActivity, both given the job id under "id".
                        if (item.getInt("is_pay").equals(1)) {
                            ActivityUtils.startActivity(JobPdetailActivity.class, map);
                        } else {
                            ActivityUtils.startActivity(JobDetailActivity.class, map);
                        }

                    });


                }

            }
        };



        binding.recyclerView.setAdapter(mRecommendAdapter);

        page = 1;


        // "load" rather than "init" because the adapter was just created empty and has nothing to
        // clear.
        loadRecommendData("load");


    }

    /**
     * type is "init" for a refresh that clears the list first, or "load" to append the next page;
     * coordinates default to 0 and job_random to 1 when MMKV holds nothing.
     */
    private void loadRecommendData(String type) {
        Record req = new Record();
        req.set("page", page);
        req.set("num", num);
        req.set("flag", flag);
        req.set("job_random", MMKVUtils.getInt("job_random", 1));
        req.set("city", MMKVUtils.getString("LOCAL_CITY", ""));
        req.set("ip_city", MMKVUtils.getString("IP_CITY", ""));
        req.set("lng", MMKVUtils.getDouble("LOCATION_LNG", 0d));
        req.set("lat", MMKVUtils.getDouble("LOCATION_LAT", 0d));

        // Before initRecommendView has built the adapter, a call sends no request.
        if (mRecommendAdapter != null) {

            if (type.equals("init") && mRecommendAdapter != null) {
                mRecommendAdapter.clear();
            }

            // The footer shows the loading state for the whole time the request is pending.
            mRecommendAdapter.setFooterStatus("loading", "加载中...");

            HttpUtils.obtain().post("job/index", req, new HttpUtils.OnCallBack() {
                @Override
                public void onSuccess(Record result) {
                    if (type.equals("init")) {

                    }
                    // A reply for a page no longer awaited is stale: a refresh came after it.
                    if (!req.getInt("page").equals(page)) return;
                    // A positive status appends the rows and shows the server message in the
                    // footer; status 2 also calls jobLoadTip. Zero or below marks the list as
                    // having no more data and leaves page unchanged.
                    if (result.getInt("status") > 0) {
                        List<Record> newList = FuncUtils.getRecordList(result.getStr("data"));

                        mRecommendAdapter.loadMore(newList);

                        mRecommendAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                        // The page advances only on a positive status, so a failed reply is
                        // requested again with the same page on the next scroll.
                        page++;

                        if (result.getInt("status").equals(2)){
                            FuncUtils.jobLoadTip();
                        }
                    } else {
                        mRecommendAdapter.setFooterStatus("nomore", "暂无相关信息");
                    }

                }

                @Override
                public void onError(String errorMsg) {
                    // The page counter is left as it was, so the next load asks for the same page
                    // again.
                    mRecommendAdapter.setFooterStatus("loadmore", "加载失败");
                }
            });
        }


    }

    private void getNativeAd(@NonNull FrameLayout expressContainer) {
        if (expressContainer.getChildCount() > 0){
            return;
        }
        int containerWidth = expressContainer.getWidth();
        //开始加载广告
        AdUtils.loadNative(mContext, AdUtils.nativeRenwuId, expressContainer, containerWidth, 0, new AdUtils.OnCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }
        }, 0);
    }
}
