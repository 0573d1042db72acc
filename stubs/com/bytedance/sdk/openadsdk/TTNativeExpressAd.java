// Stand-in for the ByteDance ad SDK (not served by any registry): a banner rendered as a plain
// labelled view with a "×" close mark that opens the dislike dialog.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

public class TTNativeExpressAd {
  private final Context context;
  private final float width;
  private final float height;
  private ExpressAdInteractionListener listener;
  private TTDislikeDialogAbstract dislikeDialog;
  private int slideIntervalTime;
  private View view;

  TTNativeExpressAd(Context context, float width, float height) {
    this.context = context;
    this.width = width;
    this.height = height;
  }

  public interface ExpressAdInteractionListener {
    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height);
  }

  /** Only stored: the stand-in has a single ad to show. */
  public void setSlideIntervalTime(int slideIntervalTime) {
    this.slideIntervalTime = slideIntervalTime;
  }

  public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
    this.listener = listener;
  }

  /**
   * The same fixed reasons come back on every call, one of them with two second-level options; the
   * SDK gives the reasons of the loaded ad.
   */
  public DislikeInfo getDislikeInfo() {
    return new DislikeInfo(Arrays.asList(
        new FilterWord("不感兴趣", Collections.<FilterWord>emptyList()),
        new FilterWord("重复出现", Collections.<FilterWord>emptyList()),
        new FilterWord("屏蔽", Arrays.asList(
            new FilterWord("屏蔽此广告主", Collections.<FilterWord>emptyList()),
            new FilterWord("屏蔽此类内容", Collections.<FilterWord>emptyList())))));
  }

  public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
    this.dislikeDialog = dislikeDialog;
  }

  /**
   * Reports onRenderSuccess within this call, with the slot's size; the SDK renders asynchronously
   * and reports later, and onAdShow and onAdClicked are never called here.
   */
  public void render() {
    if (view == null) {
      view = buildView();
    }
    if (listener != null) {
      listener.onRenderSuccess(view, width, height);
    }
  }

  private View buildView() {
    FrameLayout frame = new FrameLayout(context);
    frame.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    TextView label = new TextView(context);
    label.setText("横幅广告");
    label.setTextColor(Color.WHITE);
    label.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
    label.setGravity(Gravity.CENTER);
    label.setPadding(24, 32, 24, 32);
    frame.addView(label, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    TextView close = new TextView(context);
    close.setText("×");
    close.setTextColor(Color.WHITE);
    close.setPadding(24, 8, 24, 8);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (dislikeDialog != null) {
          dislikeDialog.show();
        }
      }
    });
    frame.addView(close, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.TOP | Gravity.END));
    return frame;
  }
}
