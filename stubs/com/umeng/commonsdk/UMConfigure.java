// Stand-in for Umeng analytics (not served by any registry): start-up that only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
  public static final int DEVICE_TYPE_PHONE = 1;

  private UMConfigure() {
  }

  public static void init(Context context, String appKey, String channel, int deviceType,
      String pushSecret) {
    Log.i("UMConfigure", "stand-in init, appKey=" + appKey + ", channel=" + channel
        + ", deviceType=" + deviceType);
  }
}
