// Replacement for NiceVideoPlayer (not served by any registry): a FrameLayout that plays a URL with
// android.media.MediaPlayer onto a TextureView, with a controller laid over it and a full-screen
// mode that moves the player into the activity's content view.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The library's player also has pause, restart and seek; this one only starts and releases.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final String TAG = "NiceVideoPlayer";

    private int playerType;
    private String url;
    private Map<String, String> headers;
    private TxVideoPlayerController controller;

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private TextureView textureView;
    // Kept across detach/attach (full screen moves the view), so the picture survives the move.
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    private boolean fullScreen;
    private ViewGroup originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalParams;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The type shows only in error logs: playback always uses android.media.MediaPlayer, while the
     * library picks its player engine by this type.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /** Sets the video source and the HTTP headers to send with it (may be null). */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        if (mediaPlayer != null) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrent(this);
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (url == null) {
            showError("no video source");
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        prepared = false;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            showState(null);
            mp.start();
        });
        player.setOnCompletionListener(mp -> showState("播放完成"));
        player.setOnErrorListener((mp, what, extra) -> {
            showError("MediaPlayer error what=" + what + " extra=" + extra);
            return true;
        });
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(getContext(), Uri.parse(url), headers);
            showState("加载中…");
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Cannot open " + url, e);
            showError(e.toString());
        }
    }

    /** Whether the player is full screen. */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Leaves full screen; true if it was full screen. */
    public boolean exitFullScreen() {
        if (!fullScreen) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        originalParent.addView(this, originalIndex, originalParams);
        originalParent = null;
        originalParams = null;
        fullScreen = false;
        if (controller != null) {
            controller.onFullScreenChanged(false);
        }
        return true;
    }

    /** Reached from the controller's full-screen button. */
    void enterFullScreen() {
        // Only moves the player into the content view at full size; the library also turns the
        // activity to landscape and hides the action bar, which stay as they are here.
        Activity activity = findActivity(getContext());
        ViewGroup parent = (ViewGroup) getParent();
        if (fullScreen || activity == null || parent == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        originalParent = parent;
        originalIndex = parent.indexOfChild(this);
        originalParams = getLayoutParams();
        parent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
        if (controller != null) {
            controller.onFullScreenChanged(true);
        }
    }

    /** Stops and releases the MediaPlayer. */
    public void release() {
        if (mediaPlayer != null) {
            if (prepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (surfaceTexture == null) {
            surfaceTexture = texture;
            surface = new Surface(texture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } else if (textureView != null && textureView.getSurfaceTexture() != surfaceTexture) {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Keep the texture: it is released in release(), not when the view is moved.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    private void showState(String state) {
        if (controller != null) {
            controller.setState(state);
        }
    }

    private void showError(String message) {
        Log.e(TAG, "Playback failed (player type " + playerType + "): " + message);
        showState("播放出错");
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
