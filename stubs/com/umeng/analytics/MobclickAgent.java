// Stand-in for Umeng analytics (not served by any registry): page statistics setting that only logs.
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {
  private MobclickAgent() {
  }

  public enum PageMode {
    AUTO
  }

  public static void setPageCollectionMode(PageMode mode) {
    Log.i("MobclickAgent", "stand-in page collection mode " + mode);
  }
}
