/*
 * Robolectric tests of how the launcher turns the config server's reply into AdConfig values. Each
 * test queues replies on AppTest's MockWebServer and starts LauncherActivity. It then waits, with
 * real time passing for the off-thread request, until the launcher finishes and has started
 * MainActivity. Last it checks the request bodies and the ad fields. The expectations assume the
 * build's channel is huawei, so the huawei map entry is the one read.
 */
package internet.test.wangsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import internet.test.wangsu.activty.LauncherActivity;
import internet.test.wangsu.ad.AdConfig;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

/** The ad-config rules of the launcher, by branch; the build's channel is huawei. */
public class LauncherRulesTest extends AppTest {

    /**
     * config(200, 0, 1, null) gives {"code":200,"closeAd":0,"vacation":1}; obj appears only when
     * given.
     */
    private static String config(int code, int closeAd, int vacation, String obj) {
        return "{\"code\":" + code + ",\"closeAd\":" + closeAd + ",\"vacation\":" + vacation
                + (obj == null ? "" : ",\"obj\":" + obj) + "}";
    }

    /** Runs the launcher on the given replies (null: a failure) until it moves on; returns the keys it sent. */
    private String launch(String... replies) throws Exception {
        for (String reply : replies) {
            // null is queued as an HTTP 500.
            server().enqueue(reply == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(reply));
        }
        // The server and its request count persist across launches in one test, so only requests
        // after this count belong to this launch.
        int before = server().getRequestCount();
        LauncherActivity launcher = start(LauncherActivity.class);
        waitFor(launcher::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        StringBuilder keys = new StringBuilder();
        for (int i = before; i < server().getRequestCount(); i++) {
            // takeRequest returns requests in arrival order; each body ends with ';', for example
            // "key=YOUR_SPLASH_CODE_ID;".
            keys.append(server().takeRequest().getBody().readUtf8()).append(';');
        }
        return keys.toString();
    }

    @Test
    public void fixedKeyStoresTheCodeIdsThenShowsTheSplashAd() throws Exception {
        // With splash id "1" the launcher sends the package name as its key, not the splash id.
        AdConfig.setSplashCodeId("1");
        server().enqueue(new MockResponse().setBody(config(200, 0, 1,
                "{\"status\":\"1\",\"appName\":\"s1\",\"huawei\":\"i1\",\"vivo\":\"r1\",\"xiaomi\":\"f1\",\"oppo\":\"b1\"}")));
        LauncherActivity launcher = start(LauncherActivity.class);
        // The splash ad shows first, and the launcher stays open until it ends.
        waitFor(() -> ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount() > 0);
        assertEquals(List.of("开屏广告"), texts(launcher.findViewById(R.id.splash_container)));
        assertFalse(launcher.isFinishing());
        waitFor(launcher::isFinishing);

        assertEquals("key=internet.test.wangsu", server().takeRequest().getBody().readUtf8());
        // The appName, huawei, vivo, xiaomi and oppo entries become the splash, interstitial,
        // reward, full-screen and banner ids.
        assertEquals("s1", AdConfig.getSplashCodeId());
        assertEquals("i1", AdConfig.getInterstitialCodeId());
        assertEquals("r1", AdConfig.getRewardCodeId());
        assertEquals("f1", AdConfig.getFullScreenCodeId());
        assertEquals("b1", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.disabled);
        // vacation 1 with status 1 gives style 1 and cycles of 4 and 3 here.
        assertEquals(1, AdConfig.adStyle);
        assertEquals(4, AdConfig.fullScreenCycle);
        assertEquals(3, AdConfig.interstitialCycle);
    }

    @Test
    public void splashKeyAppliesTheStyleCyclesAndNumericOverrides() throws Exception {
        // Sent with the splash-id key, the non-numeric meizu still leaves a full-screen cycle of
        // 3, and baidu's 7 becomes the interstitial cycle.
        assertEquals("key=YOUR_SPLASH_CODE_ID;", launch(config(200, 0, 1, "{\"status\":\"1\",\"meizu\":\"oops\",\"baidu\":\"7\"}")));
        assertEquals(1, AdConfig.adStyle);
        assertEquals(3, AdConfig.fullScreenCycle);
        assertEquals(7, AdConfig.interstitialCycle);

        // vacation 2 with meizu 5 gives a full-screen cycle of 5 and an interstitial cycle of 1.
        launch(config(200, 0, 2, "{\"status\":\"1\",\"meizu\":\"5\"}"));
        assertEquals(5, AdConfig.fullScreenCycle);
        assertEquals(1, AdConfig.interstitialCycle);
    }

    @Test
    public void statusZeroForcesStyleZeroAndTheChannelEntryTurnsAdsOff() throws Exception {
        // status 0 forces style 0 and cycles of 10 and 8, and huawei 1.3 turns ads off.
        launch(config(200, 0, 2, "{\"status\":\"0\",\"huawei\":\"1.3\"}"));
        assertTrue(AdConfig.disabled);
        assertEquals(0, AdConfig.adStyle);
        assertEquals(10, AdConfig.fullScreenCycle);
        assertEquals(8, AdConfig.interstitialCycle);
    }

    @Test
    public void closeAdDecidesOnThisChannelUnlessItIsMinusOne() throws Exception {
        // closeAd 1 or 0 decides directly. Only -1 defers to the huawei entry, where 1.3 turns ads
        // off and 1.0 leaves them on.
        launch(config(200, 1, 0, "{\"status\":\"1\",\"huawei\":\"1.0\"}"));
        assertTrue(AdConfig.disabled);
        launch(config(200, 0, 0, "{\"status\":\"1\",\"huawei\":\"1.3\"}"));
        assertFalse(AdConfig.disabled);
        launch(config(200, -1, 0, "{\"status\":\"1\",\"huawei\":\"1.3\"}"));
        assertTrue(AdConfig.disabled);
        launch(config(200, -1, 0, "{\"status\":\"1\",\"huawei\":\"1.0\"}"));
        assertFalse(AdConfig.disabled);
    }

    @Test
    public void otherCodesOrNoMapKeepOnlyTheCloseFlag() throws Exception {
        // A code other than 200 applies only closeAd; style and cycle keep the reset values 0 and
        // 8.
        launch(config(500, 1, 2, "{\"status\":\"0\"}"));
        assertTrue(AdConfig.disabled);
        assertEquals(0, AdConfig.adStyle);
        assertEquals(8, AdConfig.fullScreenCycle);
        // With no obj map, closeAd 0 enables ads and the interstitial cycle stays at the reset 6.
        launch(config(200, 0, 2, null));
        assertFalse(AdConfig.disabled);
        assertEquals(6, AdConfig.interstitialCycle);
    }

    @Test
    public void failedRequestsAreTriedThreeTimesThenTheAppGoesOn() throws Exception {
        // Three failures make three identical requests, after which the app still moves on with
        // ads enabled.
        assertEquals("key=YOUR_SPLASH_CODE_ID;key=YOUR_SPLASH_CODE_ID;key=YOUR_SPLASH_CODE_ID;", launch(null, null, null));
        assertFalse(AdConfig.disabled);
    }

    @Test
    public void aFailedRequestIsAnsweredFromTheLastGoodResponse() throws Exception {
        launch(config(200, 0, 2, "{\"status\":\"1\"}"));
        AdConfig.fullScreenCycle = 99;
        // The failed request is answered from the stored good reply, so the cycle goes from 99
        // back to 1.
        assertEquals("key=YOUR_SPLASH_CODE_ID;", launch((String) null));
        assertEquals(1, AdConfig.fullScreenCycle);
    }

    @Test
    public void noInterstitialIdTurnsAdsOff() throws Exception {
        AdConfig.setSplashCodeId("1");
        // Without a huawei entry there is no interstitial id, and ads are turned off.
        launch(config(200, 0, 1, "{\"status\":\"1\",\"appName\":\"s1\"}"));
        assertTrue(AdConfig.disabled);
    }
}
