/*
 * Binds ShouDianTongActivity's top bar, torch image and banner fields to the views under source,
 * and releases them in unbind. Each lookup casts the found view to the field's type and fails at
 * construction with a message naming the field if the view is missing or of another type.
 */
package internet.test.wangsu.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;

public class ShouDianTongActivity_ViewBinding implements Unbinder {
  private ShouDianTongActivity target;

  public ShouDianTongActivity_ViewBinding(ShouDianTongActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The field torchSwitch is filled from the view with id common, so renaming either side needs
    // the other kept in step.
    target.torchSwitch = Utils.findRequiredViewAsType(source, R.id.common, "field 'torchSwitch'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShouDianTongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.topbar = null;
    target.torchSwitch = null;
    target.bannerView = null;
  }
}
