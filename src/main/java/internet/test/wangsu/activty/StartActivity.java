/*
 * Entry screen that hands over to LauncherActivity. LaunchHelper decides whether to show its
 * prompt: if it shows nothing, the page moves on at once; otherwise confirm moves on and cancel
 * just closes the page.
 */
package internet.test.wangsu.activty;

import android.content.Intent;

import internet.test.wangsu.R;
import internet.test.wangsu.base.BaseActivity;
import internet.test.wangsu.view.LaunchHelper;

public class StartActivity extends BaseActivity {

  @Override
  protected int getContentViewId() {
    return R.layout.activity_start_ui;
  }

  @Override
  protected void init() {
    boolean launched = LaunchHelper.showIfNeeded(this, new LaunchHelper.LaunchCallback() {
      @Override
      public void onConfirm() {
        StartActivity.this.startActivity(new Intent(StartActivity.this, LauncherActivity.class));
        // Every path finishes this screen, so pressing back from LauncherActivity does not return
        // here.
        StartActivity.this.finish();
      }

      @Override
      public void onCancel() {
        StartActivity.this.finish();
      }
    });
    if (!launched) {
      startActivity(new Intent(this, LauncherActivity.class));
      finish();
    }
  }
}
