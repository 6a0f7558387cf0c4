/*
 * Runs the launch screen: after a short delay it checks privacy consent, showing a consent dialog
 * and then a reminder until the user agrees or exits. Once consent exists it starts library setup
 * and background IP-to-city and pre-login work. Logged-out users reach MainActivity after a fixed
 * 2-second wait. Logged-in users get a splash ad plus a 3-second timer, and whichever finishes
 * first opens MainActivity. The timer and the ad callbacks share the splashState flag so that the
 * timer stops navigating once the ad has taken over.
 */
package com.syretra.lanrenjob.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syretra.lanrenjob.MyApp;
import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.core.status.AppStatusManager;
import com.syretra.lanrenjob.dialog.InfoDialog;
import com.syretra.lanrenjob.dialog.PrivacyDialog;
import com.syretra.lanrenjob.extend.AuthLogin.AuthLoginUtils;
import com.syretra.lanrenjob.extend.ads.AdUtils;
import com.syretra.lanrenjob.extend.tim.TimUtils;
import com.syretra.lanrenjob.utils.DensityUtils;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.ResUtils;
import com.syretra.lanrenjob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.system.KeyboardUtils;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.Random;

/**
 * 闪屏页
 */
public class SplashActivity extends AppCompatActivity {

    protected Context mContext;
    private FrameLayout mSplashContainer;
    private LinearLayout splashContainer;
    private CountDownTimer timer;
    /**
     * Fallback duration in milliseconds for the logged-in splash timer; with a 1000 ms interval it
     * ticks about three times before onFinish checks splashState.
     */
    private int finishTime = 3000;
    /**
     * Set by every ad callback (show, success, fail); once true, the fallback timer no longer
     * opens MainActivity and navigation is left to the ad path.
     */
    private boolean splashState = false;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True only when the user accepts the privacy dialog during this launch, so the "active"
     * device report is sent on first consent rather than on every start.
     */
    private boolean isFirst=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext=this;

        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .colorRes(R.color.transparent)
                .light(true)
                .lvlColorRes(R.color.black)
                .apply();
        // Stores a fresh random value from 1 to 100 on every launch, since nextInt(100) yields 0
        // to 99 and one is added.
        MMKVUtils.put("job_random",new Random().nextInt(100)+1);
        init();
    }


    protected void init() {
        splashContainer = findViewById(R.id.splash_container);
        // startSplash runs 500 ms after onCreate on the main looper, so the dialogs and navigation
        // below all happen on the UI thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                 startSplash();
            }
        },500);
    }

    private void startSplash(){
        // Stored consent skips both dialogs; otherwise the flow waits here, because
        // loginOrGoMainPage is reached only from onPositive.
        if(TokenUtils.isAgreePrivacy()){
            loginOrGoMainPage();
        }else{
            PrivacyDialog privacyDialog = new PrivacyDialog(mContext);
            privacyDialog.setOnCallBack(new BaseDialog.OnCallBack() {
                @Override
                public void onPositive() {
                    // Must be set before loginOrGoMainPage so that its isFirst check uploads the
                    // "active" report.
                    isFirst=true;
                    privacyDialog.dismiss();
                    TokenUtils.setIsAgreePrivacy(true);
                    loginOrGoMainPage();
                }
                @Override
                public void onNegtive() {
                    // Declining does not exit directly: the reminder dialog either reopens the
                    // same privacyDialog instance or quits through MyApp.exit.
                    privacyDialog.dismiss();
                    //第一次信息提示
                    InfoDialog infoDialog=new InfoDialog(mContext);
                    infoDialog.setContent("您需要同意《"+ ResUtils.getString(R.string.app_name)+"用户协议》、《"+ResUtils.getString(R.string.app_name)+"隐私政策》\n才能继续使用我们的服务。")
                            .setNegtive("退出应用").setPositive("去同意")
                            .setOnCallBack(new BaseDialog.OnCallBack() {
                                @Override
                                public void onPositive() {
                                    privacyDialog.show();
                                    infoDialog.dismiss();
                                }

                                @Override
                                public void onNegtive() {
                                    infoDialog.dismiss();
                                    MyApp.getInstance().exit();
                                }
                            }).show();
                }
            }).show();
        }
    }

    private void loginOrGoMainPage(){
        // Library setup happens only after consent, because this method is called only when
        // isAgreePrivacy is already true or the user has just agreed.
        MyApp.getInstance().initLibs();
        if(isFirst){
            FuncUtils.uploadDeviceInfo("active");
        }
        //如果没获取过IP，获取IP，用于定位
        new Thread(new Runnable() {
            @Override public void run() {
                // An existing IP_CITY key marks a finished lookup; it is written only when the
                // server returns status 1, so failed or rejected lookups are retried on the next
                // launch.
                if(!MMKVUtils.containsKey("IP_CITY")){
                    FuncUtils.getOutNetIP(0,new FuncUtils.OnIPCallbackListener() {
                        @Override
                        public void success(String ip) {
                            Log.e("预登录获取IP",ip);
                            HttpUtils.obtain().post("area/iptocity",new Record().set("ip",ip),new HttpUtils.OnCallBack(){

                                @Override
                                public void onSuccess(Record result) {
                                    Log.e("预登录获取IP",result.getStr("data"));
                                    if(result.getInt("status").equals(1)){
                                        // The "data" field is a string that is parsed again into a
                                        // Record; the city goes to IP_CITY and the resume province
                                        // and city are cached next to it.
                                        Record data=FuncUtils.getRecord(result.getStr("data"));
                                        MMKVUtils.put("IP_CITY",data.getStr("city"));
                                        MMKVUtils.put("resume_province",data.getStr("resume_province"));
                                        MMKVUtils.put("resume_city",data.getStr("resume_city"));
                                    }
                                }

                                @Override
                                public void onError(String errorMsg) {

                                }
                            });
                        }
                    });
                }
            }
        }).start();

        // Pre-login starts only when no AuthPreLogin key is stored; the null argument passes no
        // callback, so nothing here waits for the result.
        if(!MMKVUtils.containsKey("AuthPreLogin")){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AuthLoginUtils.preLogin(mContext,null);
                }
            }).start();
        }

        // Navigation is decided 600 ms later, so the branch below runs about 1.1 seconds after
        // onCreate (500 plus 600).
        mHandler.postDelayed(new Runnable() {
            @
                    Override public void run() {
                if (!TokenUtils.hasLogin()) {
                    // Logged-out branch: no ad is loaded, and a 2000 ms timer with empty ticks
                    // opens MainActivity when it finishes.
                    AppStatusManager.getInstance().setAppStatus(1);
                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {}

                        @Override
                        public void onFinish() {
                            ActivityUtils.startActivity(MainActivity.class);
                        }
                    }.start();
                }else{
                    // initView must run before loadSplash because it creates mSplashContainer,
                    // which is null until then and is passed as the ad container.
                    initView();
                    TimUtils.login();
                    timer = new CountDownTimer(finishTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Logger.e("splash timer " + millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            // Fallback path: after 3000 ms, MainActivity opens only if no ad
                            // callback has set splashState and the context is not destroyed; for
                            // example, an ad shown at 1200 ms sets splashState, so this onFinish
                            // does nothing.
                            if (!(splashState || FuncUtils.isDestroy(mContext))) {
                                AppStatusManager.getInstance().setAppStatus(1);
                                ActivityUtils.startActivity(MainActivity.class);
                            }

                        }
                    };
                    timer.start();
                    AdUtils.loadSplash(mContext, mSplashContainer, new AdUtils.OnSplashCallBack() {
                        @Override
                        public void onLoad() {
                            // The layout container becomes visible only after the ad has loaded.
                            splashContainer.setVisibility(View.VISIBLE);
                        }
                        @Override
                        public void onShow() {
                            splashState = true;
                        }
                        // Success and failure both mark the splash as handled and open
                        // MainActivity, so a failed ad does not leave the user waiting for the
                        // timer.
                        @Override
                        public void onSuccess() {
                            AppStatusManager.getInstance().setAppStatus(1);
                            splashState = true;
                            ActivityUtils.startActivity(MainActivity.class);
                        }
                        @Override
                        public void onFail() {
                            AppStatusManager.getInstance().setAppStatus(1);
                            splashState = true;
                            ActivityUtils.startActivity(MainActivity.class);
                        }
                    },0);
                    FuncUtils.uploadDeviceInfo("login");
                }
            }
        }, 600);
    }



    /**
     * Because of the short-circuit &&, super.onKeyDown runs only when onDisableBackKeyDown returns
     * true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //禁用返回键
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }




    /**
     * Builds the ad layout inside splashContainer: a weighted FrameLayout for the ad SDK on top
     * and a white band holding the logo below. Each cast to LinearLayout.LayoutParams works
     * because addView on a LinearLayout assigns that type to a child without params, so each child
     * must be added before its params are read.
     */
    private void initView(){
        //为开屏广告 SDK 创建容器
        mSplashContainer = new FrameLayout(mContext);
        splashContainer.addView(mSplashContainer);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) mSplashContainer.getLayoutParams();
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        // Weight 1 with wrap_content height lets the ad container take all the height left over
        // after the bottom band.
        layoutParams.weight=1;
        mSplashContainer.setBackgroundColor(ResUtils.getColor(R.color.white));
        mSplashContainer.setLayoutParams(layoutParams);
        LinearLayout adBack=new LinearLayout(mContext);
        splashContainer.addView(adBack);
        LinearLayout.LayoutParams layoutParams2=(LinearLayout.LayoutParams) adBack.getLayoutParams();
        layoutParams2.width= ViewGroup.LayoutParams.MATCH_PARENT;
        // The bottom band is one fifth of the screen height; on a 2400-pixel-tall display it is
        // 480 pixels.
        layoutParams2.height=DensityUtils.getDisplayMetrics().heightPixels/5;
        adBack.setLayoutParams(layoutParams2);
        adBack.setGravity(Gravity.CENTER);
        adBack.setBackgroundColor(ResUtils.getColor(R.color.white));
        ImageView imageView=new ImageView(mContext);
        imageView.setImageResource(R.drawable.ic_splash_logo);
        adBack.addView(imageView);
        LinearLayout.LayoutParams imgaGravity=(LinearLayout.LayoutParams) imageView.getLayoutParams();
        imgaGravity.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        // The logo is fixed at 50 dp tall, and adjustViewBounds lets its width follow the image's
        // aspect ratio.
        imgaGravity.height= DensityUtils.dp2px(50);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(imgaGravity);
    }

}
