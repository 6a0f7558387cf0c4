/**
 * Stand-in for the Pangle (CSJ) ad SDK's TTRewardVideoAd (an ad service, not served by a
 * registry): a placeholder reward video with nothing to watch. showRewardVideoAd posts, in order:
 * onAdShow, onVideoComplete, onRewardVerify(true, slot amount, slot name, 0, ""),
 * onRewardArrived(true, 0, extras) and onAdClose. The download and event listeners are kept but
 * never called (the placeholder offers no download).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {

    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private TTAdInteractionListener interactionListener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setAdInteractionListener(TTAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * The activity is ignored and no video plays: every callback runs back to back in one posted
     * task, whereas the real SDK plays the video in its own screen and reports events as it goes.
     */
    public void showRewardVideoAd(Activity activity) {
        TTAdNative.main().post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
            Bundle extra = new Bundle();
            extra.putInt("reward_amount", slot.rewardAmount);
            extra.putString("reward_name", slot.rewardName);
            listener.onRewardArrived(true, 0, extra);
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
