/*
 * Converts screen sizes for ad slots. Pixel values are divided by density to give dp for express
 * views, the pixel width is returned as is for images, and the height is taken from the full real
 * display.
 */
package internet.test.wangsu.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes for ad slots, in dp for express views and in px for images.
 */
public class AdSizeUtil {

  public static float getExpressWidth(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // For example, 1080 px at density 3 gives 360 dp.
    return dm.widthPixels / dm.density;
  }

  public static int getImageWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
    return dm.heightPixels;
  }

  public static float getExpressHeight(Context context, int heightPx) {
    return heightPx / context.getResources().getDisplayMetrics().density;
  }
}
