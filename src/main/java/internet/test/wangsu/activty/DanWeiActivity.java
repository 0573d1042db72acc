/*
 * Converts a whole number in one of three base units (kilometre, hectare, kilogram) into eight
 * related units. showUnitDialog lets the user pick the unit, storing its position in unitIndex and
 * hiding the result block. The start view, wired in the binding class, calls onViewClick.
 * onViewClick parses the input as a long, relabels the eight result rows for the chosen unit, and
 * fills each row by multiplying by a fixed factor. init also shows a banner ad.
 */
package internet.test.wangsu.activty;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdActivity;

public class DanWeiActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBarLayout;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.input)
    EditText input;

    @BindView(R.id.tv_danwei)
    TextView tv_danwei;

    @BindView(R.id.danwei_mi)
    TextView mi;
    @BindView(R.id.danwei_fenmi)
    TextView fenmi;
    @BindView(R.id.danwei_limi)
    TextView limi;
    @BindView(R.id.danwei_haomi)
    TextView haomi;
    @BindView(R.id.danwei_li)
    TextView li;
    @BindView(R.id.danwei_zhang)
    TextView zhang;
    @BindView(R.id.danwei_chi)
    TextView chi;
    @BindView(R.id.danwei_cun)
    TextView cun;


    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(R.id.ll_content)
    LinearLayout content;

    @BindView(R.id.danwei_mi1)
    TextView danWei1;
    @BindView(R.id.danwei_fenmi1)
    TextView danWei2;
    @BindView(R.id.danwei_limi1)
    TextView danWei3;
    @BindView(R.id.danwei_haomi1)
    TextView danWei4;
    @BindView(R.id.danwei_li1)
    TextView danWei5;
    @BindView(R.id.danwei_zhang1)
    TextView danWei6;
    @BindView(R.id.danwei_chi1)
    TextView danWei7;
    @BindView(R.id.danwei_cun1)
    TextView danWei8;

    /**
     * Matches positions in the dialog's item array and defaults to 0, so the length table applies
     * until another unit is picked.
     */
    private int unitIndex;//0千米，1公顷，2千克
    /**
     * Both are overwritten at the start of each click before they are read.
     */
    private long inputValue;
    private String inputText;

    /**
     * Picking an item stores its index, writes its label into tv_danwei and hides the previous
     * results, so old numbers are not left beside a new unit until the next calculation.
     */
    private void showUnitDialog(final TextView tv_danwei) {
        final String[] dis = new String[]{"千米", "公顷", "千克"};
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(this);

        builder.addItems(dis, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unitIndex = which;
                tv_danwei.setText(dis[which]);

                content.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        builder.show();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_danwei;
    }

    @Override
    protected void init() {

        topBarLayout.setTitle("单位换算");

        topBarLayout.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> {
            finish();
        });

        tv_danwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showUnitDialog(tv_danwei);
            }
        });

        showBannerAd(bannerView);
    }


    /**
     * Runs when the start view is tapped. An empty entry, or one Long.parseLong rejects (decimals,
     * text, values past the long range), shows a tip and leaves the earlier results as they were.
     */
    @OnClick
    public void onViewClick() {
        inputText = input.getText().toString();

        if (inputText.isEmpty()) {
            showErrorTip(topBarLayout, "请输入数字");
            return;
        }
        try {
            inputValue = Long.parseLong(inputText);
        } catch (NumberFormatException e) {
            showErrorTip(topBarLayout, "请输入数字");
            return;
        }

        // Length is 1 km converted to m, dm, cm and mm, and then to traditional units. For
        // example, input 2 gives 2000 m and 4 里. The labels are set back from area or weight.
        if (unitIndex == 0 || "千米".equals(tv_danwei.getText().toString())) {
            //千米？米，分米，厘米，毫米
            content.setVisibility(View.VISIBLE);
            // The danWei views hold the unit labels and mi to cun hold the numbers; mi to cun keep
            // their length names for all three units, paired by position.
            danWei1.setText("米(m)");
            danWei2.setText("分米(dm)");
            danWei3.setText("厘米(cm)");
            danWei4.setText("毫米(mm)");
            danWei5.setText("里");
            danWei6.setText("丈");
            danWei7.setText("尺");
            danWei8.setText("寸");
            // Only whole numbers that fit a long get here; others get the tip above. Very large
            // inputs overflow silently when multiplied. For example, 10^13 × 10^6 is past the
            // long range.
            mi.setText(inputValue * 1000 + "");
            fenmi.setText(inputValue * 10000 + "");
            limi.setText(inputValue * 100000 + "");
            haomi.setText(inputValue * 1000000 + "");
            // Traditional length uses 1 km as 2 里, 300 丈, 3000 尺 and 30000 寸; for example, input 2
            // gives 600 丈 and 60000 寸.
            li.setText(inputValue * 2 + "");
            zhang.setText(inputValue * 300 + "");
            chi.setText(inputValue * 3000 + "");
            cun.setText(inputValue * 30000 + "");

        } else if (1 == unitIndex) {
            //公顷？公顷，公亩，平方米，平方分米
            content.setVisibility(View.VISIBLE);
            danWei1.setText("公顷(ha)");
            danWei2.setText("公亩(are)");
            danWei3.setText("平方米(㎡)");
            danWei4.setText("平方分米(dm²)");
            danWei5.setText("顷");
            danWei6.setText("亩");
            danWei7.setText("分");
            danWei8.setText("平方尺");

            // Area uses 1 ha as 100 are, 10^4 m², 10^6 dm², 0.15 顷, 15 亩 and 9 × 10^4 平方尺.
            // For example, input 3 gives 300 are.
            mi.setText(inputValue + "");
            fenmi.setText(inputValue * 100 + "");
            limi.setText(inputValue * 10000 + "");
            haomi.setText(inputValue * 1000000 + "");

            // Dividing by 100.0 makes this row a double, so 顷 can show a fraction: input 3 gives
            // 45 / 100.0 = 0.45, while the other rows stay whole longs.
            li.setText(inputValue * 15 / 100.0 + "");
            zhang.setText(inputValue * 15 + "");
            chi.setText(inputValue * 150 + "");
            cun.setText(inputValue * 90000 + "");
        } else if (2 == unitIndex) {
            //千克？克，毫克，微克，克拉
            content.setVisibility(View.VISIBLE);
            danWei1.setText("克(g)");
            danWei2.setText("毫克(mg)");
            danWei3.setText("微克(μg)");
            danWei4.setText("克拉(ct)");
            danWei5.setText("斤");
            danWei6.setText("两");
            danWei7.setText("钱");
            danWei8.setText("分");

            // Weight uses 1 kg as 10^3 g, 10^6 mg, 10^9 μg and 5000 ct, then 2 斤, 20 两, 200 钱 and
            // 2000 分; for example, input 4 gives 20000 ct and 8 斤.
            mi.setText(inputValue * 1000 + "");
            fenmi.setText(inputValue * 1000000 + "");
            // The int literal is multiplied by the long inputValue, so the product is computed in
            // long arithmetic.
            limi.setText(inputValue * 1000000000 + "");
            haomi.setText(inputValue * 5000 + "");

            li.setText(inputValue * 2 + "");
            zhang.setText(inputValue * 20 + "");
            chi.setText(inputValue * 200 + "");
            cun.setText(inputValue * 2000 + "");

        } else {
            // Reached only when unitIndex is outside 0 to 2.
            showErrorTip(topBarLayout, "请入数字");
        }
    }
}
