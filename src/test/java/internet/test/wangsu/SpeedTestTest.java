/*
 * Tests the speed test on the first tab (HomeFrament) against AppTest's local mock server. Before
 * each test, ads are switched off and MainActivity is started, and fragment 0 is kept as home.
 * useDownload queues a zero-filled body sent at a fixed rate and points the "wangsu.speedTestUrl"
 * system property at it. Some checks reach private HomeFrament fields by reflection: info to read
 * downloaded bytes, and handler with running to feed readings straight to the screen and read back
 * the needle's rotation.
 */
package internet.test.wangsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import internet.test.wangsu.ad.AdConfig;
import internet.test.wangsu.entity.Info;
import internet.test.wangsu.entity.SpeedInfo;
import internet.test.wangsu.fragment.HomeFrament;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import okio.Buffer;

import org.junit.Before;
import org.junit.Test;

/** The speed test of the first tab, downloading from a local server. */
public class SpeedTestTest extends AppTest {
    private HomeFrament home;

    @Before
    public void openTheSpeedTest() {
        AdConfig.disabled = true;
        // The cast assumes fragment 0 of MainActivity is a HomeFrament.
        home = (HomeFrament) start(MainActivity.class).getSupportFragmentManager().getFragments().get(0);
    }

    private TextView text(int id) {
        return home.getView().findViewById(id);
    }

    /**
     * throttleBody sends bytesPerSecond bytes, then pauses one second, and repeats until the body
     * is done.
     */
    private void useDownload(int bytes, long bytesPerSecond) throws Exception {
        server().enqueue(new MockResponse().setBody(new Buffer().write(new byte[bytes]))
                .throttleBody(bytesPerSecond, 1, TimeUnit.SECONDS));
        // The property is set before the button is clicked, since the download starts from the
        // click.
        System.setProperty("wangsu.speedTestUrl", server().url("/download").toString());
    }

    @Test
    public void downloadShowsReadingsEachSecondThenResetsTheButton() throws Exception {
        // 600 KiB at 256 KiB per second lasts about 2.3 s, long enough for nonzero once-a-second
        // readings but short enough to finish inside the final wait.
        useDownload(600 * 1024, 256 * 1024);
        text(R.id.startBtn).performClick();
        idle(0);
        assertEquals("停止", text(R.id.startBtn).getText().toString());
        // The test waits for the first nonzero reading, then checks the format: two decimals and a
        // unit for speed, and whole milliseconds for delay.
        waitFor(() -> !text(R.id.downSpeed).getText().toString().equals("0.00MB/s"));
        assertTrue(text(R.id.downSpeed).getText().toString().matches("\\d+\\.\\d\\dMB/s"));
        assertTrue(text(R.id.upSpeed).getText().toString().matches("\\d+\\.\\d\\dMB/s"));
        assertTrue(text(R.id.delaytime).getText().toString().matches("\\d+ms"));
        // Once the body is fully read, the button text returns to its idle value.
        waitFor(() -> text(R.id.startBtn).getText().toString().equals("测试"));
    }

    @Test
    public void stopEndsTheSamplingAndTheDownload() throws Exception {
        // 1200 KiB at 256 KiB per second would take about 4.7 s, so the stop click comes well
        // before the download ends.
        useDownload(1200 * 1024, 256 * 1024);
        text(R.id.startBtn).performClick();
        idle(0);
        text(R.id.startBtn).performClick();
        idle(0);
        assertEquals("测试", text(R.id.startBtn).getText().toString());
        // After stopping, the test waits one second, records the byte count, then waits 1.5 s
        // more. An unchanged count shows the download really stopped, not just the display.
        Thread.sleep(1000);
        int downloaded = downloaded();
        Thread.sleep(1500);
        idle(0);
        assertEquals("0.00MB/s", text(R.id.downSpeed).getText().toString());
        assertEquals(downloaded, downloaded());
    }

    /**
     * Reads hadfinishByte from the private info field of the home fragment.
     */
    private int downloaded() throws Exception {
        Field info = HomeFrament.class.getDeclaredField("info");
        info.setAccessible(true);
        return ((Info) info.get(home)).hadfinishByte;
    }

    @Test
    public void failedConnectionZeroesTheReadingsAndShowsTheTip() throws Exception {
        // A loopback port that the test expects to refuse connections, so the download fails
        // straight away.
        System.setProperty("wangsu.speedTestUrl", "http://127.0.0.1:1/download");
        text(R.id.startBtn).performClick();
        waitFor(() -> latestDialogTexts().contains("网络连接失败，请重试！"));
        assertEquals("测试", text(R.id.startBtn).getText().toString());
        // After a failure all four readings are reset to zero: download, upload, average and
        // delay.
        assertEquals(List.of("0.00MB/s", "0.00MB/s", "0.00", "0.00ms"), List.of(text(R.id.downSpeed).getText().toString(),
                text(R.id.upSpeed).getText().toString(), text(R.id.averageSpeed).getText().toString(),
                text(R.id.delaytime).getText().toString()));
    }

    /** Sends one reading through the screen's handler; returns the angle the needle turns to. */
    private float reading(double bytesPerSecond) throws Exception {
        // The average is set to half the current speed, so 512 KiB/s shows "0.50MB/s" with average
        // "0.25".
        SpeedInfo info = new SpeedInfo();
        info.setNowSpeed(bytesPerSecond);
        info.setAveSpeed(bytesPerSecond / 2);
        Field handler = HomeFrament.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(home)).handleMessage(Message.obtain(null, 0x123, info));
        RotateAnimation rotation = (RotateAnimation) ((ImageView) home.getView().findViewById(R.id.index)).getAnimation();
        // The animation needs initialize before getTransformation; starting at time 0 and sampling
        // at its duration gives the final angle.
        rotation.initialize(10, 10, 10, 10);
        Transformation end = new Transformation();
        rotation.setStartTime(0);
        rotation.getTransformation(rotation.getDuration(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // The matrix holds cos at m[0] and sin at m[3], so atan2 gives the angle in degrees.
        // Adding 360 and taking the remainder puts it in 0 to 359, e.g. 180 becomes 540 % 360 =
        // 180.
        return Math.round(Math.toDegrees(Math.atan2(m[3], m[0])) + 360) % 360;
    }

    @Test
    public void readingsAreFormattedAndTheNeedleFollowsTheSpeedBands() throws Exception {
        // Sets the private running flag as a test run would, without starting any download.
        Field running = HomeFrament.class.getDeclaredField("running");
        running.setAccessible(true);
        running.set(home, true);
        assertEquals(60, reading(512 * 1024), 0);
        assertEquals("0.50MB/s", text(R.id.downSpeed).getText().toString());
        // The upload reading shown is a tenth of the download: 0.50 becomes 0.05.
        assertEquals("0.05MB/s", text(R.id.upSpeed).getText().toString());
        assertEquals("0.25", text(R.id.averageSpeed).getText().toString());
        // Observed bands: 256 KiB/s turns the needle 30°, 768 KiB/s 75°, 1 MiB/s 90°, then 15°
        // more per extra MiB up to 4 MiB/s; 6 MiB/s gives 156° and 20000 KiB/s gives 180°.
        assertEquals(30, reading(256 * 1024), 0);
        assertEquals(75, reading(768 * 1024), 0);
        assertEquals(90, reading(1024 * 1024), 0);
        assertEquals(105, reading(2048 * 1024), 0);
        assertEquals(120, reading(3072 * 1024), 0);
        assertEquals(135, reading(4096 * 1024), 0);
        assertEquals(156, reading(6144 * 1024), 0);
        assertEquals(180, reading(20000 * 1024), 0);
    }
}
