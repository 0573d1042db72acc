/*
 * Robolectric tests for the app's secondary screens. Each test starts a screen through the AppTest
 * helpers and checks what it shows, which activity it opens next, or whether it finishes. Before
 * every test, the static AdConfig.disabled flag is set. Navigation checks go through started(),
 * which flattens the next recorded Intent into a short class name plus an optional "type" extra.
 * tapRows uses started() on the three rows that the settings tab and MineActivity share. The
 * article tests queue a MockResponse on the shared mock server before launching, and the records
 * test writes rows into the app's SQLite file between two launches.
 */
package internet.test.wangsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import internet.test.wangsu.activty.AboutActivity;
import internet.test.wangsu.activty.ArticleDetailActivity;
import internet.test.wangsu.activty.FeedbackActivity;
import internet.test.wangsu.activty.MineActivity;
import internet.test.wangsu.activty.PrivacyActivity;
import internet.test.wangsu.activty.RecordActivity;
import internet.test.wangsu.activty.SimplePlayer;
import internet.test.wangsu.ad.AdConfig;
import internet.test.wangsu.entity.ArticleModel;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Settings and mine, feedback, policy pages, about, records, article, video and the quotes tab. */
public class PagesTest extends AppTest {

    /**
     * Runs before each test; the flag is static and nothing here resets it, so it stays set for
     * later tests in the same JVM.
     */
    @Before
    public void adsOff() {
        AdConfig.disabled = true;
    }

