/*
 * Loads one feed ad for an ad unit and, when the SDK marks it as a template (express) ad, renders
 * it and places its view in the caller's FrameLayout. init creates the loader and must come before
 * loadAd. loadAd stores the callback and container in fields that the load, render and dislike
 * listeners read later, so one instance handles one request at a time. Success is reported only
 * after the ad view has been added to the container.
 */
package com.syretra.lanrenjob.extend.GroMore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

public class NativeUtils {

    private static String TAG = "GroMoreNative";

    private Context mContext;

    private OnCallBack mOnCallBack;

    /**
     * feed广告视图
     */
    private FrameLayout mExpressContainer;
    /**
     * feed广告实体类
     */
    private TTFeedAd mTTFeedAd;
    /**
     * 穿山甲广告管理器对象
     */
    private TTAdNative adNativeLoader;

    // 执行初始化
    public NativeUtils init(Context context) {
        mContext = context;
        // Until this runs, adNativeLoader is null, so loadAd would throw a NullPointerException.
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(mContext);
        return this;
    }

    // 拉取广告
    public NativeUtils loadAd(String codeId, FrameLayout container, int width, int height, OnCallBack callBack) {
        // native请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .build();
        // These are stored before the request so later listeners find them. A second loadAd on the
        // same instance overwrites them and redirects the first request's remaining events.
        mOnCallBack = callBack;
        mExpressContainer = container;
        adNativeLoader.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (mOnCallBack != null) {
                    mOnCallBack.onFail(msg);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Only the first ad is used. A null or empty list triggers neither onSuccess nor
                // onFail, leaving the caller waiting.
                if (ads != null && ads.size() > 0) {
                    mTTFeedAd = ads.get(0);
                    showFeedAd();
                }
            }
        });

        return this;
    }

    /**
     * 显示feed广告视图
     */
    private void showFeedAd() {
        if (mTTFeedAd == null) {
            return;
        }
        // The cast needs mContext to be an Activity; any other Context throws a ClassCastException
        // inside the load callback.
        mTTFeedAd.setDislikeCallback((Activity) mContext, getDislikeCallback());
        MediationNativeManager manager = mTTFeedAd.getMediationManager();
        // When the manager is null or isExpress is false, the ad is not rendered and no callback
        // fires.
        if (manager != null) {
            if (manager.isExpress()) {
                //模板渲染
                mTTFeedAd.setExpressRenderListener(getExpressAdInteractionListener());
                // 触发模板渲染
                mTTFeedAd.render();
            }
        }
    }

    /**
     * 信息流广告 dislike监听回调
     */
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        return new TTAdDislike.DislikeInteractionCallback() {
            // Both selecting a dislike reason and cancelling the dialog report onClose, so the
            // caller cannot tell them apart.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (mOnCallBack != null) {
                    mOnCallBack.onClose();
                }
            }

            @Override
            public void onCancel() {
                if (mOnCallBack != null) {
                    mOnCallBack.onClose();
                }
            }

            @Override
            public void onShow() {
            }
        };
    }

    /**
     * 信息流广告模板渲染回调
     */
    private MediationExpressRenderListener getExpressAdInteractionListener() {
        return new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                // The view added is mTTFeedAd.getAdView(), not the view parameter. removeAllViews
                // runs first so a repeated render replaces the old view instead of stacking on it.
                if (mTTFeedAd != null) {
                    View expressFeedView = mTTFeedAd.getAdView();
                    Log.e(TAG, "expressFeedView:" + expressFeedView.getWidth());
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(expressFeedView);
                    if (mOnCallBack != null) {
                        mOnCallBack.onSuccess();
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Only the message reaches the caller; the error code is dropped.
                if (mOnCallBack != null) {
                    mOnCallBack.onFail(msg);
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }
        };
    }

    public interface OnCallBack {
        void onSuccess();

        void onFail(String msg);

        void onClose();
    }


}
