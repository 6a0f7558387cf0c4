/**
 * Stand-in for the Pangle (CSJ) ad SDK's TTAdDislike (an ad service, not served by a registry):
 * holds the callback for the user closing ("disliking") an ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
