/*
 * Shows a compass heading from the accelerometer and the magnetometer. The latest reading of each
 * is kept in its own array. Once both have arrived, every event turns them into a rotation matrix
 * and an azimuth. The azimuth is written as a direction name plus degrees, and the dial is rotated
 * by it the opposite way. Listening starts in onResume and stops in onPause.
 */
package internet.test.wangsu.activty;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import internet.test.wangsu.R;
import internet.test.wangsu.ad.AdActivity;

/**
 * Compass: the heading from the accelerometer and the magnetic field, shown in degrees with its
 * direction and by turning the dial.
 */
public class CompassActivity extends AdActivity implements SensorEventListener {
    /**
     * Eight names clockwise from north, one for each 45-degree sector.
     */
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private SensorManager sensorManager;
    private ImageView compass;
    private TextView heading;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Both flags must be true before any heading is computed, so nothing shows until each sensor
     * has reported once.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("指南针");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        compass = findViewById(R.id.compass);
        heading = findViewById(R.id.heading);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        showBannerAd(findViewById(R.id.bannerView));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume; the single unregisterListener in onPause removes both
        // registrations.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Only the first three values, the x, y and z axes, are kept.
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the two readings give no usable matrix, and then
        // the display is left as it was.
        if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = SensorManager.getOrientation(rotation, new float[3]);
            // The azimuth comes in radians from -π to π. Adding 360 before % 360 maps it to
            // 0..359, so -90° becomes 270.
            int degrees = ((int) Math.round(Math.toDegrees(orientation[0])) + 360) % 360;
            // (degrees*2+45)/90 picks the nearest 45° sector. 22 gives (44+45)/90 = 0, 北. 23 gives
            // 91/90 = 1, 东北. 270 gives 585/90 = 6, 西. 359 gives 763/90 = 8, and % 8 wraps it back
            // to 0, 北.
            heading.setText(DIRECTIONS[(degrees * 2 + 45) / 90 % 8] + " " + degrees + "°");
            // Turning the dial by minus the heading keeps its north mark pointing at magnetic
            // north as the phone turns.
            compass.setRotation(-degrees);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
