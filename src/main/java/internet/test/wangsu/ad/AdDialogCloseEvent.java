/*
 * Marker that AdManager posts when showInterstitial ends without showing an ad.
 */
package internet.test.wangsu.ad;

public class AdDialogCloseEvent {
  // 广告对话框关闭事件
}