    /**
     * Gives ".activty.PrivacyActivity 1" for an intent carrying type=1 and
     * ".activty.FeedbackActivity" when there is no "type" extra. getNextStartedActivity removes
     * the intent it returns, so consecutive calls see consecutive launches. If nothing was
     * started, next is null and this throws a NullPointerException.
     */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getShortClassName() + (next.hasExtra("type") ? " " + next.getIntExtra("type", -1) : "");
    }

    /** Taps feedback, policy and layoutPrivacy in turn; returns what each opened. */
    private List<String> tapRows(Activity host, View rows) {
        // Results are stored by index, so the returned list lines up with the order of ids.
        String[] opened = new String[3];
        int[] ids = {R.id.feedback, R.id.policy, R.id.layoutPrivacy};
        for (int i = 0; i < ids.length; i++) {
            idle(0);
            rows.findViewById(ids[i]).performClick();
            opened[i] = started(host);
        }
        // List.of returns an immutable list, which assertEquals compares element by element with
        // the expected list.
        return List.of(opened);
    }

    @Test
    public void settingsTabAndMineOpenFeedbackAndThePolicies() {
        // The order follows tapRows' ids: feedback opens FeedbackActivity, policy opens
        // PrivacyActivity with type 1, and layoutPrivacy opens it with type 0.
        List<String> pages = List.of(".activty.FeedbackActivity", ".activty.PrivacyActivity 1", ".activty.PrivacyActivity 0");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_setting).performClick();
        // Index 3 of the fragment manager's list is taken as the settings tab, so this test
        // depends on the order in which MainActivity adds its fragments.
        assertTrue(main.getSupportFragmentManager().getFragments().get(3).isVisible());
        assertEquals(pages, tapRows(main, main.getSupportFragmentManager().getFragments().get(3).getView()));

        // MineActivity has the same three rows, found here from its decor view instead of a
        // fragment view.
        MineActivity mine = start(MineActivity.class);
        assertEquals(pages, tapRows(mine, mine.getWindow().getDecorView()));
        // The back button must finish the activity rather than just hide it.
        mine.findViewById(R.id.back).performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void quotesTabShowsItsTitleAndList() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_quotes).performClick();
        // Index 2 is taken as the quotes tab in the same fragment order as above.
        View quotes = main.getSupportFragmentManager().getFragments().get(2).getView();
        assertTrue(quotes.isShown());
        assertTrue(texts(quotes.findViewById(R.id.topbar)).contains("语录"));
        assertTrue(quotes.findViewById(R.id.list) instanceof RecyclerView);
        // Fragment 0 must be hidden once the quotes tab is shown, so only one tab is visible.
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).getView().isShown());
    }

    @Test
    public void feedbackThanksTheUserAndCloses() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        assertTrue(texts(feedback.findViewById(R.id.topbar)).contains("问题反馈"));
        // Submit is clicked with nothing typed and still produces the thanks toast, followed by
        // the activity finishing.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void policyPagesLoadTheirBundledPageAndFillInTheNames() throws Exception {
        // Both arrays are indexed by the "type" extra: 0, 1 and 2 each pick a bundled file and a
        // title.
        String[] files = {"privacy_policy.html", "user_agreement.html", "vip.html"};
        String[] titles = {"隐私政策", "用户协议", "购买须知"};
        for (int type = 0; type < 3; type++) {
            PrivacyActivity page = start(PrivacyActivity.class, new Intent().putExtra("type", type));
            WebView web = page.findViewById(R.id.webView);
            assertTrue(texts(page.findViewById(R.id.topbar)).contains(titles[type]));
            assertEquals("file:///android_asset/" + files[type], shadowOf(web).getLastLoadedUrl());
            // Robolectric does not render pages, so the test calls onPageFinished itself. That is
            // the point where the screen evaluates its textModify call.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            assertEquals("textModify('网速测试')", shadowOf(web).getLastEvaluatedJavascript());
            // Each bundled page must load policy.js, because that script defines the textModify
            // function the screen calls and also setCompany.
            assertTrue(asset(files[type]).contains("<script src=\"policy.js\">"));
        }
        String script = asset("policy.js");
        assertTrue(script.contains("function setCompany(") && script.contains("function textModify("));
    }

    /**
     * Reads the whole asset from the application's AssetManager as UTF-8 text; try-with-resources
     * closes the stream even if reading fails.
     */
    private static String asset(String name) throws Exception {
        try (InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aboutShowsTheVersionAndGoesBack() {
        AboutActivity about = start(AboutActivity.class);
        assertTrue(texts(about.findViewById(R.id.topbar)).contains("关于我们"));
        assertEquals("V1.3", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // On this screen the topbar's right button is the one that leaves.
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void recordsListNewestFirstOrShowTheEmptyImage() {
        // On a first launch the table has no rows, so the empty image must be visible.
        RecordActivity empty = start(RecordActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.iv_empty).getVisibility());

        // OPEN_READWRITE without CREATE_IF_NECESSARY fails if the file is missing, so this relies
        // on the first launch having created noise.db.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(empty.getDatabasePath("noise.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // 08:00 is inserted before 09:00, so the expected 09:00-first list shows the screen sorts
        // newest first, not by insertion order.
        for (String start : new String[]{"08:00", "09:00"}) {
            ContentValues row = new ContentValues();
            row.put("startTime", start);
            row.put("endTime", start + ":30");
            row.put("maxVoice", "70");
            row.put("minVoice", "40");
            row.put("averageVoice", "55");
            db.insert("dbmodel", null, row);
        }
        db.close();

        RecordActivity records = start(RecordActivity.class);
        assertEquals(View.GONE, records.findViewById(R.id.iv_empty).getVisibility());
        RecyclerView list = records.findViewById(R.id.list1);
        // RecyclerView binds no rows until it is measured and laid out; 1000 by 1000 pixels is
        // enough for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Each row yields five texts: start, end, then max, min and average with " db" appended,
        // e.g. "70" becomes "70 db".
        assertEquals(List.of("09:00", "09:00:30", "70 db", "40 db", "55 db", "08:00", "08:00:30", "70 db", "40 db", "55 db"), texts(list));
    }

    /**
     * Queues exactly one response, then launches with an ArticleModel whose URL points at the mock
     * server, so the screen's page request receives that response.
     */
    private ArticleDetailActivity article(MockResponse page) throws Exception {
        server().enqueue(page);
        ArticleModel model = new ArticleModel("标题", "", server().url("/post/1").toString());
        return start(ArticleDetailActivity.class, new Intent().putExtra("model", model));
    }

    @Test
    public void articleIsTrimmedToItsContent() throws Exception {
        // Only the single-content div should survive. Inside it, the reply-read block is dropped,
        // the img's style gives way to width="100%", and the link loses its href.
        ArticleDetailActivity article = article(new MockResponse().setBody("<html><body><h1>站点</h1>"
                + "<div class=\"single-content\"><p>正文</p><img src=\"a.png\" style=\"width:9px\"><a href=\"/x\">链接</a>"
                + "<div class=\"reply-read\">阅读更多</div></div></body></html>"));
        WebView web = article.findViewById(R.id.webView);
        // The page arrives asynchronously, so the test polls until loadDataWithBaseURL has been
        // called.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The HTML is passed as the assertion message so a failure prints what was actually
        // loaded.
        assertTrue(html, html.contains("<p>正文</p>") && html.contains("width=\"100%\"") && html.contains("<a>链接</a>"));
        assertFalse(html, html.contains("站点") || html.contains("style") || html.contains("阅读更多"));
    }

    @Test
    public void articleFailureShowsTheTip() throws Exception {
        // A 404 from the server must end in the failure tip dialog instead of a page.
        ArticleDetailActivity article = article(new MockResponse().setResponseCode(404));
        waitFor(() -> latestDialogTexts().contains("加载失败，请重试！"));
    }

    @Test
    public void videoPlaysUnderItsTitleAndBackLeavesFullScreenFirst() {
        String url = "file:///sdcard/clip.mp4";
        // Registers a 5000 ms clip with zero preparation delay for this URI so ShadowMediaPlayer
        // can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(org.robolectric.RuntimeEnvironment.getApplication(),
                Uri.parse(url), null), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The "rawId" extra carries the file URL as a string; "title" is shown both in the topbar
        // and over the video.
        SimplePlayer player = start(SimplePlayer.class, new Intent().putExtra("title", "几何题").putExtra("rawId", url));
        idle(0);
        View video = player.findViewById(R.id.video_player);
        assertTrue(texts(player.findViewById(R.id.topbar)).contains("几何题"));
        assertEquals(List.of("几何题", "全屏"), texts(video));

        // The fullscreen button's text toggles with the mode, which is how the test tells the two
        // modes apart.
        find(video, "全屏").performClick();
        assertEquals(List.of("几何题", "退出全屏"), texts(video));
        // The first back press only leaves full screen and keeps the activity; the second one
        // finishes it.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        assertEquals(List.of("几何题", "全屏"), texts(video));
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
