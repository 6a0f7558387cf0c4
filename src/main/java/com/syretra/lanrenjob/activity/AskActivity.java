/*
 * Shows one ask, fetched by the id in the launch extras, and lets the user accept or refuse it.
 * init reads the id, then initData posts push/getaskdetail and fills the views from askRecord,
 * whose job_id onAgreeClick and onResume later use. Accepting goes through addSign, which either
 * sends a logged-out user to login after writing AUTH_SIGN_FLAG to MMKV, or posts signup/addsign
 * and branches on the returned status. Refusing posts push/refuseask. Each successful outcome
 * hides both choice buttons and shows txtBtn with a fixed label.
 */
package com.syretra.lanrenjob.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivityAskBinding;
import com.syretra.lanrenjob.dialog.ResumeDialog;
import com.syretra.lanrenjob.extend.AuthLogin.AuthLoginUtils;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.MessageUtils;
import com.syretra.lanrenjob.utils.TimeUtils;
import com.syretra.lanrenjob.utils.ToastUtils;
import com.syretra.lanrenjob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.HashMap;

public class AskActivity extends BaseActivity<ActivityAskBinding> {

    /**
     * Null until push/getaskdetail answers status 1 with parseable data.
     */
    Record askRecord;
    /**
     * Ask id from the extras, 0 when the key is absent. It is sent to fetch and refuse the ask,
     * and as ask_log_id on signup.
     */
    private int id = 0;

