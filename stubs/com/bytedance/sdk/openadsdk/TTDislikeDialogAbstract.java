// Stand-in for the ByteDance ad SDK (not served by any registry): base of app-made dislike dialogs;
// onCreate sets the subclass layout as content.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {
  public TTDislikeDialogAbstract(Context context) {
    super(context);
  }

  public abstract int getLayoutId();

  public abstract int[] getTTDislikeListViewIds();

  /** Null keeps the layout's own params. */
  public abstract ViewGroup.LayoutParams getLayoutParams();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The list view ids are ignored here; the SDK fills those lists with the dislike reasons.
    super.onCreate(savedInstanceState);
    View content = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
    ViewGroup.LayoutParams params = getLayoutParams();
    if (params == null) {
      setContentView(content);
    } else {
      setContentView(content, params);
    }
  }
}
