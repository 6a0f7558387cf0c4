/*
 * Adapts GroMoreUtils' four-event callback to the smaller callbacks the screens use, dropping
 * reward events. Splash ads are sized to the whole display, and feed ads use the size the caller
 * gives.
 */
package com.syretra.lanrenjob.extend.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.syretra.lanrenjob.extend.GroMore.GroMoreUtils;
import com.syretra.lanrenjob.utils.DensityUtils;

/**
 * The screens' entry to ads; every load goes through GroMoreUtils.
 */
public class AdUtils {

    /**
     * Copied from GroMoreUtils once, when AdUtils is first loaded; it is public and can be
     * reassigned.
     */
    public static String nativeRenwuId = GroMoreUtils.adIdNative;

    public interface OnSplashCallBack {
        void onLoad();

        void onShow();

        void onSuccess();

        void onFail();
    }

    public interface OnCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * Render success reports onLoad then onShow, the ad's close onSuccess, any failure onFail.
     */
    public static void loadSplash(Context context, FrameLayout container, OnSplashCallBack callBack, int index) {
        // The splash size is the display's full width and height in pixels, read at the time of
        // the call.
        GroMoreUtils.loadSplash(context, GroMoreUtils.adIdSplash, container,
                DensityUtils.getDisplayMetrics().widthPixels, DensityUtils.getDisplayMetrics().heightPixels,
                new GroMoreUtils.OnCallBack() {
                    @Override
                    public void onSuccess() {
                        // One render success is reported as two events, load then show, in that
                        // order.
                        callBack.onLoad();
                        callBack.onShow();
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.onFail();
                    }

                    @Override
                    public void onReward(int amount) {
                    }

                    @Override
                    public void onClose() {
                        // Closing the splash is what counts as success, so a screen waiting on
                        // onSuccess goes on only after the ad is closed.
                        callBack.onSuccess();
                    }
                });
    }

    /**
     * Renders the feed ad of code into container; closing it empties the container.
     */
    public static void loadNative(Context context, String code, FrameLayout container, int width, int height, OnCallBack callBack, int index) {
        GroMoreUtils.loadNative(context, code, container, width, height, new GroMoreUtils.OnCallBack() {
            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                callBack.onFail();
            }

            @Override
            public void onReward(int amount) {
            }

            @Override
            public void onClose() {
                // The feed callback is not told of the close; emptying the container is the only
                // effect.
                container.removeAllViews();
            }
        });
    }
}
