// Stand-in for the ByteDance ad SDK (not served by any registry): start-up entry point; init always succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TTAdSdk {
  private static boolean initSuccess;
  private static TTAdManager adManager;

  private TTAdSdk() {
  }

  public interface InitCallback {
    void success();

    void fail(int code, String msg);
  }

  /**
   * Marks the SDK as started at once; success() is posted to the main looper, so it runs after
   * the caller's own code following init().
   */
  public static void init(Context context, TTAdConfig config, final InitCallback callback) {
    Log.i("TTAdSdk", "stand-in init, appId=" + (config == null ? null : config.appId));
    initSuccess = true;
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          callback.success();
        }
      });
    }
  }

  public static boolean isInitSuccess() {
    return initSuccess;
  }

  public static TTAdManager getAdManager() {
    if (adManager == null) {
      adManager = new TTAdManager();
    }
    return adManager;
  }
}
