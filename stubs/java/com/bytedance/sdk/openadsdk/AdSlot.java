/**
 * Stand-in for the Pangle (CSJ) ad SDK's AdSlot (an ad service, not served by a registry): what
 * one load asks for. Sizes are pixels; 0 means "fit the content".
 */
package com.bytedance.sdk.openadsdk;

/**
 * Keeps every requested value in package-private fields with no public getters, unlike the SDK's
 * AdSlot, which exposes them through getters such as getCodeId and getAdCount.
 */
public class AdSlot {

    final String codeId;
    final int width;
    final int height;
    final int adCount;
    final TTAdLoadType loadType;
    final int orientation;
    final int rewardAmount;
    final String rewardName;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        width = b.width;
        height = b.height;
        adCount = b.adCount;
        loadType = b.loadType;
        orientation = b.orientation;
        rewardAmount = b.rewardAmount;
        rewardName = b.rewardName;
    }

    public static class Builder {
        private String codeId;
        private int width;
        private int height;
        private int adCount = 1;
        private TTAdLoadType loadType = TTAdLoadType.LOAD;
        private int orientation = 1;
        private int rewardAmount;
        private String rewardName = "";

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
