/**
 * Stand-in for the Umeng push SDK's UmengNotifyClick (not served by a registry): the handler of a
 * tapped notification. The push intent carries the message as the JSON text of its "body" extra;
 * onCreate/onNewIntent parse it and pass it to onMessage. An intent without a parseable body is
 * not a push message and is ignored.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {

    /** Name of the intent extra holding the message JSON. */
    private static final String EXTRA_BODY = "body";

    public UmengNotifyClick() {
    }

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    public abstract void onMessage(UMessage msg);

    private void handle(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra(EXTRA_BODY);
        if (body == null || body.isEmpty()) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            Log.e("UmengNotifyClick", "push body is not JSON: " + body, e);
            return;
        }
        onMessage(new UMessage(json));
    }
}
