// Stand-in for the ByteDance ad SDK (not served by any registry): ad loader; a slot without a code
// id answers onError, any other slot one plain labelled ad, always on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
  private static final int ERROR_NO_CODE_ID = -1;
  private static final String MESSAGE_NO_CODE_ID = "stand-in ad SDK: slot has no code id";

  private final Context context;

  TTAdNative(Context context) {
    this.context = context;
  }

  public interface SplashAdListener {
    void onError(int code, String message);

    void onTimeout();

    void onSplashAdLoad(TTSplashAd ad);
  }

  public interface NativeExpressAdListener {
    void onError(int code, String message);

    void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
  }

  public interface FullScreenVideoAdListener {
    void onError(int code, String message);

    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    void onFullScreenVideoCached();

    void onFullScreenVideoCached(TTFullScreenVideoAd ad);
  }

  /** The answer is posted at once, so the timeout never fires. */
  public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
    post(new Runnable() {
      @Override
      public void run() {
        // No request is made: a slot without a code id fails with -1, and any other slot gets a
        // locally built ad, where the SDK loads ads from its servers.
        if (hasNoCodeId(slot)) {
          listener.onError(ERROR_NO_CODE_ID, MESSAGE_NO_CODE_ID);
        } else {
          listener.onSplashAdLoad(new TTSplashAd(context));
        }
      }
    });
  }

  public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
    post(new Runnable() {
      @Override
      public void run() {
        if (hasNoCodeId(slot)) {
          listener.onError(ERROR_NO_CODE_ID, MESSAGE_NO_CODE_ID);
        } else {
          listener.onNativeExpressAdLoad(Collections.singletonList(
              new TTNativeExpressAd(context, slot.expressWidth, slot.expressHeight)));
        }
      }
    });
  }

  public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
    post(new Runnable() {
      @Override
      public void run() {
        if (hasNoCodeId(slot)) {
          listener.onError(ERROR_NO_CODE_ID, MESSAGE_NO_CODE_ID);
        } else {
          // The loaded and both cached callbacks run back to back in one task; nothing is
          // downloaded.
          TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
          listener.onFullScreenVideoAdLoad(ad);
          listener.onFullScreenVideoCached();
          listener.onFullScreenVideoCached(ad);
        }
      }
    });
  }

  private static boolean hasNoCodeId(AdSlot slot) {
    return slot == null || slot.codeId == null || slot.codeId.isEmpty();
  }

  private static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
