// Stand-in for the ByteDance ad SDK (not served by any registry): the request description of one ad slot.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
  String codeId;
  float expressWidth;
  float expressHeight;
  int imageWidth;
  int imageHeight;
  int downloadType;
  boolean supportDeepLink;
  int adCount = 1;
  int orientation;

  AdSlot() {
  }

  public static class Builder {
    private final AdSlot slot = new AdSlot();

    public Builder setCodeId(String codeId) {
      slot.codeId = codeId;
      return this;
    }

    public Builder setExpressViewAcceptedSize(float width, float height) {
      slot.expressWidth = width;
      slot.expressHeight = height;
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      slot.imageWidth = width;
      slot.imageHeight = height;
      return this;
    }

    public Builder setDownloadType(int downloadType) {
      slot.downloadType = downloadType;
      return this;
    }

    public Builder setSupportDeepLink(boolean supportDeepLink) {
      slot.supportDeepLink = supportDeepLink;
      return this;
    }

    public Builder setAdCount(int adCount) {
      slot.adCount = adCount;
      return this;
    }

    public Builder setOrientation(int orientation) {
      slot.orientation = orientation;
      return this;
    }

    /**
     * Returns the builder's one AdSlot, so later setters still change it; the SDK's build() makes
     * a new AdSlot.
     */
    public AdSlot build() {
      return slot;
    }
  }
}
