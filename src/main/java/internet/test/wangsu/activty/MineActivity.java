/*
 * Small menu page: the back icon closes it, and the feedback, policy and layoutPrivacy views open
 * FeedbackActivity or PrivacyActivity.
 */
package internet.test.wangsu.activty;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import internet.test.wangsu.R;
import internet.test.wangsu.base.BaseActivity;

public class MineActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void init() {
        back.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * PrivacyActivity.openPage with type 1 shows the user agreement and with type 0 the privacy
     * policy.
     */
    @OnClick({R.id.feedback, R.id.policy,R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.openPage(this,1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.openPage(this,0);
                break;
        }
    }

}
