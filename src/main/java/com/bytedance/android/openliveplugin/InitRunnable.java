/*
 * Runnable that registers the caller's init callback, adds a background flag to the host-context
 * builder when the helper enables it, then passes the application, app id, builder and process
 * flag to the reflective plugin initializer together with the helper's shared callback instance.
 */
package com.bytedance.android.openliveplugin;

import android.app.Application;

import androidx.activity.result.d_2;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.HashMap;

class InitRunnable implements Runnable {

  public final ILiveInitCallback liveInitCallback;
  public final ILiveHostContextParam.Builder builder;
  public final Application context;
  public final String appId;
  public final boolean runInLiveProcess;

  public InitRunnable(ILiveInitCallback liveInitCallback, ILiveHostContextParam.Builder builder,
      Application context, String appId, boolean runInLiveProcess) {

    this.liveInitCallback = liveInitCallback;
    this.builder = builder;
    this.context = context;
    this.appId = appId;
    this.runInLiveProcess = runInLiveProcess;
  }

  @Override public void run() {
    // The caller's callback is added before initialization starts, so it is already registered
    // when initLiveInPlugin runs.
    LivePluginHelper.addInitListener(liveInitCallback);

    // allow stop appLog after enter background stage in live plugin
    if(LivePluginHelper.getStopAppLogOnEnterBackground()) {
      HashMap newExtra = d_2.n("stop_applog_on_background", "1");
      // The extra must reach the builder before the builder is handed to initLiveInPlugin below.
      builder.addHostInitExtra(newExtra);
    }

    // The helper's singleton callback is passed here, not liveInitCallback.
    LiveReflectFacade.initLiveInPlugin(context, appId, builder, runInLiveProcess,
        LivePluginHelper.LiveInitCallback.INSTANCE);
  }
}
