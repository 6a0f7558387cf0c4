/**
 * Stand-in for the Pangle (CSJ) ad SDK's TTAdConfig (an ad service, not served by a registry): the
 * settings given to TTAdSdk.init; only appId is checked (by TTAdSdk.start).
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    /**
     * useMediation, supportMultiProcess and customController are stored but nothing in this stub
     * reads them, whereas the real SDK applies them at init.
     */
    final String appId;
    final boolean useMediation;
    final boolean supportMultiProcess;
    final TTCustomController customController;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        useMediation = b.useMediation;
        supportMultiProcess = b.supportMultiProcess;
        customController = b.customController;
    }

    public static class Builder {
        private String appId;
        private boolean useMediation;
        private boolean supportMultiProcess;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            this.useMediation = useMediation;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
