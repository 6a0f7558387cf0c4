/**
 * Stand-in for the Pangle (CSJ) ad SDK's TTAdNative (an ad service, not served by a registry):
 * loads placeholder ads. Every answer is posted on the main looper; until TTAdSdk.init and start
 * have succeeded each load fails (code 4000).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    static final int NOT_READY = 4000;
    static final String NOT_READY_MSG = "ad SDK not started: call TTAdSdk.init and TTAdSdk.start first";

    /** A handler on the main looper, looked up at each use. */
    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** A ready SDK loads and renders at once, so the timeout never runs out. */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        main().post(() -> {
            if (!TTAdSdk.isReady()) {
                listener.onSplashLoadFail(new CSJAdError(NOT_READY, NOT_READY_MSG));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        main().post(() -> {
            if (!TTAdSdk.isReady()) {
                listener.onError(NOT_READY, NOT_READY_MSG);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            // Every load here yields at least one ad and exactly as many as adCount asks for,
            // whereas the real SDK may return fewer or none.
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTFeedAd(context, slot));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        main().post(() -> {
            if (!TTAdSdk.isReady()) {
                listener.onError(NOT_READY, NOT_READY_MSG);
                return;
            }
            // A reward video is reported loaded, then the same ad once more when it is cached.
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            main().post(() -> listener.onRewardVideoCached(ad));
        });
    }

    /** A coloured block with the word 广告 / Ad in the middle. */
    static FrameLayout placeholder(Context context, int color) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        TextView label = new TextView(context);
        label.setText("广告 Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        frame.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return frame;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
