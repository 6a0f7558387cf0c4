/*
 * Hosts a web page through AgentWeb, taking its title and address from the launching intent's
 * "title" and "web_url" extras. It exposes an "android" JavaScript object so the page can show
 * toasts, close the screen, check storage permissions or open other pages. Back navigation first
 * walks the WebView history and closes the activity only when no history is left.
 */
package com.syretra.lanrenjob.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivityWebBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.PermissionUtils;
import com.syretra.lanrenjob.utils.ToastUtils;
import com.xuexiang.xutil.common.logger.Logger;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    private WebView webView;
    private AgentWeb agentWeb;
    private Bundle bundle;

    @Override
    protected void init() {
        setFullScreen();
        // getExtras returns null when the intent carries no extras; the bundle.getString call in
        // initData then throws, and its catch logs the exception instead of crashing.
        bundle = getIntent().getExtras();
        initData();
        initListener();
    }

    private void initListener() {
        binding.iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back icon walks WebView history first; webView stays null when no URL
                // was given, and in that case the activity simply closes.
                if(webView != null && webView.canGoBack()){
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        binding.iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        try {
            // 标题
            String headTitle = bundle.getString("title");
            if (headTitle != null) {
                binding.headerTxt.setText(headTitle);
            }
            String url = bundle.getString("web_url");
            // 设置 WebView
            if (url != null) {
                // Without a URL no WebView is created, so the page stays blank and the JavaScript
                // bridge is never registered; the (-1, -1) layout params are MATCH_PARENT on both
                // sides.
                agentWeb = AgentWeb.with(this).setAgentWebParent(binding.webLayout, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator(0, 0).createAgentWeb().ready().go(url);
                webView = agentWeb.getWebCreator().getWebView();
                webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // The hardware back key is handled only on its first ACTION_DOWN while
                        // history exists, so holding the key does not pop several pages; all other
                        // keys fall through by returning false.
                        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()
                                && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (!agentWeb.back()) {
                                finish();
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                // Registered under the name "android", so page scripts call these methods as
                // window.android.
                agentWeb.getJsInterfaceHolder().addJavaObject("android",new AndroidInterface(agentWeb,mContext));
                agentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
            }
        } catch (Exception e) {
            Logger.eTag("web", e.getMessage());
        }
    }
    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void toast(String txt) {
            mHandler.post(new Runnable() {
                @Override public void run() {
                    ToastUtils.showMiddle(txt,2000);
                }
            });
        }

        @JavascriptInterface
        public void finish(){
            WebActivity.this.finish();
        }

        @JavascriptInterface
        public boolean checkPermission(){
            // Both storage permissions must pass; the write check runs first and returns
            // immediately on failure, so the read check runs only once write is granted.
            if (!PermissionUtils.checkPermission((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, "为了更好的为您提供服务，需获取您的存储和读写权限。", true)){
                return false;
            }
            if (!PermissionUtils.checkPermission((Activity) mContext, Manifest.permission.READ_EXTERNAL_STORAGE, "为了更好的为您提供服务，需获取您的存储和读写权限。", true)){
                return false;
            }
            return true;
        }

        @JavascriptInterface
        public void navigateTo(int open_type, String link_url){
            // finish() here resolves to this class's own finish method, which closes the
            // WebActivity after the new page is opened; open_type is passed to openPage as a
            // string.
            FuncUtils.openPage(mContext,open_type+"",link_url,"");
            finish();
        }

        @JavascriptInterface
        public void navigateTo(int open_type, String link_url,String ali_url){
            FuncUtils.openPage(mContext,open_type+"",link_url,ali_url);
            finish();
        }
    }
}
