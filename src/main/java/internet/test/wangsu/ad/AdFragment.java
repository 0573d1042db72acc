/*
 * Base for fragments whose clicks wait on an ad. dispatchClick starts the ad step. When ads are
 * disabled, handleClick runs at once. Otherwise the class name is stored in
 * AdActivity.adShowingClassName, and AdManager runs the full-screen or dialog flow, which later
 * posts AdCloseEvent. The EventBus subscription held from onCreate to onDestroy receives that
 * event and runs handleClick when the name matches.
 */
package internet.test.wangsu.ad;

import android.os.Bundle;

import internet.test.wangsu.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
  private boolean dialogShowing = false;

  protected void showAd() {
    showInterstitialAd();
  }

  protected void showInterstitialAd() {
    if (AdConfig.disabled) {
      onAdFinished();
    } else {
      // The name is stored before AdManager is called, because a skipped ad posts AdCloseEvent
      // straight away on the main thread and adClose matches it against this name.
      AdActivity.adShowingClassName = getClass().getName();
      if (AdConfig.adStyle != 0) {
        AdManager.getInstance().setActivity(getActivity()).maybeShowFullScreenAd();
      } else {
        AdManager.getInstance().setActivity(getActivity()).maybeShowAdDialog();
      }
    }
  }

  /**
   * The click that waits for the ad: it runs once the ad for this class has closed.
   */
  protected void handleClick() {
  }

  protected void dispatchClick() {
    showAd();
  }

  protected void onAdFinished() {
    handleClick();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void adClose(AdCloseEvent event) {
    if (getClass().getName().equals(AdActivity.adShowingClassName)) {
      AdActivity.adShowingClassName = null;
      onAdFinished();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void adDialogClose(AdDialogCloseEvent event) {
    if (dialogShowing) {
      dialogShowing = false;
    }
  }
}
