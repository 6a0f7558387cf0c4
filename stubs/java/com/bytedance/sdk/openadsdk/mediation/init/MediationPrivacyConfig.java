/**
 * Stand-in for the Pangle (CSJ) ad SDK's MediationPrivacyConfig (an ad service, not served by a
 * registry): privacy answers for mediated ads. Defaults: personal ads not limited, programmatic
 * recommendation on.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig {

    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
