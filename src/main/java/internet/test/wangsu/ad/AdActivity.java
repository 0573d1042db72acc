/*
 * Base for pages that show ads. showBannerAd first tries an interstitial, which runs only when ads
 * are not disabled and adStyle is not 0, and then loads a banner into the container. Each instance
 * is registered with EventBus from onCreate to onDestroy and so receives AdManager's close events.
 * An AdCloseEvent reaches onAdFinished only in the class named by adShowingClassName.
 */
package internet.test.wangsu.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import internet.test.wangsu.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
  protected boolean adShowing = false;
  /**
   * Shared by all ad pages and fragments: the name of the class waiting for an AdCloseEvent. It is
   * cleared once that class handles the event, so later events do not run it again.
   */
  public static String adShowingClassName;

  protected void showInterstitialAd() {
    if (!AdConfig.disabled && AdConfig.adStyle != 0) {
      adShowing = true;
      AdManager.getInstance().setActivity(this).showInterstitial();
    }
  }

  protected void onAdFinished() {

  }

  protected void showBannerAd(ViewGroup bannerView) {
    showInterstitialAd();
    loadBannerAd(bannerView);
  }

  private void loadBannerAd(ViewGroup bannerView) {
    if (!AdConfig.disabled) {
      AdManager.getInstance().setActivity(this)
          .loadBannerAd(bannerView);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void adClose(AdCloseEvent event) {
    if (getClass().getName().equals(adShowingClassName)) {
      adShowingClassName = null;
      onAdFinished();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void adDialogClose(AdDialogCloseEvent event) {
    if (adShowing) {
      adShowing = false;
    }
  }
}
