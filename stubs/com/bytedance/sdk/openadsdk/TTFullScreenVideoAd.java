// Stand-in for the ByteDance ad SDK (not served by any registry): a full-screen ad that plays
// nothing; showing it reports onAdShow, onVideoComplete and onAdClose in turn on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {
  private FullScreenVideoAdInteractionListener listener;

  TTFullScreenVideoAd() {
  }

  public interface FullScreenVideoAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
  }

  public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showFullScreenVideoAd(Activity activity) {
    // The activity is ignored and no screen opens, unlike the SDK, which shows its own video
    // screen.
    final FullScreenVideoAdInteractionListener current = listener;
    if (current == null) {
      return;
    }
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      @Override
      public void run() {
        current.onAdShow();
      }
    });
    handler.post(new Runnable() {
      @Override
      public void run() {
        current.onVideoComplete();
      }
    });
    handler.post(new Runnable() {
      @Override
      public void run() {
        current.onAdClose();
      }
    });
  }
}
