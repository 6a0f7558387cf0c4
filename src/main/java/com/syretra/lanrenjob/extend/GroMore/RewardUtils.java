/*
 * Loads a rewarded video for an ad unit and shows it on the host Activity as soon as the SDK hands
 * over an ad. SDK lifecycle events become four callbacks: shown, failed, rewarded and closed.
 * loadAd stores the callback in an outer field that every inner listener reads, then creates an
 * AdLoadListener. That listener attaches lifecycle, download and interaction listeners to the ad
 * and shows it once. The context given to init must be an Activity, because loadAd casts it; the
 * nested download listener only logs.
 */
package com.syretra.lanrenjob.extend.GroMore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syretra.lanrenjob.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class RewardUtils {

    private static String TAG = "GroMoreReward";

    private Context mContext;

    private TTAdNative adNativeLoader;

    private OnCallBack mOnCallBack;

    private AdLoadListener mAdLoadListener;

    // 执行初始化
    public RewardUtils init(Context context) {
        mContext = context;
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(mContext);
        return this;
    }

    // 加载广告
    public RewardUtils loadAd(String codeId, OnCallBack callBack) {
        // 激励视频请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(1) //期望视频的播放方向
                .setRewardAmount(123)  //奖励的数量
                .setRewardName("金币") //奖励的名称
                .build();
        mOnCallBack = callBack;
        // The cast throws a ClassCastException for a non-Activity context. Each load gets a new
        // AdLoadListener, so its mAd and mHandledAd start out null for every request.
        mAdLoadListener = new AdLoadListener((Activity) mContext);
        adNativeLoader.loadRewardVideoAd(adSlot, mAdLoadListener);
        return this;
    }

    /**
     * Declared as an inner class rather than static so that it can reach the outer mOnCallBack.
     */
    public class AdLoadListener implements TTAdNative.RewardVideoAdListener {
        private TTRewardVideoAd mAd;
        /**
         * The ad this load has already handled; the cached callback hands it in again after the
         * loaded one.
         */
        private TTRewardVideoAd mHandledAd;
        /**
         * Only event code 1 is handled: it logs the "open_uid" entry, which is cast to String.
         * Every other code and a null map are ignored.
         */
        private TTAdInteractionListener mInteractionListener = new TTAdInteractionListener() {
            @Override
            public void onAdEvent(int i, Map map) {
                if (i == 1) {
                    if (map != null) {
                        String openUid = (String) map.get("open_uid");
                        Log.i(TAG, "授权成功 --> uid：" + openUid);
                    }
                }
            }
        };
        private final Activity mActivity;

        public AdLoadListener(Activity activity) {
            mActivity = activity;
        }

        //请求广告失败
        @Override
        public void onError(int code, String msg) {
            // Only the message reaches the caller; the error code is dropped.
            if (mOnCallBack != null) {
                mOnCallBack.onFail(msg);
            }
        }

        //激励视频广告物料加载成功
        @Override
        public void onRewardVideoCached() {

        }

        // 激励视频广告物料缓存成功
        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            // Both the cached and the loaded callbacks go through handleAd, so whichever arrives
            // first shows the ad and the guard there filters the other.
            handleAd(ad);
        }

        //激励视频广告加载成功（可在此回调中进行广告展示）
        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            handleAd(ad);
        }

        /**
         * An arriving ad is ignored while another is still held, and so is one already handled.
         * Listeners are attached before showAd so that show-time events reach them.
         */
        public void handleAd(TTRewardVideoAd ad) {
            // Trace: ad A arrives on load, and both mAd and mHandledAd are null, so A is shown;
            // showAd then resets mAd to null. A arrives again on cache, and ad == mHandledAd, so
            // it returns. A different ad B arriving after that would pass and be shown too.
            if (this.mAd != null || ad == mHandledAd) {
                return;
            }
            this.mAd = ad;
            mHandledAd = ad;
            ad.setRewardAdInteractionListener(new AdLifeListener(mActivity));
            ad.setDownloadListener(new DownloadStatusListener());
            ad.setAdInteractionListener(mInteractionListener);
            showAd();
        }

        //激励视频播放
        public void showAd() {
            // Through handleAd, mAd is always set here; it is null only when showAd is called
            // directly before an ad arrives or after one was shown. The toast stays for 2000 ms.
            if (mAd == null) {
                ToastUtils.showMiddle("当前广告未加载好，请重新获取", 2000);
                return;
            }
            mAd.showRewardVideoAd(mActivity);
            // Clearing mAd after showing reopens the first guard in handleAd, while mHandledAd
            // still blocks the same ad from being shown twice.
            mAd = null;
        }

    }

    /**
     * Inner, so it reports to the outer mOnCallBack. Here onSuccess means the video was shown, not
     * that a reward was earned.
     */
    public class AdLifeListener implements TTRewardVideoAd.RewardAdInteractionListener {
        private final WeakReference<Context> mContextRef;

        public AdLifeListener(Context activity) {
            mContextRef = new WeakReference<>(activity);
        }

        //激励视频广告被关闭
        @Override
        public void onAdClose() {
            if (mOnCallBack != null) {
                mOnCallBack.onClose();
            }
        }

        //视频播放失败回调
        @Override
        public void onVideoError() {
            if (mOnCallBack != null) {
                // The caller always gets the fixed message "error"; the SDK gives no detail in
                // this callback.
                mOnCallBack.onFail("error");
            }
        }

        //视频广告展示回调
        @Override
        public void onAdShow() {
            if (mOnCallBack != null) {
                mOnCallBack.onSuccess();
            }
        }

        //广告条流程回调
        @Override
        public void onAdVideoBarClick() {

        }

        //视频播放结束回调
        @Override
        public void onVideoComplete() {

        }

        // 激励视频播放完毕，验证是否有效发放奖励的回调
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String error) {

        }

        // 奖励有效时回调奖励
        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            if (mOnCallBack != null) {
                // A reward is reported only when isRewardValid is true. The amount is always 100,
                // whatever rewardType or extraInfo says and regardless of the 123 set on the
                // AdSlot.
                if (isRewardValid) {
                    mOnCallBack.onReward(100);
                }
            }
        }

        //视频播放跳过
        @Override
        public void onSkippedVideo() {

        }

    }

    /**
     * Static, so it cannot reach any outer callback; it only logs. onAdShow copies the next count
     * into the current one, so with no setNextPlayAgainCount call the logs say 1 after the first
     * show and 0 before it.
     */
    public static class PlayAgainAdLifeListener implements TTRewardVideoAd.RewardAdInteractionListener {
        private final WeakReference<Context> mContextRef;

        public PlayAgainAdLifeListener(Context activity) {
            mContextRef = new WeakReference<>(activity);
        }

        //激励视频广告被关闭
        @Override
        public void onAdClose() {
        }

        //视频广告展示回调
        @Override
        public void onAdShow() {
            mNowPlayAgainCount = mNextPlayAgainCount;
            Log.d(TAG, "Callback --> 第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain show");
        }

        //广告条流程回调
        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> 第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain bar click");
        }

        //视频播放结束回调
        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> 第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain complete");
        }

        //视频播放失败回调
        @Override
        public void onVideoError() {
            Log.e(TAG, "Callback --> 第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain error");
        }

        // 激励视频播放完毕，验证是否有效发放奖励的回调
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String error) {

        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

        }

        //视频播放跳过
        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "Callback --> 第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain has onSkippedVideo");
        }

        private int mNowPlayAgainCount = 0;
        private int mNextPlayAgainCount = 1;

        public void setNextPlayAgainCount(int nextPlayAgainCount) {
            mNextPlayAgainCount = nextPlayAgainCount;
        }
    }

    /**
     * The private constructor means only RewardUtils itself can create one. All five progress
     * callbacks log under the tag "DML"; onIdle does nothing.
     */
    public static class DownloadStatusListener implements TTAppDownloadListener {

        private DownloadStatusListener() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onIdle() {
        }
    }

    /**
     * Maps 0 to 3 to a fixed label with the type appended; any other value takes the default
     * branch, so 5 yields "未知类型+type=5".
     */
    private static String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            case 3:
                return "直播流，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

    // 激励视频事件回调
    public interface OnCallBack {
        void onSuccess();

        void onFail(String msg);

        void onReward(int amount);

        void onClose();
    }

}
