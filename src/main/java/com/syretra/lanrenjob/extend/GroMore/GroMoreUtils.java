/*
 * Initializes the ad SDK only after a server request to "index/tabshow" returns a record that
 * FeatureConfig accepts. It then offers static entry points that each build a fresh RewardUtils,
 * NativeUtils or SplashUtils per request and relay that helper's events to one OnCallBack. Each
 * helper gets its loader from TTAdSdk.getAdManager(), so a load made before the server response
 * has arrived and init has run reaches an SDK that was never initialized. The custom controller
 * built here decides which device identifiers and privacy settings the SDK receives.
 */
package com.syretra.lanrenjob.extend.GroMore;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.config.FeatureConfig;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;

import java.util.HashMap;
import java.util.Map;

public class GroMoreUtils {
    public static boolean isShowTools = false;

    /**
     * In this file only appId is read, when init passes it to TTAdConfig. The adId fields are
     * public and mutable so callers can pass them as the adCode argument of the load methods.
     */
    public static String appId = "YOUR_APP_ID";
    public static String adIdSplash = "YOUR_AD_ID_SPLASH";
    public static String adIdGua = "YOUR_AD_ID_GUA";
    public static String adIdGua2 = "YOUR_AD_ID_GUA2";
    public static String adIdSign = "YOUR_AD_ID_SIGN";
    public static String adIdSign2 = "YOUR_AD_ID_SIGN2";
    public static String adIdNative = "YOUR_AD_ID_NATIVE";
    public static String adIdLottery = "YOUR_AD_ID_LOTTERY";
    public static String adIdLottery2 = "YOUR_AD_ID_LOTTERY2";
    public static String adIdVideo = "YOUR_AD_ID_VIDEO";
    public static String adIdVideo2 = "YOUR_AD_ID_VIDEO2";

    public static void showTools(Context context) {
    }

    /**
     * Returns at once; SDK setup happens later inside the HTTP callback. The context is captured
     * by that anonymous callback and held until the response arrives, so the SDK is initialized
     * with whatever context was passed here.
     */
    public static void init(final Context context) {
        HttpUtils.obtain().post("index/tabshow", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record record) {
                // Everything below depends on this flag: if isTabShowEnabled returns false,
                // TTAdSdk is neither initialized nor started, and no caller is told.
                if (!FeatureConfig.isTabShowEnabled(record)) {
                    return;
                }
                // 穿山甲SDK初始化
                TTAdSdk.init(
                        context,
                        new TTAdConfig.Builder()
                                .appId(appId)
                                .useMediation(true)
                                .supportMultiProcess(true)
                                .customController(getTTCustomController())
                                .build());

                // 启动穿山甲SDK
                TTAdSdk.start(new TTAdSdk.Callback() {
                    // Both start results are ignored and nothing here records whether start
                    // succeeded, so the load methods have no readiness flag to consult.
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(int code, String msg) {

                    }
                });
            }

            // A failed tabshow request is swallowed; the SDK stays uninitialized unless init is
            // called again.
            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 个性化控制 TTCustomController
     */
    private static TTCustomController getTTCustomController() {
        // Overrides that just call super keep the SDK's default answers. Only the Android ID pair,
        // the OAID and the custom privacy map change what the SDK receives.
        return new TTCustomController() {
            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            /**
             * 禁止SDK使用Android ID
             */
            @Override
            public boolean isCanUseAndroidId() {
                // Paired with getAndroidId returning an empty string, so the SDK gets no Android
                // ID from either the permission route or the supplied value.
                return false;
            }

            /**
             * 不提供Android Id
             */
            @Override
            public String getAndroidId() {
                return "";
            }

            /**
             * @return 本地缓存的Oaid
             */
            @Override
            public String getDevOaid() {
                // Reads the OAID from MMKV under "CACHE_OAID" and returns an empty string until
                // something has stored a value there.
                return MMKVUtils.getString("CACHE_OAID", "");
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            /**
             * @return MediationPrivacyConfig 聚合sdk隐私配置
             */
            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // Both flags defer to the superclass defaults, so this object only supplies the
                // SDK's own default privacy answers.
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

            /**
             * 自定义隐私采集控制项
             */
            @Override
            public Map<String, Object> userPrivacyConfig() {
                // A new map is built on every call. Each of the five keys gets the string "0", not
                // a boolean or an int, and the map is returned unchanged.
                HashMap<String, Object> hashMap = new HashMap<>();

                hashMap.put("netop", "0");
                hashMap.put("mipaddr", "0");
                hashMap.put("wipaddr", "0");
                hashMap.put("installUninstallListen", "0");
                hashMap.put("mcod", "0");

                return hashMap;
            }
        };
    }

    /**
     * Shared by all three load methods. Only loadReward can ever call onReward, because the native
     * and splash helper callbacks have no reward event.
     */
    public interface OnCallBack {
        void onSuccess();

        void onFail(String msg);

        void onReward(int amount);

        void onClose();
    }

    /**
     * Each call creates its own RewardUtils, so concurrent loads keep separate listener state.
     * callBack may be null, since every relay below checks it before forwarding.
     */
    public static void loadReward(Context context, String adCode, OnCallBack callBack) {
        new RewardUtils()
                .init(context)
                .loadAd(adCode, new RewardUtils.OnCallBack() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }

                    @Override
                    public void onReward(int amount) {
                        if (callBack != null) {
                            callBack.onReward(amount);
                        }
                    }

                    @Override
                    public void onClose() {
                        if (callBack != null) {
                            callBack.onClose();
                        }
                    }

                });
    }

    /**
     * Follows the same relay pattern as loadReward, minus the reward event. The helper casts
     * context to Activity when it sets the dislike callback.
     */
    public static void loadNative(Context context, String adCode, FrameLayout container, int width, int height, OnCallBack callBack) {
        new NativeUtils()
                .init(context)
                .loadAd(adCode, container, width, height, new NativeUtils.OnCallBack() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }

                    @Override
                    public void onClose() {
                        if (callBack != null) {
                            callBack.onClose();
                        }
                    }
                });
    }

    /**
     * Follows the same relay pattern; the splash helper needs no Activity and places the rendered
     * view in container itself.
     */
    public static void loadSplash(Context context, String adCode, FrameLayout container, int width, int height, OnCallBack callBack) {
        new SplashUtils()
                .init(context)
                .loadAd(adCode, container, width, height, new SplashUtils.OnCallBack() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }

                    @Override
                    public void onClose() {
                        if (callBack != null) {
                            callBack.onClose();
                        }
                    }
                });
    }

}
