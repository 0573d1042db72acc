/*
 * Tests the first-run path of StartActivity: the agreement prompt, whether agreement is stored,
 * and the way on through LauncherActivity to MainActivity. The launcher's request goes to
 * AppTest's mock server, whose recorded request body is checked.
 */
package internet.test.wangsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import internet.test.wangsu.activty.LauncherActivity;
import internet.test.wangsu.activty.StartActivity;
import internet.test.wangsu.fragment.HomeFrament;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTest {

    @Test
    public void firstRunAgreesAndGoesThroughTheLauncherToTheSpeedTest() throws Exception {
        // The launcher's config request receives a reply with code 404; the test then expects the
        // launcher to finish and the main screen to follow.
        server().enqueue(new MockResponse().setBody("{\"code\":404,\"msg\":\"no config\"}"));
        StartActivity start = start(StartActivity.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(start.isFinishing());

        Activity launcher = startNext(start);
        assertTrue(launcher instanceof LauncherActivity);
        // takeRequest returns the first request the server recorded, and its form body must match
        // exactly.
        assertEquals("key=YOUR_SPLASH_CODE_ID", server().takeRequest().getBody().readUtf8());
        waitFor(launcher::isFinishing);
        MainActivity main = (MainActivity) startNext(launcher);
        HomeFrament home = (HomeFrament) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void laterRunsGoStraightToTheLauncher() throws Exception {
        start(StartActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Clearing the recorded dialogs lets the next assertNull see only dialogs opened by the
        // second launch.
        ShadowAlertDialog.reset();

        // The agreement given on the first launch carries over, so the second launch shows no
        // prompt and goes straight to the launcher.
        StartActivity again = start(StartActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(again.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingClosesTheApp() {
        StartActivity start = start(StartActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Mode 0 is MODE_PRIVATE; after refusing, "agreed" must not be stored as true.
        assertFalse(start.getSharedPreferences("launch", 0).getBoolean("agreed", false));
    }
}
