/**
 * Stand-in for the Pangle (CSJ) ad SDK's TTFeedAd (an ad service, not served by a registry): a
 * placeholder feed ad, always template-rendered (isExpress). render() posts onRenderSuccess with
 * getAdView(); the view reports onAdShow when attached and onAdClick on a tap, and its ✕ mark
 * reports the dislike callback (onShow, then onSelected).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd {

    private final Context context;
    private final AdSlot slot;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private MediationExpressRenderListener renderListener;
    private View view;
    private boolean shown;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /**
     * The activity is ignored and no dialog opens here: a tap on ✕ at once reports onShow and then
     * onSelected with the first choice, whereas the real SDK shows its dislike dialog in that
     * activity and reports the user's pick.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public MediationNativeManager getMediationManager() {
        return () -> true;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        TTAdNative.main().post(() -> {
            if (renderListener != null) {
                renderListener.onRenderSuccess(getAdView(), slot.width, slot.height, true);
            }
        });
    }

    public View getAdView() {
        if (view == null) {
            FrameLayout frame = TTAdNative.placeholder(context, Color.rgb(0x60, 0x7D, 0x8B));
            float density = context.getResources().getDisplayMetrics().density;
            frame.setMinimumHeight(slot.height > 0 ? slot.height : (int) (80 * density + 0.5f));
            TextView close = new TextView(context);
            close.setText("✕");
            close.setTextColor(Color.WHITE);
            close.setPadding(24, 12, 24, 12);
            close.setOnClickListener(v -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "不感兴趣", false);
                }
            });
            frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            // A tap here only reports onAdClick, whereas in the real SDK a tap also opens the ad's
            // landing page or download.
            frame.setOnClickListener(v -> {
                if (renderListener != null) {
                    renderListener.onAdClick();
                }
            });
            frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && renderListener != null) {
                        shown = true;
                        renderListener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view = frame;
        }
        return view;
    }
}
