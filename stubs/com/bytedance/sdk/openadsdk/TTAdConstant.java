// Stand-in for the ByteDance ad SDK (not served by any registry): SDK constants.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
  public static final int INTERACTION_TYPE_DOWNLOAD = 4;

  private TTAdConstant() {
  }
}
