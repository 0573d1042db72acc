/*
 * Quotes tab that binds a top bar and a RecyclerView from fragment_tab4. initData sets the bar's
 * title, and there is nothing to handle on click.
 */
package internet.test.wangsu.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdFragment;

/**
 * 语录tab页
 */
public class Tab4Fragment extends AdFragment {


    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initData() {
        topbar.setTitle("语录");
    }

    /**
     * No clickable views are bound in this tab.
     */
    @Override
    protected void handleClick() {

    }
}
