/*
 * Shared base for the Robolectric tests. Before each test it puts the static AdConfig fields, the
 * showing-ad class name and three library statics back to fixed values, because statics would
 * otherwise carry over between tests in the same process. Activities are created through build,
 * which records their controllers so closeAll can tear them down. server() starts a MockWebServer
 * on first use and points ApiConfig.baseUrl at it. texts, find and latestDialogTexts walk view
 * trees so tests can assert on what is shown.
 */
package internet.test.wangsu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import internet.test.wangsu.ad.AdActivity;
import internet.test.wangsu.ad.AdConfig;
import internet.test.wangsu.ad.AdManager;
import internet.test.wangsu.entity.ApiConfig;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the app's tests: resets the process-wide ad state, starts activities as Android does and
 * closes them afterwards, and runs a local config server on demand.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every controller made by build, torn down in creation order after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Stays null unless server() is called; closeAll shuts it down only then.
     */
    private MockWebServer server;

    @Before
    public void resetAdState() throws Exception {
        // Defaults the tests rely on; for example, LauncherRulesTest expects interstitialCycle 6
        // when a reply carries no map.
        AdConfig.enabled = true;
        AdConfig.disabled = false;
        AdConfig.adStyle = 0;
        AdConfig.fullScreenCycle = 8;
        AdConfig.fullScreenCount = 0;
        AdConfig.interstitialCycle = 6;
        AdConfig.interstitialCount = 0;
        AdConfig.setSplashCodeId("YOUR_SPLASH_CODE_ID");
        AdConfig.setInterstitialCodeId("YOUR_INTERSTITIAL_CODE_ID");
        AdConfig.setRewardCodeId("YOUR_REWARD_CODE_ID");
        AdConfig.setFullScreenCodeId("YOUR_FULL_SCREEN_CODE_ID");
        AdConfig.setBannerCodeId("YOUR_BANNER_CODE_ID");
        AdActivity.adShowingClassName = null;
        // Nulling EventBus's default instance drops subscribers left by earlier tests' activities;
        // getDefault builds a fresh one on next use.
        setStatic(EventBus.class, "defaultInstance", null);
        // Cleared by reflection for the same reason, so no instance from an earlier test is
        // reused.
        setStatic(AdManager.class, "instance", null);
        // A butterknife click turns this static flag off until a posted task turns it on again, so
        // an unrun task from an earlier test would swallow the next test's first click.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void closeAll() throws Exception {
        for (ActivityController<?> controller : controllers) {
            try {
                // Activities already finished or destroyed by the test throw here; the catch lets
                // the remaining controllers still close.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the test itself
            }
        }
        if (server != null) {
            server.shutdown();
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField reaches private fields but only those declared on that class itself;
        // the null target works because the field is static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A local server that ApiConfig.baseUrl points at. */
    protected MockWebServer server() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.start();
            // From here on, config requests go to this server.
            ApiConfig.baseUrl = server.url("/m/").toString();
        }
        return server;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, as a normal launch
        // would.
        return build(type, intent).setup().get();
    }

    /** The activity's controller, not yet created; it is closed after the test. */
    protected <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        // Naming the class on the intent makes it match what the activity would receive from the
        // system.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller;
    }

    /** Starts the activity that from asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    protected Activity startNext(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so a second call sees only later
        // starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started no activity");
        }
        // The recorded intent itself is passed on, so its extras reach the new activity.
        return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    protected static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, its clock going on, until the condition holds, for work on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms looper time plus a 20 ms real sleep give the roughly 10 s limit.
        for (int i = 0; i < 500; i++) {
            idle(20);
            if (condition.getAsBoolean()) {
                return;
            }
            // Real sleep gives background threads, such as an HTTP call, time to finish and post
            // back.
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view contributes nothing, and neither do any of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // QMUIQQFaceView is not a TextView, so its text is read separately; empty texts are
        // skipped.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) {
            texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static List<String> latestDialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decor view holds the dialog's title, message and buttons.
        return dialog == null ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    /** The view under view that shows text, or its parent when only that takes clicks. */
    protected static View find(View view, String text) {
        // The search is depth-first on exact text, and the first match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // When the matching view is not clickable, its parent is returned whether or not the
            // parent is clickable.
            return view.isClickable() ? view : (View) view.getParent();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
