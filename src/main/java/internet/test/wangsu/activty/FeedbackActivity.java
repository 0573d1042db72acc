package internet.test.wangsu.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.ViewIds;
import internet.test.wangsu.ad.AdActivity;

import java.util.HashMap;

/**
 * Feedback screen that looks its views up by id through a small cache instead of ButterKnife.
 */
public final class FeedbackActivity extends AdActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    private HashMap viewCache;

    /**
     * Lookups are memoized per id. A null result is stored but treated as a miss, so missing views
     * are searched for again each time.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        Integer s = i;
        View v;
        if ((viewCache.get(s)) == null) {
            v = findViewById(i);
            viewCache.put(s, v);
        } else {
            Object o = viewCache.get(s);
            v = (View) o;

        }
        return v;
    }

    @Override
    protected void init() {
        int viewId = ViewIds.topBarId;
        QMUITopBarLayout topBar = (QMUITopBarLayout) findViewCached(viewId);
        topBar.setTitle("问题反馈");
        viewId = ViewIds.topBarId;
        ((QMUITopBarLayout) this.findViewCached(viewId)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        viewId = ViewIds.submitId;
        ((ImageView) this.findViewCached(viewId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The raw value 1 is Toast.LENGTH_LONG. The feedback is not sent anywhere; the
                // screen thanks the user and closes.
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", 1).show();
                FeedbackActivity.this.finish();
            }
        });
    }

}
