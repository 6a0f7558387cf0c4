/**
 * Stand-in for the Pangle (CSJ) ad SDK's CSJSplashAd (an ad service, not served by a registry): a
 * placeholder splash. Once its view is attached it reports onSplashAdShow, counts down 3 seconds
 * on screen, then reports onSplashAdClose(ad, 1). A tap reports onSplashAdClick.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {

    private static final int SECONDS = 3;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private View view;
    private TextView countdown;
    private int remaining = SECONDS;
    private boolean shown;
    private boolean closed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                countdown.setText(remaining + " s");
                handler.postDelayed(this, 1000);
            } else {
                closed = true;
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, 1);
                }
            }
        }
    };

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            FrameLayout frame = TTAdNative.placeholder(context, Color.rgb(0x3F, 0x51, 0xB5));
            countdown = new TextView(context);
            countdown.setText(SECONDS + " s");
            countdown.setTextColor(Color.WHITE);
            countdown.setPadding(24, 24, 24, 24);
            frame.addView(countdown, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            // A tap here only reports onSplashAdClick, whereas in the real SDK a tap also opens
            // the ad's landing page or download.
            frame.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
            frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown) {
                        shown = true;
                        if (listener != null) {
                            listener.onSplashAdShow(CSJSplashAd.this);
                        }
                    }
                    if (!closed) {
                        handler.removeCallbacks(tick);
                        handler.postDelayed(tick, 1000);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(tick);
                }
            });
            view = frame;
        }
        return view;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
