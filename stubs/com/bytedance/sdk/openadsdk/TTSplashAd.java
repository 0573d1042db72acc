// Stand-in for the ByteDance ad SDK (not served by any registry): a splash ad shown as a plain
// labelled view; once its listener is set it reports onAdShow, then onAdTimeOver 3 s later.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTSplashAd {
  private static final long SHOW_MILLIS = 3000;
  /** A plain landing-page ad, not a download ad (TTAdConstant.INTERACTION_TYPE_DOWNLOAD). */
  private static final int INTERACTION_TYPE = 2;

  private final Context context;
  private View splashView;
  private AdInteractionListener listener;
  private TTAppDownloadListener downloadListener;
  private boolean shown;

  TTSplashAd(Context context) {
    this.context = context;
  }

  public interface AdInteractionListener {
    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onAdSkip();

    void onAdTimeOver();
  }

  public View getSplashView() {
    if (splashView == null) {
      TextView view = new TextView(context);
      view.setText("开屏广告");
      view.setTextSize(28);
      view.setTextColor(Color.WHITE);
      view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
      view.setGravity(Gravity.CENTER);
      view.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      splashView = view;
    }
    return splashView;
  }

  /** The first listener set starts the show; later calls only replace the listener. */
  public void setSplashInteractionListener(AdInteractionListener listener) {
    this.listener = listener;
    if (listener == null || shown) {
      return;
    }
    shown = true;
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (TTSplashAd.this.listener != null) {
          TTSplashAd.this.listener.onAdShow(getSplashView(), INTERACTION_TYPE);
        }
      }
    });
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (TTSplashAd.this.listener != null) {
          TTSplashAd.this.listener.onAdTimeOver();
        }
      }
    }, SHOW_MILLIS);
  }

  public int getInteractionType() {
    return INTERACTION_TYPE;
  }

  /** Only stored: the stand-in never downloads anything. */
  public void setDownloadListener(TTAppDownloadListener downloadListener) {
    this.downloadListener = downloadListener;
  }
}
