/*
 * Shows one job. init reads the id, sets up the views and listeners, then requests the job.
 * showJob fills every view from the reply and stores it in jobRecord, which the shop and sign-up
 * buttons need before they act. isFavorite and isSignup mirror the server's state: the first picks
 * the favourite endpoint, the second blocks a repeat sign-up. signUp and id are protected so a
 * subclass can replace only the sign-up flow.
 */
package com.syretra.lanrenjob.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.databinding.ActivityJobDetailBinding;
import com.syretra.lanrenjob.dialog.ResumeDialog;
import com.syretra.lanrenjob.dialog.SignTipDialog;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.ToastUtils;
import com.syretra.lanrenjob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 岗位详情: job/detail for the "id" extra fills the page; favourite, guarantee, shop, recommended
 * jobs, and the sign-up through SignTipDialog.
 */
public class JobDetailActivity extends BaseActivity<ActivityJobDetailBinding> {

    /**
     * The job id from the intent. It stays 0 when there are no extras and is sent as-is in every
     * request.
     */
    protected int id = 0;

    /**
     * Null until job/detail succeeds; the listeners check it, so taps made before loading do
     * nothing.
     */
    private Record jobRecord;

    /**
     * Last favourite state from the server; it chooses between favorite/del and favorite/add.
     */
    private boolean isFavorite = false;

    /**
     * Set only by setSigned and never cleared on this screen.
     */
    private boolean isSignup = false;

    private BaseListAdapter mRecommendAdapter;

