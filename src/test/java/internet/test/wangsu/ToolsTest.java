/*
 * Tests the tools tab and the screens it leads to: flashlight, compass, ruler and unit converter.
 * Each test starts a screen through AppTest and drives Robolectric shadows of the camera manager,
 * the sensor manager and dialogs to feed input and read results. The ruler test draws into a
 * bitmap in native graphics mode and checks pixel darkness against the display's real centimetre
 * spacing. convert picks a unit from the picker dialog when one is given, types the input and
 * presses start.
 */
package internet.test.wangsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import internet.test.wangsu.activty.CompassActivity;
import internet.test.wangsu.activty.DanWeiActivity;
import internet.test.wangsu.activty.DbTestActivity;
import internet.test.wangsu.activty.ShouDianTongActivity;
import internet.test.wangsu.activty.TestRulerActivity;
import internet.test.wangsu.ad.AdConfig;
import internet.test.wangsu.view.ScaleView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The tools tab and its screens: flashlight, compass, ruler and unit converter. */
public class ToolsTest extends AppTest {

    @Before
    public void adsOff() {
        AdConfig.disabled = true;
    }

    @Test
    public void toolsTabOpensEachTool() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_tools).performClick();
        assertTrue(main.getSupportFragmentManager().getFragments().get(1).isVisible());
        // Entries and expected screens are paired by index.
        int[] entries = {R.id.flash, R.id.dbtest, R.id.compass};
        Class<?>[] screens = {ShouDianTongActivity.class, DbTestActivity.class, CompassActivity.class};
        for (int i = 0; i < entries.length; i++) {
            idle(0);
            main.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the launch caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void flashlightSwitchTurnsTheTorchOnAndOff() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        ShouDianTongActivity flashlight = start(ShouDianTongActivity.class);
        View switchView = flashlight.findViewById(R.id.common);
        // With no camera registered, two taps must leave the screen running.
        switchView.performClick();
        switchView.performClick();
        assertFalse(flashlight.isFinishing());

        // Registers camera "0" so the torch can actually be switched.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        switchView.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Fill-after keeps the switch's animation at its end position once it finishes.
        assertTrue(switchView.getAnimation().getFillAfter());
        switchView.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void compassShowsTheHeadingFromTheSensors() {
        // Only create runs first, so the sensors exist before start and resume register the
        // listeners.
        ActivityController<CompassActivity> controller = build(CompassActivity.class, new Intent());
        CompassActivity compass = controller.create().get();
        SensorManager sensors = (SensorManager) compass.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetic);
        controller.start().resume();
        assertTrue(texts(compass.findViewById(R.id.topbar)).contains("指南针"));
        assertTrue(shadowOf(sensors).hasListener(compass, magnetic));

        // Gravity along +z means the device lies flat. A field along +y points the top at north,
        // giving 0°. A field along -x puts north to the left, so the top faces east at 90° and the
        // dial rotates to -90°.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[]{0, 20, -40}).build());
        assertEquals("北 0°", ((TextView) compass.findViewById(R.id.heading)).getText().toString());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[]{-20, 0, -40}).build());
        assertEquals("东 90°", ((TextView) compass.findViewById(R.id.heading)).getText().toString());
        assertEquals(-90, compass.findViewById(R.id.compass).getRotation(), 0.5);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rulerMarksCentimetresAtTheDisplaysRealSpacing() {
        ScaleView ruler = start(TestRulerActivity.class).findViewById(R.id.sv);
        Bitmap bitmap = Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        ruler.layout(0, 0, 100, 400);
        ruler.draw(new Canvas(bitmap));
        // Pixels per centimetre come from the vertical dpi, e.g. 160 dpi gives about 63 px.
        float centimetre = ruler.getResources().getDisplayMetrics().ydpi / 2.54f;
        // The sampled column is half a centimetre in from the left edge; the test expects only the
        // centimetre ticks to reach it.
        int column = (int) (centimetre / 10 * 5);
        for (int y = 0; y < 400; y++) {
            // Dark means a red channel below 128 on the white background.
            boolean dark = Color.red(bitmap.getPixel(column, y)) < 128;
            // Distance in rows to the nearest whole-centimetre position; rows more than 2 px away
            // must stay white.
            float distance = Math.abs(y - Math.round(y / centimetre) * centimetre);
            if (distance > 2) {
                assertFalse("row " + y, dark);
            }
        }
        // Each whole-centimetre tick inside the 400 rows must be dark at its rounded row or the
        // row above, which allows for rounding.
        for (int mark = 1; mark * centimetre < 399; mark++) {
            int y = Math.round(mark * centimetre);
            assertTrue("mark " + mark, Color.red(bitmap.getPixel(column, y)) < 128 || Color.red(bitmap.getPixel(column, y - 1)) < 128);
        }
    }

    /**
     * When unit is null the current unit is kept and only the input changes.
     */
    private void convert(DanWeiActivity converter, String unit, String input) {
        if (unit != null) {
            converter.findViewById(R.id.tv_danwei).performClick();
            View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), unit);
            item.performClick();
            idle(0);
        }
        ((EditText) converter.findViewById(R.id.input)).setText(input);
        converter.findViewById(R.id.start).performClick();
        idle(0);
    }

    @Test
    public void unitConverterFillsEachUnitTable() {
        DanWeiActivity converter = start(DanWeiActivity.class);
        View results = converter.findViewById(R.id.ll_content);
        // Empty input and the decimal "1.5" are both rejected with the same prompt, and the
        // results stay hidden.
        convert(converter, null, "");
        assertTrue(latestDialogTexts().contains("请输入数字"));
        assertEquals(View.GONE, results.getVisibility());

        convert(converter, null, "1.5");
        assertTrue(latestDialogTexts().contains("请输入数字"));
        assertEquals(View.GONE, results.getVisibility());

        // Results come as pairs of value and unit label, eight pairs per table; e.g. 3 hectares
        // gives 300 ares and 30000 square metres.
        convert(converter, "公顷", "3");
        assertEquals(List.of("3", "公顷(ha)", "300", "公亩(are)", "30000", "平方米(㎡)", "3000000", "平方分米(dm²)",
                "0.45", "顷", "45", "亩", "450", "分", "270000", "平方尺"), texts(results));
        convert(converter, "千克", "2");
        assertEquals(List.of("2000", "克(g)", "2000000", "毫克(mg)", "2000000000", "微克(μg)", "10000", "克拉(ct)",
                "4", "斤", "40", "两", "400", "钱", "4000", "分"), texts(results));
        convert(converter, "千米", "2");
        assertEquals(List.of("2000", "米(m)", "20000", "分米(dm)", "200000", "厘米(cm)", "2000000", "毫米(mm)",
                "4", "里", "600", "丈", "6000", "尺", "60000", "寸"), texts(results));
    }
}
