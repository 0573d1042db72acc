/*
 * Base class for the app's fragments. It inflates the subclass's layout and binds ButterKnife
 * views to it. It then runs the onViewInflated hook and initData, in that order, before returning
 * the view. It can show a fail-icon tip, which a task posted on a given view dismisses after
 * BaseActivity.TIP_DURATION.
 */
package internet.test.wangsu.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 *  fragment  基类
 */
public abstract class BaseFragment extends QMUIFragment {
    @Override
    protected View onCreateView() {
        // The layout is inflated with a null parent, so layout params on the XML root are not
        // applied.
        View view = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null);
        ButterKnife.bind(this, view);
        onViewInflated();
        initData();
        return view;
    }

    /**
     * Empty by default; it runs after binding and before initData, so overrides can touch bound
     * views.
     */
    protected void onViewInflated() {
    }

    protected abstract int getContentLayoutId();

    protected abstract void initData();

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    private void dismissTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    public void showTip(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, BaseActivity.TIP_DURATION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any tip still open is cancelled, and the reference is dropped when the fragment is
        // destroyed.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
