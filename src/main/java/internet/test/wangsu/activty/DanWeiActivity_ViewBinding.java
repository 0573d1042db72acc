/*
 * Attaches DanWeiActivity's views to its fields by id and routes taps on the start view to
 * onViewClick. The constructor looks up every field in the source view; each lookup is required
 * and type-checked. unbind sets each field back to null, and the two lists must stay in step with
 * the fields declared on the activity. unbind can run only once, because it clears target first
 * and a second call finds null and throws IllegalStateException.
 */
package internet.test.wangsu.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;

public class DanWeiActivity_ViewBinding implements Unbinder {
  private DanWeiActivity target;

  public DanWeiActivity_ViewBinding(DanWeiActivity target, View source) {
    this.target = target;

    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBarLayout'", QMUITopBarLayout.class);
    View view;
    // The start view is both a bound field and a click source, so it is found once as a plain
    // View, then cast to TextView for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClick'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    // DebouncingOnClickListener drops a tap that arrives right after another handled tap, so a
    // quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.tv_danwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tv_danwei'", TextView.class);
    // mi to cun are the eight result rows; danWei1 to danWei8 below are their unit labels, paired
    // in the same order.
    target.mi = Utils.findRequiredViewAsType(source, R.id.danwei_mi, "field 'mi'", TextView.class);
    target.fenmi = Utils.findRequiredViewAsType(source, R.id.danwei_fenmi, "field 'fenmi'", TextView.class);
    target.limi = Utils.findRequiredViewAsType(source, R.id.danwei_limi, "field 'limi'", TextView.class);
    target.haomi = Utils.findRequiredViewAsType(source, R.id.danwei_haomi, "field 'haomi'", TextView.class);
    target.li = Utils.findRequiredViewAsType(source, R.id.danwei_li, "field 'li'", TextView.class);
    target.zhang = Utils.findRequiredViewAsType(source, R.id.danwei_zhang, "field 'zhang'", TextView.class);
    target.chi = Utils.findRequiredViewAsType(source, R.id.danwei_chi, "field 'chi'", TextView.class);
    target.cun = Utils.findRequiredViewAsType(source, R.id.danwei_cun, "field 'cun'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // content is the result block that the activity hides when the unit changes and shows again
    // after a calculation.
    target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
    target.danWei1 = Utils.findRequiredViewAsType(source, R.id.danwei_mi1, "field 'danWei1'", TextView.class);
    target.danWei2 = Utils.findRequiredViewAsType(source, R.id.danwei_fenmi1, "field 'danWei2'", TextView.class);
    target.danWei3 = Utils.findRequiredViewAsType(source, R.id.danwei_limi1, "field 'danWei3'", TextView.class);
    target.danWei4 = Utils.findRequiredViewAsType(source, R.id.danwei_haomi1, "field 'danWei4'", TextView.class);
    target.danWei5 = Utils.findRequiredViewAsType(source, R.id.danwei_li1, "field 'danWei5'", TextView.class);
    target.danWei6 = Utils.findRequiredViewAsType(source, R.id.danwei_zhang1, "field 'danWei6'", TextView.class);
    target.danWei7 = Utils.findRequiredViewAsType(source, R.id.danwei_chi1, "field 'danWei7'", TextView.class);
    target.danWei8 = Utils.findRequiredViewAsType(source, R.id.danwei_cun1, "field 'danWei8'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing the field lets the null check and every field
    // reset work on one snapshot.
    DanWeiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarLayout = null;
    target.start = null;
    target.input = null;
    target.tv_danwei = null;
    target.mi = null;
    target.fenmi = null;
    target.limi = null;
    target.haomi = null;
    target.li = null;
    target.zhang = null;
    target.chi = null;
    target.cun = null;
    target.bannerView = null;
    target.content = null;
    target.danWei1 = null;
    target.danWei2 = null;
    target.danWei3 = null;
    target.danWei4 = null;
    target.danWei5 = null;
    target.danWei6 = null;
    target.danWei7 = null;
    target.danWei8 = null;
  }
}
