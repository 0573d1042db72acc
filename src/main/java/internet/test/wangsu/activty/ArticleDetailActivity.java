/*
 * Shows one article in a web view. init reads an ArticleModel from the intent extra "model" and
 * passes its url to loadArticle. loadArticle fetches the page with Jsoup on a background thread,
 * strips image styles, link targets and "reply-read" blocks, and keeps the inner HTML of the
 * "single-content" elements. It then posts back to hide the loading indicator and either show that
 * HTML or, if the fetch threw IOException, an error tip. A banner ad is shown in bannerView.
 */
package internet.test.wangsu.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdActivity;
import internet.test.wangsu.entity.ArticleModel;
import internet.test.wangsu.view.ProgressWebView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The intent must carry a serializable ArticleModel under "model"; its url is used as the
        // address to fetch.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(model.url);

        showBannerAd(bannerView);
    }

    private void loadArticle(final String url) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    final String html;
                    Document doc = Jsoup.connect(url).get();
                    //获取博文内容
                    Elements content = doc.getElementsByClass("single-content");

                    // These edits run on the whole document, but content refers to elements of the
                    // same tree, so the changes still appear in content.html() below.
                    Elements imgs = doc.getElementsByTag("img");
                    for (Element img : imgs) {
                        img.removeAttr("style");
                        img.attr("width", "100%").attr("height", "auto");

                    }

                    Elements a = doc.getElementsByTag("a");
                    for (Element link : a) {
                        link.removeAttr("href");
                    }

                    // Removing these elements detaches them from the tree, so any that sit inside
                    // the content block are left out of html.
                    Elements more = doc.getElementsByClass("reply-read");
                    if (more != null) {
                        more.remove();
                    }
                    html = content.html();
                    // The network work runs off the UI thread; both outcomes post their view
                    // updates through topBar so they run on the main thread.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });

                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showErrorTip(topBar, "加载失败，请重试！");
                        }
                    });
                }

            }
        }.start();
    }
}
