/*
 * Plays one video in a page: the title and source come from the launching Intent, and the player
 * is set up with a TxVideoPlayerController and started. The banner, and possibly an interstitial,
 * are then requested through AdActivity. Back first leaves full screen before closing the page,
 * and the manager's player is released when the page is destroyed.
 */
package internet.test.wangsu.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdActivity;

public class SimplePlayer extends AdActivity {
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.video_player)
  NiceVideoPlayer videoPlayer;
  @BindView(R.id.bannerView)
  ViewGroup bannerView;

  private void initPlayer() {
    String title = getIntent().getStringExtra("title");
    // getStringExtra gives null when the extra is absent, and that null is passed on to setUp as
    // the source.
    String rawId = getIntent().getStringExtra("rawId");
    topBar.setTitle(title);
    topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
        .setOnClickListener(v -> onBackClick(v));
    videoPlayer.setPlayerType(222);
    videoPlayer.setUp(rawId, null);
    TxVideoPlayerController controller = new TxVideoPlayerController(this);
    controller.setTitle(title);
    videoPlayer.setController(controller);
    videoPlayer.start();
    showBannerAd(bannerView);
  }

  private void onBackClick(View v) {
    finish();
  }

  @Override
  protected void doOnBackPressed() {
    // In full screen, back only restores the inline player and the page stays open.
    if (videoPlayer != null && videoPlayer.isFullScreen()) {
      videoPlayer.exitFullScreen();
    } else {
      super.doOnBackPressed();
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_simple_play;
  }

  @Override
  protected void init() {
    initPlayer();
  }

  @Override
  protected void onDestroy() {
    // Releases the player held by the manager singleton, so playback ends with the page.
    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    super.onDestroy();
  }
}
