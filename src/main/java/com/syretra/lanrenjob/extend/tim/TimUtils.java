/*
 * Chains two asynchronous steps: the server call returns the credentials, and only a reply with
 * status 1 and a parseable data object starts the chat login. Errors at either step go to the log
 * under the tag tim and never reach the caller, which gets no callback at all.
 */
package com.syretra.lanrenjob.extend.tim;

import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.xuexiang.xutil.common.logger.Logger;

/**
 * The chat service: logs the current user in with the signature the server makes for them.
 */
public class TimUtils {

    /**
     * Asks "tim/usersig" (login needed) for the app id, the user's chat id and signature, then
     * logs in to the chat service; failures are only logged.
     */
    public static void login() {
        HttpUtils.obtain().post("tim/usersig", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                Record data = FuncUtils.getRecord(result.getStr("data"));
                // Any status other than 1, or data that is not a JSON object, stops here before
                // the chat login.
                if (!Integer.valueOf(1).equals(result.getInt("status")) || data == null) {
                    Logger.eTag("tim", result.getStr("msg"));
                    return;
                }
                // A successful chat login needs no further action here.
                TUILogin.login(data.getInt("sdkappid"), data.getStr("user_id"), data.getStr("usersig"), new TUILogin.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Logger.eTag("tim", code + " " + desc);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                Logger.eTag("tim", errorMsg);
            }
        });
    }
}
