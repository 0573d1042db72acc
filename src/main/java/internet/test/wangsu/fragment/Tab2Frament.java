/*
 * Tools tab that starts the flashlight, sound-level or compass activity from three clickable
 * items. onClick stores the clicked view and calls dispatchClick. handleClick then starts the
 * activity for that view's id and clears it.
 */
package internet.test.wangsu.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.activty.CompassActivity;
import internet.test.wangsu.activty.DbTestActivity;
import internet.test.wangsu.activty.ShouDianTongActivity;
import internet.test.wangsu.ad.AdFragment;

/**
 * 工具tab页
 */
public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private View clickedView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initData() {
        topbar.setTitle("工具");
    }

    @Override
    protected void handleClick() {
        // Unlike HomeFrament, this runs the switch directly rather than posting it to a view. An
        // unlisted id starts nothing.
        if(clickedView != null){
            switch (clickedView.getId()){
                case R.id.flash:
                    Intent intent = new Intent(getContext(), ShouDianTongActivity.class);
                    startActivity(intent);
                    break;
                case R.id.dbtest:
                    intent = new Intent(getContext(), DbTestActivity.class);
                    startActivity(intent);
                    break;
                case R.id.compass:
                    intent = new Intent(getActivity(), CompassActivity.class);
                    startActivity(intent);
                    break;
            }
        }
        // Cleared every time, so a later handleClick with no new click does nothing.
        clickedView = null;
    }

    @OnClick({R.id.flash, R.id.dbtest, R.id.compass})
    public void onClick(View view) {
        clickedView = view;
        dispatchClick();
    }
}
