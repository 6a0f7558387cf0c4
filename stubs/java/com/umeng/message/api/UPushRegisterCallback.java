/**
 * Stand-in for the Umeng push SDK's UPushRegisterCallback (not served by a registry): the result
 * of PushAgent.register.
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
