/**
 * Stand-in for the Pangle (CSJ) ad SDK's CSJAdError (an ad service, not served by a registry): why
 * a splash load failed.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
