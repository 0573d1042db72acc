/*
 * Robolectric tests of the decibel meter, with MediaRecorder replaced by the Microphone shadow;
 * its getMaxAmplitude returns whatever the test stored. Setup turns ads off, starts the smoothed
 * level at 40 and pauses Choreographer frames, so sampling advances only when idle moves the
 * looper clock. Each readings call sets an amplitude, advances 100 ms and returns the current,
 * minimum and maximum texts.
 */
package internet.test.wangsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.provider.Settings;
import android.widget.TextView;

import internet.test.wangsu.activty.DbTestActivity;
import internet.test.wangsu.ad.AdConfig;
import internet.test.wangsu.audio.AmplitudeSmoother;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** The decibel meter; the microphone is a shadow whose amplitude the test sets. */
@Config(shadows = DecibelMeterTest.Microphone.class)
public class DecibelMeterTest extends AppTest {

    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static, so every recorder instance reports the same value; it is set before the clock
         * moves.
         */
        static int amplitude;

        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }
    }

    private ActivityController<DbTestActivity> controller;
    private DbTestActivity meter;

    @Before
    public void openTheMeter() throws Exception {
        AdConfig.disabled = true;
        // A fixed starting level makes the first readings predictable: 40 plus the first step.
        setStatic(AmplitudeSmoother.class, "currentLevel", 40f);
        // Frames wait for the clock, so the needle's animation does not run the sampling on by itself.
        ShadowChoreographer.setPaused(true);
        // The controller is kept so a test can drive the rest of the lifecycle itself.
        controller = build(DbTestActivity.class, new Intent());
        meter = controller.setup().get();
    }

    private List<String> readings(int amplitude) {
        Microphone.amplitude = amplitude;
        // 100 ms of looper time, enough for one visible change in the traces below.
        idle(100);
        return List.of(text(R.id.nowVoice), text(R.id.minVoice), text(R.id.maxVoice));
    }

    private String text(int id) {
        return ((TextView) meter.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsAndShowsTheSmoothedLevelWithItsMinimumAndMaximum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        meter.findViewById(R.id.startBtn).performClick();
        assertEquals("停止检测", text(R.id.startBtn));
        // Starting creates temp.amr in the files folder, the first place AudioFiles.createFile
        // tries.
        assertTrue(meter.getFilesDir().toPath().resolve("temp.amr").toFile().exists());

        // The level moves toward the microphone step by step. Amplitude 1000 lifts it from 40 to
        // 44 and then 47. 10 drops it to 41, which becomes the new minimum. 0 changes none of the
        // three.
        assertEquals(List.of("44", "44", "44"), readings(1000));
        assertEquals(List.of("47", "44", "47"), readings(1000));
        assertEquals(List.of("41", "41", "47"), readings(10));
        assertEquals(List.of("41", "41", "47"), readings(0));

        idle(0);
        meter.findViewById(R.id.startBtn).performClick();
        assertEquals("开始检测", text(R.id.startBtn));
        // After stopping, a loud amplitude no longer changes any reading.
        assertEquals(List.of("41", "41", "47"), readings(1000));
    }

    @Test
    public void leavingWhileRecordingStopsTheSampling() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        meter.findViewById(R.id.startBtn).performClick();
        assertEquals(List.of("44", "44", "44"), readings(1000));
        // Once the screen is left and destroyed, sampling must not go on, so the texts stay at 44.
        meter.onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(List.of("44", "44", "44"), readings(1000));
    }

    @Test
    public void refusedPermissionsAreNamedAndTheSettingsOpen() {
        // With nothing granted, the tap asks for both permissions.
        meter.findViewById(R.id.startBtn).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest asked = shadowOf(meter).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
        // Both are denied: the toast must name them, app details settings must open and the button
        // must stay on 开始检测.
        meter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(0);
        assertEquals("权限被拒绝：RECORD_AUDIO、WRITE_EXTERNAL_STORAGE", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(meter).getNextStartedActivity().getAction());
        assertEquals("开始检测", text(R.id.startBtn));
    }
}
