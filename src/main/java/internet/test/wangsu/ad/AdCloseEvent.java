/*
 * Marker that AdManager posts when an ad step ends, whether or not an ad showed.
 */
package internet.test.wangsu.ad;

public class AdCloseEvent {
  // 广告关闭事件
}
