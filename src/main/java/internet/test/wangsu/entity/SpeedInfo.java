/*
 * Serializable holder for two speed readings, average and current, kept as plain doubles with
 * getters and setters and no unit or range checks.
 */
package internet.test.wangsu.entity;

import java.io.Serializable;

public final class SpeedInfo implements Serializable {
    private double aveSpeed;

    private double nowSpeed;

    public final double getAveSpeed() {
        return this.aveSpeed;
    }

    public final double getNowSpeed() {
        return this.nowSpeed;
    }

    public final void setAveSpeed(double aveSpeed) {
        this.aveSpeed = aveSpeed;
    }

    public final void setNowSpeed(double nowSpeed) {
        this.nowSpeed = nowSpeed;
    }
}
