/**
 * Stand-in for the Pangle (CSJ) ad SDK's MediationNativeManager (an ad service, not served by a
 * registry): tells how a feed ad is rendered.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    /** true: the SDK renders the ad from a template (the only kind the stand-in serves). */
    boolean isExpress();
}
