/*
 * Shows a feedback form whose views are fetched through findViewCached, which keeps findViewById
 * results by id in a map created on first use. init sets the top bar title, makes its back button
 * close the screen, and makes the submit view show a thank-you toast and close.
 */
package internet.test.wangsu.activty;

import android.view.View;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdActivity;

import java.util.HashMap;

public final class FeedbackActivity extends AdActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    private HashMap<Integer, View> viewCache;

    /**
     * An id whose lookup returns null is stored as null, so it is looked up again on each call; a
     * found view is returned from the map on later calls.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View v;
        if ((viewCache.get(id)) == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        } else {
            v = viewCache.get(id);

        }
        return v;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = (QMUITopBarLayout) findViewCached(R.id.topbar);
        topBar.setTitle("问题反馈");
        ((QMUITopBarLayout) this.findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.findViewCached(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback is not sent anywhere; the screen thanks the user and closes.
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show();
                FeedbackActivity.this.finish();
            }
        });
    }

}
