/*
 * Single shared entry point for loading and showing the SDK's banner and full-screen video ads.
 * Callers get it with getInstance, set the current activity with setActivity, then call one show
 * method. The full-screen and dialog flows pace themselves with AdConfig counters and report the
 * end of each step by posting AdCloseEvent; showInterstitial posts AdDialogCloseEvent when it
 * skips. After a full-screen ad closes, a new one is preloaded into fullScreenAd.
 */
package internet.test.wangsu.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import internet.test.wangsu.App;
import internet.test.wangsu.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
  private static AdManager instance;
  private TTAdNative adNative;
  private TTFullScreenVideoAd fullScreenAd;
  /**
   * Ads and dialogs open in the activity last passed to setActivity. This includes callbacks that
   * arrive after a later setActivity call, because they read this field.
   */
  private Activity activity;

  /**
   * AdSdkInitializer.init must already have run, because getAdManager throws a RuntimeException
   * otherwise.
   */
  private AdManager() {
    adNative = AdSdkInitializer.getAdManager().createAdNative(App.getContext());
  }

  public static AdManager getInstance() {
    if (null == instance) {
      instance = new AdManager();
    }
    if (null == instance.adNative) {
      instance.adNative = AdSdkInitializer.getAdManager().createAdNative(App.getContext());
    }
    return instance;
  }

  /**
   * Returns this so calls can chain, as in getInstance().setActivity(a).showInterstitial().
   */
  public AdManager setActivity(Activity activity) {
    this.activity = activity;
    return this;
  }

  public void loadBannerAd(final ViewGroup container) {
    // If either flag blocks ads, nothing is requested and the container is left as it is.
    if (AdConfig.enabled && !AdConfig.disabled) {
      // Asks for up to three express banners accepted at 600 by 90; only the first one returned is
      // used.
      AdSlot adSlot = new AdSlot.Builder()
          .setCodeId(AdConfig.getBannerCodeId())
          .setSupportDeepLink(true)
          .setDownloadType(AdConfig.adStyle == 0 ? 1 : 0)
          .setAdCount(3)
          .setExpressViewAcceptedSize(600, 90)
          .build();
      adNative.loadBannerExpressAd(
          adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
              Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
              if (ads == null || ads.get(0) == null) {
                return;
              }
              TTNativeExpressAd ad = ads.get(0);
              // 1000 * 15 gives 15000 as the slide interval between banner creatives.
              ad.setSlideIntervalTime(1000 * 15);
              ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                  // A successful render replaces whatever the container held with the ad view;
                  // with a null container the render is dropped.
                  if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                  }
                }
              });
              DislikeInfo dislikeInfo = ad.getDislikeInfo();
              if (dislikeInfo != null) {
                List<FilterWord> filterWords = dislikeInfo.getFilterWords();
                // The dislike dialog is attached only when there are words to choose from, and
                // picking a word empties the container.
                if (filterWords != null && !filterWords.isEmpty()) {
                  DislikeDialog dialog = new DislikeDialog(activity, dislikeInfo);
                  dialog.setWordSelectListener(new DislikeDialog.WordSelectListener() {
                    @Override
                    public void onWordSelected(FilterWord filterWord) {
                      container.removeAllViews();
                    }
                  });
                  dialog.setDismissListener(new DislikeDialog.DismissListener() {
                  });
                  ad.setDislikeDialog(dialog);
                }
              }
              // render is called after the listener and dialog are set, so onRenderSuccess can
              // place the view.
              ad.render();
            }
          }
      );
    }
  }

  private void notifyAdClosed() {
    EventBus.getDefault().post(new AdCloseEvent());
  }

  private void notifyDialogClosed() {
    EventBus.getDefault().post(new AdDialogCloseEvent());
  }

  /**
   * When doIt is false, the loaded ad is kept in fullScreenAd for showFullScreenAd. When doIt is
   * true, the ad is shown as soon as it loads, and a load error still posts AdCloseEvent so the
   * waiting caller gets its close event. The slot uses the reward code id.
   */
  public void loadFullScreenAd(boolean doIt) {
    AdSlot slot = new AdSlot.Builder()
        .setCodeId(AdConfig.getRewardCodeId())
        .setDownloadType(AdConfig.adStyle == 0 ? 1 : 0)
        .build();
    adNative.loadFullScreenVideoAd(slot,
        new TTAdNative.FullScreenVideoAdListener() {
          @Override
          public void onError(int code, String message) {
            Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
            if (doIt) {
              notifyAdClosed();
            }
          }

          @Override
          public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            if (!doIt) {
              fullScreenAd = ad;
            } else {
              ad.setFullScreenVideoAdInteractionListener(
                  new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                      Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                      Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                      Log.d("广告TAG", "Callback --> FullVideoAd close");
                      notifyAdClosed();
                      // A replacement is preloaded so that the next showFullScreenAd can use it
                      // directly.
                      loadFullScreenAd(false);
                    }

                    @Override
                    public void onVideoComplete() {
                      Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                      Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                  });
              ad.showFullScreenVideoAd(activity);
            }
          }

          @Override
          public void onFullScreenVideoCached() {
          }

          @Override
          public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

          }
        });
  }

  /**
   * When the count is 0, the user is asked first. "Watch" bumps the count and shows a full-screen
   * ad, whose close or load error posts AdCloseEvent. "Cancel" only closes the dialog and posts
   * nothing, so the count stays 0 and the next call asks again. Other calls advance the count and
   * post AdCloseEvent at once, as does a call made with ads off.
   */
  public void maybeShowAdDialog() {
    if (null != adNative && AdConfig.enabled && !AdConfig.disabled) {
      if (0 == AdConfig.fullScreenCount) {
        new AlertDialog.Builder(activity)
            .setTitle("提示")
            .setMessage("观看广告可以解锁所有功能哦！")
            .setIcon(R.mipmap.ic_launcher)
            .setCancelable(false)
            .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                AdConfig.fullScreenCount++;
                showFullScreenAd();
              }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
              }
            })
            .create()
            .show();
        return;
      } else {
        AdConfig.fullScreenCount++;
        // With fullScreenCycle 8, counts 1 to 8 pass through and 9 wraps to 0, so the dialog
        // returns on the ninth call after a watched ad.
        if (AdConfig.fullScreenCount == AdConfig.fullScreenCycle + 1) {
          AdConfig.fullScreenCount = 0;
        }
      }
    }
    notifyAdClosed();
  }

  /**
   * Same pacing without the prompt. A count of 0 shows a full-screen ad and returns, leaving
   * AdCloseEvent to the ad's close or load error. Other counts advance and post AdCloseEvent at
   * once.
   */
  public void maybeShowFullScreenAd() {
    if (null != adNative && AdConfig.enabled && !AdConfig.disabled) {
      if (0 == AdConfig.fullScreenCount) {
        AdConfig.fullScreenCount += 1;
        showFullScreenAd();
        return;
      } else {
        AdConfig.fullScreenCount += 1;
        if (AdConfig.fullScreenCount == AdConfig.fullScreenCycle + 1) {
          AdConfig.fullScreenCount = 0;
        }
      }
    }
    notifyAdClosed();
  }

  /**
   * Uses the preloaded ad if there is one; otherwise it loads and shows in one step. A preloaded
   * ad is used once: it is cleared on close, before the next preload starts.
   */
  private void showFullScreenAd() {
    if (fullScreenAd == null) {
      loadFullScreenAd(true);
    } else {
      fullScreenAd.setFullScreenVideoAdInteractionListener(
          new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
              Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
              Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
              Log.d("广告TAG", "Callback --> FullVideoAd close");
              fullScreenAd = null;
              notifyAdClosed();
              loadFullScreenAd(false);
            }

            @Override
            public void onVideoComplete() {
              Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
              Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }
          });
      fullScreenAd.showFullScreenVideoAd(activity);
    }
  }

  /**
   * At count 0, a full-screen video is loaded with the full-screen code id and shown on load, and
   * no event is posted. With cycle 6, counts 1 to 6 pass through and 7 wraps to 0, so an ad is
   * tried on the first call and every seventh call after it. Skipped calls, and calls with ads
   * off, post AdDialogCloseEvent.
   */
  public void showInterstitial() {
    if (null != adNative && AdConfig.enabled && !AdConfig.disabled) {
      if (0 == AdConfig.interstitialCount) {
        AdConfig.interstitialCount += 1;
        AdSlot slot = new AdSlot.Builder()
            .setCodeId(AdConfig.getFullScreenCodeId())
            .setDownloadType(AdConfig.adStyle == 0 ? 1 : 0)
            .setExpressViewAcceptedSize(500, 500)
            .setSupportDeepLink(true)
            .setOrientation(1)
            .build();
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
          @Override
          public void onError(int code, String message) {
            Log.i("广告TAG", "插屏广告，" + code + " : " + message);
          }

          @Override
          public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            ad.showFullScreenVideoAd(activity);
          }

          @Override
          public void onFullScreenVideoCached() {

          }


          @Override
          public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

          }
        });
        return;
      } else {
        AdConfig.interstitialCount += 1;
        if (AdConfig.interstitialCount == AdConfig.interstitialCycle + 1) {
          AdConfig.interstitialCount = 0;
        }
      }
    }
    notifyDialogClosed();
  }
}
