/**
 * Stand-in for the JPay payment library (not served by a registry): no payment service is
 * reachable, so every payment ends with onPayCancel (posted on the main thread). Test hook:
 * setResultForTests(true) makes payments report onPaySuccess instead; off by default, never
 * called by the app.
 */
package com.javen205.jpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class JPay {

    private static boolean succeedForTests;

    private JPay() {
    }

    /** Test hook only: true makes the following payments succeed, false restores the default. */
    public static void setResultForTests(boolean succeed) {
        succeedForTests = succeed;
    }

    public static JPay getIntance(Activity activity) {
        return new JPay();
    }

    public void toAliPay(String orderInfo, JPayListener listener) {
        answer(listener);
    }

    /**
     * Every order field is ignored and no WeChat app opens, whereas the real library hands these
     * fields to WeChat Pay and can also report onPayError.
     */
    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr,
                        String timeStamp, String sign, JPayListener listener) {
        answer(listener);
    }

    private void answer(final JPayListener listener) {
        if (listener == null) {
            return;
        }
        final boolean succeed = succeedForTests;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (succeed) {
                    listener.onPaySuccess();
                } else {
                    listener.onPayCancel();
                }
            }
        });
    }

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }
}