    @Override
    protected void init() {
        setFullScreen();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt yields 0 when the extra is absent.
            id = bundle.getInt("id");
        }
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Holds the recommended jobs that showJob loads from the job's recommend field.
        mRecommendAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {
            @Override
            public int bindView() {
                return R.layout.item_job_recommend;
            }

            @Override
            public void bindData(@NonNull NormalHolder holder, int position, Record item) {
                holder.text(R.id.txt_title, item.getStr("title"));
                holder.text(R.id.txt_tip, item.getStr("tip"));
                // Opens another detail screen on top for the recommended job, passing its id under
                // the same key that init reads.
                holder.click(R.id.item_view, view -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", item.getInt("id"));
                    // is_pay 1 opens JobPdetailActivity; any other value opens JobDetailActivity.
                    if (item.getInt("is_pay").equals(1)) {
                        ActivityUtils.startActivity(JobPdetailActivity.class, map);
                    } else {
                        ActivityUtils.startActivity(JobDetailActivity.class, map);
                    }
                });
            }
        };
        binding.recyclerView.setAdapter(mRecommendAdapter);
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.navFavorite.setOnClickListener(view -> favorite());
        binding.lineBaozhang.setOnClickListener(view -> ActivityUtils.startActivity(EnsureActivity.class));
        binding.lineShop.setOnClickListener(view -> {
            if (jobRecord == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            // The job list opens filtered by this job's shop_id, with the shop name as its title.
            map.put("shop_id", jobRecord.getStr("shop_id"));
            map.put("title", jobRecord.getStr("shop_name"));
            ActivityUtils.startActivity(JobListActivity.class, map);
        });
        // A job signed up already is not signed again.
        binding.btnBaoming.setOnClickListener(view -> {
            if (jobRecord != null && !isSignup) {
                signUp();
            }
        });
    }

    private void initData() {
        HttpUtils.obtain().post("job/detail", new Record().set("id", id), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // data is a nested string parsed into a Record; a null parse is handled like a
                // failing status.
                Record record = FuncUtils.getRecord(result.getStr("data"));
                if (result.getInt("status") == 1 && record != null) {
                    jobRecord = record;
                    showJob(record);
                } else {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    private void showJob(Record record) {
        binding.txtTitle.setText(record.getStr("title"));
        binding.txtPrice.setText(record.getStr("price"));
        // "面议" has no unit; other prices read e.g. "元/天", as in the lists.
        binding.txtPer.setText(record.getStr("price").equals("面议") ? "" : "元/" + record.getStr("per"));
        binding.txtHits.setText(record.getStr("hits") + "人浏览");
        binding.txtWorkDate.setText("工作日期：" + record.getStr("work_date"));
        binding.txtWorkTime.setText("工作时间：" + record.getStr("work_time"));
        binding.txtPerson.setText(record.getStr("person") + "人");
        // Online jobs (type 1) and jobs without an address have no address row.
        if (record.getInt("type").equals(1) || record.getStr("address").isEmpty()) {
            binding.lineAddress.setVisibility(View.GONE);
        } else {
            binding.lineAddress.setVisibility(View.VISIBLE);
            binding.txtAddress.setText("工作地点：" + record.getStr("address"));
        }

        // Emptied first so tags are never added twice if showJob runs again.
        binding.lineTag.removeAllViews();
        if (record.getStr("tag").isEmpty()) {
            binding.lineTag.setVisibility(View.GONE);
        } else {
            binding.lineTag.setVisibility(View.VISIBLE);
            // Tags come as one comma-separated string. For example, "a,b" gives two tag views, and
            // "a,,b" gives three, the middle one empty.
            for (String tag : record.getStr("tag").split(",")) {
                View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, binding.lineTag, false);
                ((TextView) tagView.findViewById(R.id.txt_tag)).setText(tag);
                binding.lineTag.addView(tagView);
            }
        }

        Glide.with(mContext).load(record.getStr("shop_logo")).into(binding.imgShopLogo);
        binding.txtShopName.setText(record.getStr("shop_name"));
        // real_type 1 shows ic_realname; any other value shows ic_realname2.
        binding.imgRealType.setImageResource(record.getInt("real_type").equals(1) ? R.drawable.ic_realname : R.drawable.ic_realname2);
        binding.txtRealTypeName.setText(record.getStr("real_type_name"));
        binding.txtRealTitle.setText(record.getStr("shop_name"));

        binding.jobTxtContent.loadDataWithBaseURL(null, record.getStr("content"), "text/html", "utf-8", null);
        binding.jobTxtContent.setInterceptTouchEvent(false);

        binding.txtBaomingCount.setText("已有" + record.getStr("signup_count") + "人报名");
        // Only a 1 marks the job signed; other values leave isSignup as it was, false on first
        // load.
        if (record.getInt("is_signup").equals(1)) {
            setSigned();
        }
        setFavorite(record.getInt("is_favorite").equals(1));

        // Cleared before loading so the recommendations replace the list rather than append to it.
        mRecommendAdapter.clear();
        mRecommendAdapter.loadMore(FuncUtils.getRecordList(record.getStr("recommend")));
    }

    /**
     * Keeps the flag and the icon's selected state together, so the icon always matches the
     * endpoint that the next tap will use.
     */
    private void setFavorite(boolean favorite) {
        isFavorite = favorite;
        binding.imgFavorite.setSelected(favorite);
    }

    private void setSigned() {
        isSignup = true;
        binding.btnBaoming.setText("已报名");
    }

    private void favorite() {
        // Favouriting needs a login; without one the login screen opens and nothing is posted.
        if (!TokenUtils.hasLogin()) {
            FuncUtils.goLogin(mContext);
            return;
        }
        // The flag picks the endpoint: shown as favourite leads to favorite/del, otherwise
        // favorite/add. The new state comes from the reply's is_favorite rather than from flipping
        // the flag.
        HttpUtils.obtain().post(isFavorite ? "favorite/del" : "favorite/add", new Record().set("id", id), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                Record data = FuncUtils.getRecord(result.getStr("data"));
                if (result.getInt("status") == 1 && data != null) {
                    setFavorite(data.getInt("is_favorite").equals(1));
                } else if (result.getInt("status") == -1) {
                    FuncUtils.goLogin(mContext);
                }
                // The server's message is shown whatever the status.
                ToastUtils.showMiddle(result.getStr("msg"), 2000);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * Opens the sign-up tip; its confirm (logged in) signs up.
     */
    protected void signUp() {
        SignTipDialog signTipDialog = new SignTipDialog(mContext);
        signTipDialog.setJobId(id).setOnCallBack(new BaseDialog.OnCallBack() {
            @Override
            public void onPositive() {
                // The dialog is dismissed before the request is posted.
                signTipDialog.dismiss();
                addSign();
            }

            @Override
            public void onNegtive() {
                signTipDialog.dismiss();
            }
        }).show();
    }

    /**
     * Status 1 signed up, 2 completes the resume and signs again, -1 logs in, else the message.
     */
    private void addSign() {
        // On status 2 this method calls itself again once the resume dialog succeeds, so each
        // completed resume retries the sign-up.
        HttpUtils.obtain().post("signup/addsign", new Record().set("id", id), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") == 1) {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                    // Marks the job signed before reading data, so the button changes even when
                    // data is missing.
                    setSigned();
                    Record sign = FuncUtils.getRecord(result.getStr("data"));
                    if (sign != null) {
                        FuncUtils.signupRedirect(sign.getInt("redirect_type"), sign.getStr("signup_id"), 1);
                    }
                } else if (result.getInt("status") == 2) {
                    ResumeDialog resumeDialog = new ResumeDialog(mContext);
                    resumeDialog.setOnCallBack(new ResumeDialog.OnCallBack() {
                        @Override
                        public void onSuccess() {
                            resumeDialog.dismiss();
                            addSign();
                        }
                    }).show();
                } else if (result.getInt("status") == -1) {
                    FuncUtils.goLogin(mContext);
                } else {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }
}
