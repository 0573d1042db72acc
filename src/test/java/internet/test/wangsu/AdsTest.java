/*
 * Robolectric tests of the ad rules, run on top of AppTest's reset of the shared AdConfig fields.
 * They cover the banner on the records screen and its dislike dialog. They cover how the
 * interstitial and full-screen counters run through their cycles. They cover the ask-first dialog
 * used while adStyle is 0, and how an AdCloseEvent clears the showing class name only when it
 * matches.
 */
package internet.test.wangsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;

import internet.test.wangsu.activty.RecordActivity;
import internet.test.wangsu.activty.ShouDianTongActivity;
import internet.test.wangsu.ad.AdActivity;
import internet.test.wangsu.ad.AdCloseEvent;
import internet.test.wangsu.ad.AdConfig;
import internet.test.wangsu.ad.AdSdkInitializer;
import internet.test.wangsu.ad.DislikeDialog;
import internet.test.wangsu.fragment.HomeFrament;
import internet.test.wangsu.fragment.Tab2Frament;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The ads on the ad SDK stand-in: banners, cycles, the ask-first dialog and the close events. */
public class AdsTest extends AppTest {

    @Before
    public void startTheAdSdk() {
        AdSdkInitializer.init(null);
    }

    /** Opens the tools tab and taps its flashlight entry. */
    private MainActivity tapFlashlight(MainActivity main) {
        // null means start a fresh main screen and switch it to the tools tab; a screen passed in
        // is reused and is assumed to be on that tab already.
        if (main == null) {
            main = start(MainActivity.class);
            main.findViewById(R.id.tab_tools).performClick();
        }
        // Runs pending main-looper work, such as a dialog dismissal, before the click.
        idle(0);
        main.findViewById(R.id.flash).performClick();
        return main;
    }

    @Test
    public void bannerShowsAndDislikingItRemovesIt() {
        RecordActivity records = start(RecordActivity.class);
        idle(0);
        FrameLayout banner = records.findViewById(R.id.bannerView);
        // The banner must show exactly its label and a close mark, nothing more.
        assertEquals(List.of("横幅广告", "×"), texts(banner));

        ((FrameLayout) banner.getChildAt(0)).getChildAt(1).performClick();
        DislikeDialog dialog = (DislikeDialog) ShadowDialog.getLatestDialog();
        ListView reasons = dialog.findViewById(R.id.lv_dislike_custom);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            names.add(((FilterWord) reasons.getAdapter().getItem(i)).getName());
        }
        assertEquals(List.of("不感兴趣", "重复出现", "屏蔽此广告主", "屏蔽此类内容"), names);
        // Choosing reason 2, 屏蔽此广告主, must empty the banner slot and close the dialog.
        reasons.performItemClick(null, 2, 2);
        assertEquals(0, banner.getChildCount());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void interstitialFallsOnceInEachCycleOfBannerScreens() {
        AdConfig.adStyle = 1;
        // A cycle of 2: four records screens in a row leave interstitialCount at 1, 2, 0 and 1.
        AdConfig.interstitialCycle = 2;
        int[] counts = new int[4];
        for (int i = 0; i < counts.length; i++) {
            start(RecordActivity.class);
            idle(0);
            counts[i] = AdConfig.interstitialCount;
        }
        assertEquals("[1, 2, 0, 1]", java.util.Arrays.toString(counts));
    }

    @Test
    public void styleZeroAsksFirstAndShowsTheAdOnlyWhenAccepted() {
        // adStyle is 0 from the reset, so the flashlight tap asks before showing an ad.
        MainActivity main = tapFlashlight(null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(latestDialogTexts().contains("观看广告可以解锁所有功能哦！"));
        // Declining starts no screen and shows no full-screen ad.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, AdConfig.fullScreenCount);

        tapFlashlight(main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting starts nothing at once; the flashlight screen opens only after the looper
        // runs, with one full-screen ad counted.
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(0);
        assertEquals(ShouDianTongActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AdConfig.fullScreenCount);
    }

    @Test
    public void fullScreenCycleGatesEachClickWithoutAsking() {
        AdConfig.adStyle = 1;
        // With a cycle of 1, gated and ungated clicks alternate. The first click opens its screen
        // only after idling, with the count at 1. The second opens at once and the count falls
        // back to 0. The third waits again.
        AdConfig.fullScreenCycle = 1;
        MainActivity main = tapFlashlight(null);
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(0);
        assertTrue(shadowOf(main).getNextStartedActivity() != null);
        assertEquals(1, AdConfig.fullScreenCount);
        tapFlashlight(main);
        assertTrue(shadowOf(main).getNextStartedActivity() != null);
        assertEquals(0, AdConfig.fullScreenCount);
        tapFlashlight(main);
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(0);
        assertTrue(shadowOf(main).getNextStartedActivity() != null);
    }

    @Test
    public void closeEventsReleaseOnlyTheClassThatAsked() {
        // Ads off, so no ad holds back the flashlight click.
        AdConfig.disabled = true;
        MainActivity main = start(MainActivity.class);
        // getFragments keeps the order MainActivity added them in, so index 1 is the tools tab and
        // 0 is home.
        Tab2Frament tools = (Tab2Frament) main.getSupportFragmentManager().getFragments().get(1);
        HomeFrament home = (HomeFrament) main.getSupportFragmentManager().getFragments().get(0);
        View flash = tools.getView().findViewById(R.id.flash);

        // A close event while another class's ad is showing must leave the name unchanged.
        AdActivity.adShowingClassName = RecordActivity.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        assertEquals(RecordActivity.class.getName(), AdActivity.adShowingClassName);

        AdActivity.adShowingClassName = Tab2Frament.class.getName();
        flash.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity() != null);
        AdActivity.adShowingClassName = Tab2Frament.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        // The matching name is cleared to null, and the home tab's button text is 测试 afterwards.
        assertNull(AdActivity.adShowingClassName);
        assertEquals("测试", ((android.widget.TextView) home.getView().findViewById(R.id.startBtn)).getText().toString());
    }
}
