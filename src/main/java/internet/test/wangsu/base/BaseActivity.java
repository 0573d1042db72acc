/*
 * Base class for the app's activities. onCreate plays a slide-in transition, sets the layout id
 * that the subclass supplies, binds ButterKnife views and then calls init. finish plays the
 * matching back transition. The class also offers toasts, a loading dialog, and tip dialogs with
 * fail, success, plain or info icons; each tip is dismissed TIP_DURATION milliseconds later by a
 * task posted on the given view. Dialogs are kept in fields so that onDestroy can cancel any that
 * are still open.
 */
package internet.test.wangsu.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import internet.test.wangsu.R;

/**
 * activity 基类
 */
public abstract class BaseActivity extends QMUIActivity {

    protected Activity activity;
    protected Context mContext;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getContentViewId());
        // Binding runs after setContentView so the annotated views exist, and before init so
        // subclasses can use them there.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Subclass setup hook, called once per onCreate after views are bound.
     */
    protected abstract void init();

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    protected abstract int getContentViewId();

    /**
     * Toast
     *
     * @param msg 信息
     */
    protected void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Only the most recently shown tip is held here, and dismissTip acts on whatever this field
     * holds when the delayed task runs.
     */
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    private void dismissTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Any loading dialog already held is dismissed first, so loadingDialog always points at the
     * one now shown.
     */
    public void showLoading(String msg) {
        hideLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * The view is used only to post the delayed dismiss; the dialog is built on this activity.
     */
    public void showErrorTip(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, TIP_DURATION);
    }

    public void showSuccessTip(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, TIP_DURATION);
    }

    public void showNoIconTip(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, TIP_DURATION);
    }

    public void showNormalTip(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, TIP_DURATION);
    }

    /**
     * Milliseconds a tip stays visible; BaseFragment uses the same value.
     */
    public static final int TIP_DURATION = 1000;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still open are cancelled, and the fields are cleared so they no longer refer to
        // the destroyed activity.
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
