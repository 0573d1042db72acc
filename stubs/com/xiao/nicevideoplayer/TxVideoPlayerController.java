// Replacement for NiceVideoPlayer's TxVideoPlayerController (not served by any registry): a view laid
// over the video with the title, a playback state line and a "全屏" button for full screen.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library's controller, it has no play, pause or seek controls, no progress bar and no
 * cover image; playback starts only through NiceVideoPlayer.start().
 */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView titleView;
    private final TextView stateView;
    private final TextView fullScreenButton;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        stateView.setVisibility(View.GONE);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullScreenButton = new TextView(context);
        fullScreenButton.setText("全屏");
        fullScreenButton.setTextColor(Color.WHITE);
        fullScreenButton.setPadding(padding, padding, padding, padding);
        fullScreenButton.setOnClickListener(v -> toggleFullScreen());
        addView(fullScreenButton,
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    /** Shows a playback state such as loading or an error; null hides the line. */
    void setState(String state) {
        stateView.setText(state);
        stateView.setVisibility(state == null ? View.GONE : View.VISIBLE);
    }

    void onFullScreenChanged(boolean fullScreen) {
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
    }

    private void toggleFullScreen() {
        if (player == null) {
            return;
        }
        if (player.isFullScreen()) {
            player.exitFullScreen();
        } else {
            player.enterFullScreen();
        }
    }
}
