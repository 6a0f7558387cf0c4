/**
 * Stand-in for the Umeng push SDK's PushAgent (not served by a registry): registration hands out
 * this install's device token, a random hex string made on the first register and kept in the
 * stand-in's own SharedPreferences ("umeng_push_stand_in"). No message is ever pushed.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";

    private final Context context;

    private PushAgent(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static PushAgent getInstance(Context context) {
        // A new agent on each call, unlike the SDK's one shared instance.
        return new PushAgent(context);
    }

    /** The callback runs on the main thread. */
    public void register(final UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        boolean stored = true;
        if (token == null) {
            // The token is made here from a random UUID, not issued by the Umeng server.
            token = UUID.randomUUID().toString().replace("-", "");
            stored = prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        final String deviceToken = token;
        final boolean ok = stored;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess(deviceToken);
                } else {
                    callback.onFailure("-1", "device token could not be stored");
                }
            }
        });
    }
}
