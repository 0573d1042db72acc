/*
 * Process-wide ad settings and counters, all static and mutable. Both enabled and disabled gate
 * the ad calls in AdManager. adStyle selects the full-screen or dialog flow and sets the download
 * type. The two count and cycle pairs pace full-screen and interstitial ads, and AdManager updates
 * the counts as it goes.
 */
package internet.test.wangsu.ad;

public class AdConfig {
  public static boolean enabled = true;
  public static String appId = "YOUR_APP_ID";
  private static String splashCodeId = "YOUR_SPLASH_CODE_ID";
  private static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";
  private static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";
  private static String rewardCodeId = "YOUR_REWARD_CODE_ID";
  private static String bannerCodeId = "YOUR_BANNER_CODE_ID";
  public static boolean disabled = false;
  /**
   * With a cycle of 8, the full-screen step shows on the first call and then on every ninth call:
   * the count runs 1 to 8, reaches 9 and wraps to 0.
   */
  public static int fullScreenCycle = 8;
  public static int fullScreenCount = 0;
  public static int interstitialCycle = 6;
  public static int interstitialCount = 0;
  public static int adStyle = 0;

  public static String getSplashCodeId() {
    return splashCodeId;
  }

  public static void setSplashCodeId(String splashCodeId) {
    AdConfig.splashCodeId = splashCodeId;
  }

  public static String getBannerCodeId() {
    return bannerCodeId;
  }

  public static void setBannerCodeId(String bannerCodeId) {
    AdConfig.bannerCodeId = bannerCodeId;
  }

  public static void setAltCodeId(String altCodeId) {
  }

  public static String getFullScreenCodeId() {
    return fullScreenCodeId;
  }

  public static void setFullScreenCodeId(String fullScreenCodeId) {
    AdConfig.fullScreenCodeId = fullScreenCodeId;
  }

  public static String getInterstitialCodeId() {
    return interstitialCodeId;
  }

  public static void setInterstitialCodeId(String interstitialCodeId) {
    AdConfig.interstitialCodeId = interstitialCodeId;
  }

  public static String getRewardCodeId() {
    return rewardCodeId;
  }

  public static void setRewardCodeId(String rewardCodeId) {
    AdConfig.rewardCodeId = rewardCodeId;
  }
}
