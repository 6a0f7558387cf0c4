/**
 * Stand-in for the Pangle (CSJ) ad SDK's TTAdLoadType (an ad service, not served by a registry).
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
