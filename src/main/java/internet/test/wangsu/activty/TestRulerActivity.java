package internet.test.wangsu.activty;

import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdActivity;
import internet.test.wangsu.view.ScaleView;

public class TestRulerActivity extends AdActivity {
  @BindView
  QMUITopBarLayout topBar;
  @BindView
  ScaleView sv;
  @BindView
  FrameLayout bannerView;

  private Canvas canvas;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_test_ruler;
  }

  @Override
  protected void init() {
    topBar.s("直尺测量");
    topBar.o().setOnClickListener(v -> onBackClick(v));
    // Draws the scale view onto a Canvas with no bitmap, so nothing from this call is visible on
    // screen.
    canvas = new Canvas();
    sv.draw(canvas);
    // Showing the banner also tries an interstitial first, as done in AdActivity.
    showBannerAd(bannerView);
  }

  private void onBackClick(View v) {
    finish();
  }
}
