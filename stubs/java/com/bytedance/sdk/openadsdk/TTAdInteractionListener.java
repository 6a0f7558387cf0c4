/**
 * Stand-in for the Pangle (CSJ) ad SDK's TTAdInteractionListener (an ad service, not served by a
 * registry): generic ad events (code and details).
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTAdInteractionListener {
    void onAdEvent(int code, Map<String, Object> details);
}
