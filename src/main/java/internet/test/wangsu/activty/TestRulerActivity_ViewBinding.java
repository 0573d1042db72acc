/*
 * Binds TestRulerActivity's banner, ruler and top bar fields to the views with those ids under
 * source, and fails at construction with the field's name if a view is missing or of the wrong
 * type. unbind clears target first, so a second call throws, and then nulls each field so the page
 * no longer holds its views.
 */
package internet.test.wangsu.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.view.ScaleView;

public class TestRulerActivity_ViewBinding implements Unbinder {
  private TestRulerActivity target;

  public TestRulerActivity_ViewBinding(TestRulerActivity target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScaleView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    TestRulerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.sv = null;
    target.topBar = null;
  }
}
