/*
 * Shows one of the bundled HTML documents from assets in a WebView, chosen by the "type" extra
 * that openPage puts on the intent. After each page load, it passes the company and app names into
 * the page through JavaScript.
 */
package internet.test.wangsu.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }

    /**
     * Type 0 selects the privacy policy, 2 the purchase notice, and any other value the user
     * agreement.
     */
    public static void openPage(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing extra defaults to 0, the privacy policy.
        int type = getIntent().getIntExtra("type", 0);

        WebSettings settings = webView.getSettings();

        // JavaScript must be enabled for the evaluateJavascript calls below to run in the page.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Each name is wrapped in single quotes as a JavaScript string argument; the empty
                // callbacks discard the results.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        if (type == 0) {
            topBar.setTitle("隐私政策");
            // The "vivo" channel loads a separate privacy file, privacy_policy1.html.
            if("vivo".equals(getString(R.string.channel))){
                webView.loadUrl("file:///android_asset/privacy_policy1.html");
            }else {
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        } else if (type == 2) {
            topBar.setTitle("购买须知");
            webView.loadUrl("file:///android_asset/vip.html");
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }

        // The left image button only closes the page; R.id.topbar_right_btn is just the id given
        // to that button.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
