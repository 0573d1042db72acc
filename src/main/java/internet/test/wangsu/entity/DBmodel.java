/*
 * One saved noise-measurement session, persisted through LitePal because it extends
 * LitePalSupport. It stores start and end times and the maximum, minimum and average levels, all
 * as strings.
 */
package internet.test.wangsu.entity;

import org.litepal.crud.LitePalSupport;

public class DBmodel extends LitePalSupport {
    private int id;
    private String startTime;
    private String endTime;
    /**
     * Levels are text, so numeric sorting or comparison needs parsing first; NoiseRecordAdapter
     * shows them with " db" appended.
     */
    private String maxVoice;
    private String minVoice;
    private String averageVoice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMaxVoice() {
        return maxVoice;
    }

    public void setMaxVoice(String maxVoice) {
        this.maxVoice = maxVoice;
    }

    public String getMinVoice() {
        return minVoice;
    }

    public void setMinVoice(String minVoice) {
        this.minVoice = minVoice;
    }

    public String getAverageVoice() {
        return averageVoice;
    }

    public void setAverageVoice(String averageVoice) {
        this.averageVoice = averageVoice;
    }
}
