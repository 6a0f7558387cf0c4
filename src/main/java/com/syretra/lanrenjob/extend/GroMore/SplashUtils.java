/*
 * Loads a splash ad with a 3500 ms timeout and, once it has rendered, places its view in the
 * caller's FrameLayout. loadAd stores the callback and container, builds both listeners fresh,
 * then sends the request. The load listener reports success and hands the interaction listener to
 * the ad, so a later close reports onClose. Load and render failures both report onFail with the
 * SDK's message.
 */
package com.syretra.lanrenjob.extend.GroMore;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class SplashUtils {

    private static String TAG = "GroMoreSplash";

    private Context mContext;

    private OnCallBack mOnCallBack;

    /**
     * 开屏广告加载超时时间，单位ms
     */
    private int mTimeOut = 3500;
    /**
     * 穿山甲广告管理器对象
     */
    private TTAdNative adNativeLoader;

    private FrameLayout mSplashContainer;

    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;

    private CSJSplashAd.SplashAdListener mSplashListener;

    // 执行初始化
    public SplashUtils init(Context context) {
        mContext = context;
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(mContext);
        return this;
    }

    // 拉取广告
    public SplashUtils loadAd(String codeId, FrameLayout container, int width, int height, OnCallBack callBack) {
        // 开屏广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(width, height)
                .build();
        // These are stored before the request because the render and close listeners read them
        // when the SDK calls back. A second loadAd on the same instance overwrites them.
        mOnCallBack = callBack;
        mSplashContainer = container;

        // This must run before loadSplashAd, because the request takes mCSJSplashAdListener and
        // the render callback later reads mSplashListener; without it both would be null.
        initListeners();
        // mTimeOut is in milliseconds, so the SDK gets 3.5 seconds to deliver the ad.
        adNativeLoader.loadSplashAd(adSlot, mCSJSplashAdListener, mTimeOut);

        return this;
    }

    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // onSuccess fires before the view is added, so a caller inspecting the container
                // inside onSuccess still finds it without the ad.
                Log.e(TAG, "splash render success");
                if (mOnCallBack != null) {
                    mOnCallBack.onSuccess();
                }
                //设置开屏广告交互监听
                csjSplashAd.setSplashAdListener(mSplashListener);
                //获取SplashView
                View view = csjSplashAd.getSplashView();
                // Clears any earlier view so a second render replaces it rather than stacking on
                // top.
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(view);
            }

            // Load success is ignored; only render success shows the ad and reports to the caller.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // The error code is only logged; the caller receives just the message.
                Log.e(TAG, "splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                if (mOnCallBack != null) {
                    mOnCallBack.onFail(error.getMsg());
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                Log.e(TAG, "splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                if (mOnCallBack != null) {
                    mOnCallBack.onFail(error.getMsg());
                }
            }
        };

        mSplashListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int type) {
                // The close type is ignored, so every close reason reports the same onClose.
                if (mOnCallBack != null) {
                    mOnCallBack.onClose();
                }
            }
        };
    }

    public interface OnCallBack {
        void onSuccess();

        void onFail(String msg);

        void onClose();
    }

}
