// Stand-in for the ByteDance ad SDK (not served by any registry): the SDK start-up settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
  String appId;
  int[] directDownloadNetworkTypes = new int[0];
  boolean useTextureView;
  boolean allowShowNotify;
  boolean debug;
  boolean supportMultiProcess;
  String[] needClearTaskReset = new String[0];

  TTAdConfig() {
  }

  public static class Builder {
    private final TTAdConfig config = new TTAdConfig();

    public Builder appId(String appId) {
      config.appId = appId;
      return this;
    }

    public Builder directDownloadNetworkType(int... networkTypes) {
      config.directDownloadNetworkTypes = networkTypes == null ? new int[0] : networkTypes.clone();
      return this;
    }

    public Builder useTextureView(boolean useTextureView) {
      config.useTextureView = useTextureView;
      return this;
    }

    public Builder allowShowNotify(boolean allowShowNotify) {
      config.allowShowNotify = allowShowNotify;
      return this;
    }

    public Builder debug(boolean debug) {
      config.debug = debug;
      return this;
    }

    public Builder supportMultiProcess(boolean supportMultiProcess) {
      config.supportMultiProcess = supportMultiProcess;
      return this;
    }

    public Builder needClearTaskReset(String... activities) {
      config.needClearTaskReset = activities == null ? new String[0] : activities.clone();
      return this;
    }

    /**
     * Returns the builder's one config, so later setters still change it; the SDK's build() makes
     * a new TTAdConfig.
     */
    public TTAdConfig build() {
      return config;
    }
  }
}
