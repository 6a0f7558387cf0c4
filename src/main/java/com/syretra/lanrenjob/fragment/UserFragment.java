/*
 * Builds the user profile tab: a header pushed below the status bar, account name, balance and
 * school from "user/info", menu entries, a wallet entry the server can hide, and an optional ad
 * banner. init subscribes to UserEvent on the RxBus, wires the menu clicks, starts the wallet and
 * ad requests, and runs a pre-login when no token is stored. initUserInfo runs on every onStart,
 * each time the fragment is shown again, and on login events. This keeps the header text and its
 * click targets in step with the current login state.
 */
package com.syretra.lanrenjob.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syretra.lanrenjob.MyApp;
import com.syretra.lanrenjob.activity.FavoriteActivity;
import com.syretra.lanrenjob.activity.KefuActivity;
import com.syretra.lanrenjob.activity.MoneyCashActivity;
import com.syretra.lanrenjob.activity.ResumeActivity;
import com.syretra.lanrenjob.activity.SetActivity;
import com.syretra.lanrenjob.activity.SignListActivity;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.bean.UserEvent;
import com.syretra.lanrenjob.core.base.BaseFragment;
import com.syretra.lanrenjob.databinding.FragmentUserBinding;
import com.syretra.lanrenjob.extend.AuthLogin.AuthLoginUtils;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.RxBusUtils;
import com.syretra.lanrenjob.utils.StatusBarUtils;
import com.syretra.lanrenjob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.display.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Use the {@link UserFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UserFragment extends BaseFragment<FragmentUserBinding> {

    /**
     * The arguments Bundle is empty.
     */
    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the UserEvent subscription. It is disposed before each resubscribe and when the view
     * is destroyed, so handlers never stack up.
     */
    private Disposable userDisposable;
    /**
     * Last parsed profile. It is set only on status 1 and is not cleared when the server reports a
     * logout.
     */
    private Record userInfo;
    @Override
    public void init() {
        //应用沉浸式状态模式
        ViewGroup.LayoutParams lp= binding.lineHeaderBar.getLayoutParams();
        ((ViewGroup.MarginLayoutParams)lp).topMargin = StatusBarUtils.getStatusBarHeight(mContext);

        // The subscription is set up before the requests below, so login events during startup are
        // caught.
        initRxBus();
        initListeners();
        checkRenwuShow();
        initUserAd();

        // The pre-login runs only without a token. The null callback means its result is not
        // handled here.
        if(!TokenUtils.hasLogin()){
            //先执行预登录
            AuthLoginUtils.preLogin(mContext, null);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the profile every time the fragment starts.
        initUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Showing a hidden fragment does not call onStart, so the profile is refreshed here as
            // well.
            initUserInfo();
            if(!TokenUtils.hasLogin()){
                //先执行预登录
                AuthLoginUtils.preLogin(mContext, null);
            }
        }
    }

    /**
     * 刷新用户资料
     */
    private void initUserInfo(){
        // Status 1 fills name (tel), balance and school tip, and points the name, avatar and
        // resume button to ResumeActivity. Status -1 shows the login prompt and 0.00, hides the
        // tip, and points those three views to login. Any other status or an error leaves the
        // header unchanged. Listeners are replaced on each call so they match the latest state.
        HttpUtils.obtain().post("user/info", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record rb) {
                if(rb.getInt("status") == 1){
                    userInfo=FuncUtils.getRecord(rb.getStr("data"));
                    ViewUtils.setText(binding.txtName,userInfo.getStr("tel"));
                    ViewUtils.setText(binding.txtMoney,userInfo.getStr("money"));

                    // The tip is shown again here because the logged-out branch hides it.
                    ViewUtils.setVisibility( binding.txtTip,true);
                    ViewUtils.setText(binding.txtTip,userInfo.getStr("school_name"));

                    binding.txtName.setOnClickListener(v -> {
                        ActivityUtils.startActivity(ResumeActivity.class);
                    });

                    binding.imgAvatar.setOnClickListener(v -> {
                        ActivityUtils.startActivity(ResumeActivity.class);
                    });

                    binding.btnResume.setOnClickListener(v -> {
                        ActivityUtils.startActivity(ResumeActivity.class);
                    });

                }else if(rb.getInt("status") == -1){
                    //退出登录
                    ViewUtils.setText(binding.txtName,"点击登录");
                    ViewUtils.setText(binding.txtMoney,"0.00");

                    ViewUtils.setVisibility( binding.txtTip,false);

                    binding.txtName.setOnClickListener(v -> {
                        FuncUtils.goLogin(mContext);
                    });

                    binding.imgAvatar.setOnClickListener(v -> {
                        FuncUtils.goLogin(mContext);
                    });

                    binding.btnResume.setOnClickListener(v -> {
                        FuncUtils.goLogin(mContext);
                    });

                }
            }

            @Override
            public void onError(String msg) {

            }
        });

    }


    protected void initListeners() {

        // Cash, sign list and favorites each open their screen only with a stored token; otherwise
        // they go to login.
        binding.btnCash.setOnClickListener(v -> {
            if(TokenUtils.hasLogin()){
                ActivityUtils.startActivity(MoneyCashActivity.class);
            }else{
                FuncUtils.goLogin(mContext);
            }
        });

        binding.lineSign.setOnClickListener(v -> {
            if(TokenUtils.hasLogin()){
                ActivityUtils.startActivity(SignListActivity.class);
            }else{
                FuncUtils.goLogin(mContext);
            }
        });

        binding.lineFavorite.setOnClickListener(v -> {
            if(TokenUtils.hasLogin()){
                ActivityUtils.startActivity(FavoriteActivity.class);
            }else{
                FuncUtils.goLogin(mContext);
            }
        });

        binding.lineBusiness.setOnClickListener(v -> {
            // ClickUtils drops fast repeated taps so the page is not opened twice.
            if (!ClickUtils.isFastDoubleClick(v)) {
                //调用相应事件
                FuncUtils.goWeb(mContext,FuncUtils.SERVICE_URL,"商务合作");
            }
        });

        binding.lineSet.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                //调用相应事件
                ActivityUtils.startActivity(SetActivity.class);
            }
        });

        binding.lineShop.setOnClickListener(v -> {
            if (TokenUtils.hasLogin()) {
                // With status 1 this opens the in-app chat, using the server's "kefu" value as
                // im_user. Any other status opens the reserved-info web form with token and app
                // id, and request errors do nothing.
                HttpUtils.obtain().post("index/salekefu", new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Record rb) {
                        if (rb.getInt("status").equals(1)) {
                            Record cfg=FuncUtils.getRecord(rb.getStr("data"));
                            Map<String, Object> map=new HashMap<>();
                            map.put("im_user",cfg.getStr("kefu"));
                            map.put("title", "招聘顾问");
                            ActivityUtils.startActivity(KefuActivity.class,map);
                        } else {
                            FuncUtils.goWeb(mContext,FuncUtils.SHOP_URL+"?userToken="+TokenUtils.getToken()+"&app_id="+ MyApp.getInstance().getAppId(),"预留信息填写");
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            } else {
                FuncUtils.goLogin(mContext);
            }
        });

        binding.lineKefu.setOnClickListener(v -> {
            if (TokenUtils.hasLogin()) {
                // The support page receives the token and app id as query parameters.
                FuncUtils.goWeb(mContext,FuncUtils.KEFU_URL+"?userToken="+TokenUtils.getToken()+"&app_id="+ MyApp.getInstance().getAppId(),"客服小助手");
            }else{
                FuncUtils.goLogin(mContext);
            }
        });

        binding.lineYinsi.setOnClickListener(v -> {
            // The privacy and agreement pages need no login.
            FuncUtils.goWeb(mContext, FuncUtils.PRIVACY_URL,"隐私政策");
        });

        binding.lineXieyi.setOnClickListener(v -> {
            FuncUtils.goWeb(mContext, FuncUtils.AGREEMENT_URL,"用户协议");
        });

    }



    /**
     * 判断钱包入口显示
     */
    private void checkRenwuShow() {
        // Status 1 shows the wallet entry and any other status hides it. An exception or request
        // error leaves its visibility as it was.
        HttpUtils.obtain().post("index/tabshow", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record rb) {
                try {
                    if (rb.getInt("status").equals(1)) {
                        binding.lineWallet.setVisibility(View.VISIBLE);
                    } else {
                        binding.lineWallet.setVisibility(View.GONE);
                    }
                } catch (Exception err) {
                }

            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    private void initUserAd(){
        // Asks for the ad list under code "lr_user_ad". Only a non-1 status hides the banner; a
        // status 1 reply with no entries leaves its visibility unchanged.
        HttpUtils.obtain().post("abill/index", new Record().set("code","lr_user_ad"),new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record rb) {
                try {
                    if(rb.getInt("status").equals(1)){
                        List<Record> cfg=FuncUtils.getRecordList(rb.getStr("data"));
                        // A null or empty list or a destroyed context skips showing the ad; only
                        // the first entry of the list is used.
                        if(cfg!=null && !cfg.isEmpty() && !FuncUtils.isDestroy(mContext)){
                            binding.lineAd.setVisibility(View.VISIBLE);
                            Record data=cfg.get(0);
                            Glide.with(mContext).load(data.getStr("picurl")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.imgAd);
                            binding.lineAd.setOnClickListener(v -> {
                                // The hit report is sent without a callback before the page is
                                // opened from flag, linkurl and param.
                                HttpUtils.obtain().post("abill/addhits", new Record().set("id",data.getStr("id")));
                                FuncUtils.openPage(mContext,data.getStr("flag"),data.getStr("linkurl"),data.getStr("param"));
                            });
                        }
                    }else{
                        binding.lineAd.setVisibility(View.GONE);
                    }
                }catch (Exception err){
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * The subscription refreshes this view, so it ends with it; init() subscribes again.
     */
    @Override
    public void onDestroyView() {
        // Disposing before super stops events from reaching a binding that is being torn down.
        if(userDisposable!=null){ userDisposable.dispose(); }
        super.onDestroyView();
    }

    /**
     * 事件刷新监听
     */
    private void initRxBus() {
        // Drops any earlier subscription so running init again does not deliver each event twice.
        if(userDisposable!=null){ userDisposable.dispose(); }
        //登录更新监听
        userDisposable = RxBusUtils.get().toObservable(UserEvent.class).subscribe(new Consumer<UserEvent>() {
            @Override
            public void accept(final UserEvent e) throws Exception {
                // Status 1 only refreshes the profile. Status 2 also refreshes and, if MMKV holds
                // no "AuthPreLogin" key, runs a pre-login on a new thread with empty callbacks.
                // Other statuses are ignored.
                if(e.getStatus()==1){
                    initUserInfo();
                }else if(e.getStatus()==2){
                    initUserInfo();
                if(!MMKVUtils.containsKey("AuthPreLogin")){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                           AuthLoginUtils.preLogin(mContext, new AuthLoginUtils.OnPreLoginCallBackListener() {
                               @Override
                               public void onSuccess() {

                               }
                               @Override
                               public void onFail() {

                               }
                           });
                        }
                    }).start();
                }
                }
            }
        });
    }




}
