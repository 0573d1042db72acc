/*
 * Lists saved DBmodel records, highest id first, in a RecyclerView through a NoiseRecordAdapter.
 * It shows an empty-state image when there are none and loads a banner ad into bannerView via
 * AdActivity.
 */
package internet.test.wangsu.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdActivity;
import internet.test.wangsu.adapter.NoiseRecordAdapter;
import internet.test.wangsu.entity.DBmodel;

import java.util.List;

import org.litepal.LitePal;

public class RecordActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private NoiseRecordAdapter adapter;
    private List<DBmodel> records;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_record;
    }

    @Override
    protected void init() {
        topBar.setTitle("测试记录");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        list1.setLayoutManager(new LinearLayoutManager(activity));
        // The query runs once in init, so records saved later appear only when the screen is
        // opened again.
        records = LitePal.order("id desc").find(DBmodel.class);
        updateEmptyState();
        adapter = new NoiseRecordAdapter(records);
        list1.setAdapter(adapter);
        showBannerAd(bannerView);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Must run after records is loaded: a zero-size list shows the iv_empty image, and any records
     * hide it.
     */
    private void updateEmptyState() {
        iv_empty.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
