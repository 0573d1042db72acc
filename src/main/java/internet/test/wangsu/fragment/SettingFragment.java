/*
 * Settings tab that opens the feedback screen or the privacy page from three clickable items.
 * Clicks arrive through the generated binding, and initData does nothing.
 */
package internet.test.wangsu.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import internet.test.wangsu.R;
import internet.test.wangsu.activty.FeedbackActivity;
import internet.test.wangsu.activty.PrivacyActivity;
import internet.test.wangsu.base.BaseFragment;

public class SettingFragment extends BaseFragment{

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initData() {

    }

    /**
     * The policy item opens PrivacyActivity with 1 and layoutPrivacy with 0. An unlisted id
     * matches no case and does nothing.
     */
    @OnClick({R.id.feedback,R.id.policy,R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.openPage(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.openPage(getContext(), 0);
                break;
        }
    }
}
