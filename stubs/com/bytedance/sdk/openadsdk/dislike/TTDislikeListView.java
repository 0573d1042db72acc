// Stand-in for the ByteDance ad SDK (not served by any registry): the list view a dislike dialog
// layout uses for its reasons; a plain ListView.
package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TTDislikeListView extends ListView {
  public TTDislikeListView(Context context) {
    super(context);
  }

  public TTDislikeListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TTDislikeListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
