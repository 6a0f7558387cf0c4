/**
 * Stand-in for the AgentWeb library (not served by a registry): a real android.webkit.WebView
 * (JavaScript on, links kept in the view) with a thin progress bar on top, placed in the given
 * parent. Builder chain: with(activity).setAgentWebParent(parent, lp).useDefaultIndicator(color,
 * heightDp).createAgentWeb().ready().go(url).
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return new WebCreator(webView);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder(webView);
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings(webView);
    }

    /** Goes one page back in the WebView history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeightDp;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** color 0 keeps the theme's colour; heightDp 0 means 2 dp. */
        public Builder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        /**
         * Only JavaScript, in-view navigation and the progress bar are set up here, whereas the
         * real AgentWeb also brings its own error page and file chooser.
         */
        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));

            final ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (indicatorColor != 0) {
                indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            }
            float density = activity.getResources().getDisplayMetrics().density;
            int height = (int) ((indicatorHeightDp > 0 ? indicatorHeightDp : 2) * density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));

            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });

            if (layoutParams != null) {
                parent.addView(frame, layoutParams);
            } else {
                parent.addView(frame);
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static class JsInterfaceHolder {
        private final WebView webView;

        JsInterfaceHolder(WebView webView) {
            this.webView = webView;
        }

        /** The object's @JavascriptInterface methods become window.<name>.* in the page. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public static class AgentWebSettings {
        private final WebView webView;

        AgentWebSettings(WebView webView) {
            this.webView = webView;
        }

        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }
}
