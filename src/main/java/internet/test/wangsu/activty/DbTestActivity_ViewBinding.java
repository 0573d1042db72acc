/*
 * Assigns DbTestActivity's views to its fields by id from the source view and sends taps on the
 * start button to onClick with the tapped view. unbind clears the fields and the stored target, so
 * calling it twice throws IllegalStateException.
 */
package internet.test.wangsu.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;

public class DbTestActivity_ViewBinding implements Unbinder {
  private DbTestActivity target;

  public DbTestActivity_ViewBinding(DbTestActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // startBtn is both a field and a click source, so it is found once, cast to TextView for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'onClick'");
    target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", TextView.class);
    // The debouncing listener drops a tap that comes right after another handled tap, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nowVoice = Utils.findRequiredViewAsType(source, R.id.nowVoice, "field 'nowVoice'", TextView.class);
    target.minVoice = Utils.findRequiredViewAsType(source, R.id.minVoice, "field 'minVoice'", TextView.class);
    target.maxVoice = Utils.findRequiredViewAsType(source, R.id.maxVoice, "field 'maxVoice'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DbTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.startBtn = null;
    target.nowVoice = null;
    target.minVoice = null;
    target.maxVoice = null;
    target.index = null;
    target.bannerView = null;
  }
}
