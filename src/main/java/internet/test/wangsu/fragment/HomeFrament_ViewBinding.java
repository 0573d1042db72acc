/*
 * Binds HomeFrament's top bar, start button, four speed text views and needle image from a root
 * view, and routes start-button clicks to its onClick. unbind drops the target and nulls each
 * bound field.
 */
package internet.test.wangsu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;

public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // the wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'onClick'");
    target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", TextView.class);
    // The debouncing listener suppresses rapid repeat clicks. Each click that gets through flips
    // started once in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.upSpeed = Utils.findRequiredViewAsType(source, R.id.upSpeed, "field 'upSpeed'", TextView.class);
    target.downSpeed = Utils.findRequiredViewAsType(source, R.id.downSpeed, "field 'downSpeed'", TextView.class);
    target.delayTime = Utils.findRequiredViewAsType(source, R.id.delaytime, "field 'delayTime'", TextView.class);
    target.averageSpeed = Utils.findRequiredViewAsType(source, R.id.averageSpeed, "field 'averageSpeed'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFrament target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.startBtn = null;
    target.upSpeed = null;
    target.downSpeed = null;
    target.delayTime = null;
    target.averageSpeed = null;
    target.index = null;
  }
}
