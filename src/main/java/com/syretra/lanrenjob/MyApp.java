/*
 * Holds the process-wide application object. onCreate sets the static instance, initialises the
 * utility and key-value store libraries, and registers a lifecycle callback that keeps a list of
 * every live activity. initLibs is a second, separate step for the ad and push libraries; it runs
 * only when called, not from onCreate, so no push token is stored before then. The activity list
 * lets exit and finishAllExcept close screens from anywhere. defaultCity falls back across two
 * stored city keys.
 */
package com.syretra.lanrenjob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.syretra.lanrenjob.extend.GroMore.GroMoreUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.SensitiveKeys;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.xuexiang.xutil.XUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    /**
     * This app's id at the server, sent to its web pages.
     */
    private static final String APP_ID = "lanrenjob";

    /**
     * Set in onCreate; getInstance returns null before the Application has been created.
     */
    private static MyApp instance;

    /**
     * Every activity created and not yet destroyed, in creation order; only the lifecycle callback
     * registered in onCreate adds or removes entries.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Only what may run before the privacy consent; the rest waits for initLibs().
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XUtil.init(this);
        // MMKV has to be initialised before any store is read or written, and defaultCity and
        // initLibs both do that through MMKVUtils.
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * After the privacy consent: ads, and push registration, whose device token is kept as pushCid.
     */
    public void initLibs() {
        GroMoreUtils.init(this);
        PushAgent.getInstance(this).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                MMKVUtils.put(SensitiveKeys.PUSH_CID, deviceToken);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * Finishes every activity.
     */
    public void exit() {
        finishAllExcept(null);
    }

    public void finishAllExcept(Class<?> keep) {
        // Loops over a copy so the live list can change, as onActivityDestroyed removes entries,
        // without disturbing the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes. With keep null no class matches, so every activity finishes.
            // A subclass of keep is not spared: keeping JobDetailActivity still finishes a
            // JobPdetailActivity.
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }

    /**
     * The city the user chose, else the one found from the IP, else "".
     */
    public static String defaultCity() {
        String city = MMKVUtils.getString("LOCAL_CITY", "");
        // A stored empty LOCAL_CITY counts as unset. For example, LOCAL_CITY "" and IP_CITY "X"
        // return "X", and both empty return "".
        return city.isEmpty() ? MMKVUtils.getString("IP_CITY", "") : city;
    }

    public String getAppId() {
        return APP_ID;
    }
}
