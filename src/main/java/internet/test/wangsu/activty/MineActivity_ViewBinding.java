/*
 * Wires MineActivity's views. It assigns the back field and routes clicks on the feedback, policy
 * and layoutPrivacy views to viewClick, each through a DebouncingOnClickListener that ignores
 * rapid repeat clicks.
 */
package internet.test.wangsu.activty;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import internet.test.wangsu.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    View view;
    // The local view is reused for each lookup; a missing id throws during binding.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only back is nulled; the three click listeners stay attached to their views after unbind.
    target.back = null;
  }
}
