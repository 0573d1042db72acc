/*
 * Initializes the ad SDK once per process and hands out its manager. init may be called
 * repeatedly, but only the first call reaches TTAdSdk.init. getAdManager throws until init has
 * been called, so AdManager cannot be built before that.
 */
package internet.test.wangsu.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import internet.test.wangsu.App;

public class AdSdkInitializer {
  private static boolean initialized = false;

  private static TTAdConfig buildConfig() {
    return new TTAdConfig.Builder()
        .appId(AdConfig.getSplashCodeId())
        .directDownloadNetworkType(4, 1)
        .useTextureView(true)
        .allowShowNotify(true)
        .debug(false)
        .supportMultiProcess(false)
        .needClearTaskReset()
        .build();
  }

  private static void initSdk(TTAdSdk.InitCallback callback) {
    if (!initialized) {
      TTAdSdk.init(App.getContext(), buildConfig(), callback);
      initialized = true;
    }
  }

  public static TTAdManager getAdManager() {
    if (!initialized) {
      throw new RuntimeException("TTAdSdk is not init, please check.");
    }
    return TTAdSdk.getAdManager();
  }

  public static void init(TTAdSdk.InitCallback callback) {
    initSdk(callback);
  }
}
