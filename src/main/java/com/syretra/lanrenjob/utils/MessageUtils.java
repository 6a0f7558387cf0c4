/*
 * Asks the server for the unread count and broadcasts it on RxBusUtils as a MsgEvent whose status
 * carries the count.
 */
package com.syretra.lanrenjob.utils;

import com.syretra.lanrenjob.bean.MsgEvent;
import com.syretra.lanrenjob.bean.Record;

/**
 * Unread message counts: each update asks the server and posts a MsgEvent with the count.
 */
public class MessageUtils {

    private static final MessageUtils INSTANCE = new MessageUtils();

    public static MessageUtils obtain() {
        return INSTANCE;
    }

    public void updateAskUnreadCount() {
        // A POST with no parameters beyond the token header.
        HttpUtils.obtain().post("push/askunread", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                Record data = FuncUtils.getRecord(result.getStr("data"));
                // A count is posted only when status is 1 and data parses to a Record. Any other
                // reply, and onError below, posts nothing, so subscribers keep their last count.
                if (Integer.valueOf(1).equals(result.getInt("status")) && data != null) {
                    RxBusUtils.get().post(new MsgEvent().setStatus(data.getInt("count")));
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }
}
