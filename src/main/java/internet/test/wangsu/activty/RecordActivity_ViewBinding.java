/*
 * Looks up the top bar, record list, empty-state image and banner container in the root view and
 * assigns them to RecordActivity's fields, throwing if any id is missing or has the wrong view
 * type.
 */
package internet.test.wangsu.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Clears the four view fields along with target, so a second call throws.
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list1 = null;
    target.iv_empty = null;
    target.bannerView = null;
  }
}
