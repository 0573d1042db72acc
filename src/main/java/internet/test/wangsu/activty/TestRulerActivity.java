/*
 * Ruler page: sets the top bar title and a back button, draws the ScaleView once into a new
 * Canvas, and then asks AdActivity for a banner. That banner request may first trigger an
 * interstitial.
 */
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
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.sv)
  ScaleView sv;
  @BindView(R.id.bannerView)
  FrameLayout bannerView;

  private Canvas canvas;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_test_ruler;
  }

  @Override
  protected void init() {
    topBar.setTitle("直尺测量");
    // The back button only finishes the page.
    topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    canvas = new Canvas();
    sv.draw(canvas);
    showBannerAd(bannerView);
  }

  private void onBackClick(View v) {
    finish();
  }
}