    /**
     * onCallBack runs only on status 1 and receives the parsed data record, which can be null
     * since the redirect below checks for that.
     */
    public void addSign(Context context,int jobId, FuncUtils.OnCallBack onCallBack){
        if (!TokenUtils.hasLogin()){
            // This class writes 1 here, while onResume retries the signup only when the flag reads
            // 2.
            MMKVUtils.put("AUTH_SIGN_FLAG",1);
            FuncUtils.goLogin(mContext);
            return;
        }

        HttpUtils.obtain().post("signup/addsign",new Record()
                .set("id",jobId)
                .set("ask_log_id",id),new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status").equals(1)){
                    Record sign = FuncUtils.getRecord(result.getStr("data"));
                    // The caller's callback runs before the toast and redirect, so the buttons are
                    // already swapped by then.
                    onCallBack.onSuccess(sign);

                    FuncUtils.uploadDeviceInfo("sign",null);

                    ToastUtils.showMiddle(result.getStr("msg"),2000);

                    if (sign!=null){
                        FuncUtils.signupRedirect(sign.getInt("redirect_type"),sign.getStr("signup_id"),1);
                    }
                }else if (result.getInt("status").equals(2)){
                    ResumeDialog resumeDialog = new ResumeDialog(context);
                    resumeDialog.setOnCallBack(new ResumeDialog.OnCallBack() {
                        @Override
                        public void onSuccess() {
                            resumeDialog.dismiss();
                            addSign(context, jobId, new FuncUtils.OnCallBack() {
                                @Override
                                public void onSuccess(Record sign) {
                                    onCallBack.onSuccess(sign);
                                }
                            });
                        }
                    }).show();
                } else if (result.getInt("status").equals(-1)) {
                    FuncUtils.goLogin(context);
                }else {
                    ToastUtils.showMiddle(result.getStr("msg"),2000);
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    @Override
    public void init(){
        setFullScreen();

        Bundle bundle = getIntent().getExtras();
        // Without extras, id stays 0 and neither the detail request nor any click listener is set
        // up.
        if (bundle!=null){
            id = bundle.containsKey("id")  ? bundle.getInt("id") : 0;
            initData();
            initListeners();
        }

        // Runs whether or not extras were present, calling preLogin with no callback for
        // logged-out users.
        if (!TokenUtils.hasLogin()){
            AuthLoginUtils.obtain().preLogin(mContext,null);
        }
    }


    /**
     * Called from init only when extras are present.
     */
    public void initListeners(){
        binding.navBack.setOnClickListener(this::onNavBackClick);
        binding.txtAgreeSign.setOnClickListener(this::onAgreeClick);
        binding.txtRefuseSign.setOnClickListener(this::onRefuseClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is removed before the retry is scheduled, so a later resume does not sign up a
        // second time.
        if (MMKVUtils.getInt("AUTH_SIGN_FLAG",0) == 2){
            MMKVUtils.remove("AUTH_SIGN_FLAG");
            // The retry waits 1000 ms on mHandler and reads job_id from askRecord when it runs,
            // not when it is posted.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addSign(mContext, askRecord.getInt("job_id"), new FuncUtils.OnCallBack() {
                        @Override
                        public void onSuccess(Record sign) {
                            binding.txtAgreeSign.setVisibility(View.GONE);
                            binding.txtRefuseSign.setVisibility(View.GONE);
                            binding.txtBtn.setVisibility(View.VISIBLE);
                            binding.txtBtn.setText("已报名");
                        }
                    });
                }
            },1000);
        }

    }

    private void onNavBackClick(View v){
        this.finish();
    }

    private void onAgreeClick(View v){
        // Until the ask's detail has loaded there is no job to sign up for.
        if (askRecord == null){
            return;
        }
        addSign(this.mContext,askRecord.getInt("job_id"), new FuncUtils.OnCallBack() {
            @Override
            public void onSuccess(Record sign) {
                binding.txtAgreeSign.setVisibility(View.GONE);
                binding.txtRefuseSign.setVisibility(View.GONE);
                binding.txtBtn.setVisibility(View.VISIBLE);
                binding.txtBtn.setText("已报名");
            }
        });
    }

    private void onRefuseClick(View v){
        refuseSign();
    }

    public void initData(){
        HttpUtils.obtain().post("push/getaskdetail", new Record().set("id",id), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Any other status leaves the screen unchanged and skips the unread-count refresh.
                if (result.getInt("status") == 1){
                    askRecord = FuncUtils.getRecord(result.getStr("data"));
                    if (askRecord != null){
                        binding.navTitle.setText(askRecord.getStr("shop_name"));
                        binding.txtTime.setText(TimeUtils.timeFormat(askRecord.getLong("addtime")));

                        binding.txtTitle.setText(askRecord.getStr("title"));

                        //显示价格IF 判断 价格不等面议
                        if(!askRecord.getStr("price").equals("面议")){
                            binding.txtPrice.setText(askRecord.getStr("price")+"/"+askRecord.getStr("per"));
                        } else {
                            binding.txtPrice.setText("面议");
                        }
                        Glide.with(mContext).load(askRecord.getStr("avatar")).into(binding.imgAvatar);

                        //工作内容轮廓
                        binding.jobTxtContent.loadDataWithBaseURL(null,askRecord.getStr("content"),"text/html", "utf-8",null);
                        binding.jobTxtContent.setInterceptTouchEvent(false);
                        binding.txtMsg.setText(askRecord.getStr("msg"));

                        // A nonzero is_signup replaces both buttons with the txtBtn label: -1
                        // gives the refused text, 1 the signed-up text and 2 the full text. Any
                        // other nonzero value shows txtBtn with whatever text it already held.
                        if (askRecord.getInt("is_signup")!=0){
                            binding.txtRefuseSign.setVisibility(View.GONE);
                            binding.txtAgreeSign.setVisibility(View.GONE);
                            binding.txtBtn.setVisibility(View.VISIBLE);

                            if (askRecord.getInt("is_signup") == -1){
                                binding.txtBtn.setText("已拒绝");
                            }else if (askRecord.getInt("is_signup") == 1){
                                binding.txtBtn.setText("已报名");
                            }else if (askRecord.getInt("is_signup") == 2){
                                binding.txtBtn.setText("名额已满");
                            }
                        }else if (askRecord.getInt("is_signup") == 0){
                            binding.txtBtn.setVisibility(View.GONE);
                            binding.txtRefuseSign.setVisibility(View.VISIBLE);
                            binding.txtAgreeSign.setVisibility(View.VISIBLE);
                        }

                        // Tapping the job row opens JobDetailActivity, passing the ask's job_id
                        // under the key id.
                        binding.lineJob.setOnClickListener(v->{
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id",askRecord.getInt("job_id"));
                            ActivityUtils.startActivity(JobDetailActivity.class,map);
                        });
                    }
                    // Runs on every status-1 reply, even when the data parsed to null.
                    MessageUtils.obtain().updateAskUnreadCount();
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * Refuses by ask id, not job id. Only status 1 swaps the buttons for the refused label, and
     * other statuses and errors change nothing.
     */
    public void refuseSign(){
        HttpUtils.obtain().post("push/refuseask", new Record()
                .set("id",id),new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status")==1){
                    binding.txtAgreeSign.setVisibility(View.GONE);
                    binding.txtRefuseSign.setVisibility(View.GONE);
                    binding.txtBtn.setVisibility(View.VISIBLE);
                    binding.txtBtn.setText("已拒绝");
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }
}
