/*
 * Shows a verification web page inside a dialog and hands its result back through OnCheckCallback.
 * init sets up the WebView and keeps navigation to the check page's own host inside it, sending
 * every other link to the system. It then exposes AndroidInterface to the page as "android". The
 * page's success call posts its string to onPositive through mHandler and then dismisses the
 * dialog, while close only dismisses.
 */
package com.syretra.lanrenjob.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.DialogSmsCheckBinding;

public class SmsCheckDialog extends BaseDialog<DialogSmsCheckBinding> {
    public OnCheckCallback onCheckCallback;
    /**
     * The check page's URL, a setting: the system property "app.smscheck_url" or a placeholder host.
     */
    public static String checkUrl = System.getProperty("app.smscheck_url", "https://verify.example/web/smscheck.html");
    /**
     * Copied from checkUrl when each dialog is created, so a later change to checkUrl only affects
     * dialogs made afterwards.
     */
    private String url = checkUrl;
    private WebSettings webSettings;

    @Override
    public void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setKeyCancel(true);
        setOutsideCancel(true);
        this.webSettings = this.binding.webview.getSettings();
        this.webSettings.setUseWideViewPort(true);
        this.webSettings.setLoadWithOverviewMode(true);
        // The check page is fetched fresh on every open.
        this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isVerifyPage(url)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
        // JavaScript is enabled before the interface is added and the page is loaded, so the page
        // can call android.success and android.close.
        this.webSettings.setJavaScriptEnabled(true);
        this.binding.webview.addJavascriptInterface(new AndroidInterface(this.mContext), "android");
        this.binding.webview.loadUrl(this.url);
        // A transparent background lets the dialog's own background show around the page.
        this.binding.webview.setBackgroundColor(Color.TRANSPARENT);
        this.binding.webview.getBackground().setAlpha(0);
    }

    private boolean isVerifyPage(String target) {
        if (target == null) {
            return false;
        }
        String host = Uri.parse(this.url).getHost();
        Uri uri = Uri.parse(target);
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    public interface OnCheckCallback {
        void onPositive(String phone);
    }

    public class AndroidInterface {
        private Context context;

        public AndroidInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void success(final String res) {
            // Called from the JavaScript bridge thread; deliver the result on the dialog's handler
            SmsCheckDialog.this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (SmsCheckDialog.this.onCheckCallback != null) {
                        SmsCheckDialog.this.onCheckCallback.onPositive(res);
                    }
                }
            });
            SmsCheckDialog.this.dismiss();
        }

        @JavascriptInterface
        public void close() {
            SmsCheckDialog.this.dismiss();
        }
    }

    public SmsCheckDialog(Context context) {
        super(context);
    }

    public SmsCheckDialog setOnCheckCallBack(OnCheckCallback cc) {
        this.onCheckCallback = cc;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
