/*
 * Builds two fixed reference tables as lists of two-text rows: broadband plans with download
 * rates, and decibel ranges with a note on how each level feels.
 */
package internet.test.wangsu.entity;

import java.util.ArrayList;
import java.util.List;

public class DataModel {
    /**
     * The constructor never sets type, so it stays 0.
     */
    public int type;
    public String title1;
    public String title2;

    public DataModel(String title1, String title2) {
        this.title1 = title1;
        this.title2 = title2;
    }

    /**
     * Each call builds a new list, so changes made by a caller do not affect later calls.
     */
    public static List<DataModel> getInter() {
        List<DataModel> models = new ArrayList<>();
        // For 8M, the upper bound 1.00MB/s is 8 megabits divided by 8 bits per byte.
        models.add(new DataModel("8M宽带", "0.89-1.00MB/s"));
        models.add(new DataModel("12M宽带", "1.34-1.50MB/s"));
        models.add(new DataModel("20M宽带", "2.25-2.50MB/s"));
        models.add(new DataModel("30M宽带", "3.37-3.75MB/s"));
        models.add(new DataModel("50M宽带", "5.31-6.25MB/s"));
        models.add(new DataModel("100M宽带", "11.25-12.75MB/s"));
        models.add(new DataModel("200M宽带", "20.00-22.22MB/s"));
        models.add(new DataModel("500M宽带", "50.00-62.50MB/s"));
        return models;
    }

    /**
     * Ranges are display text only, ordered from quietest to loudest; nothing here parses them
     * into numbers.
     */
    public static List<DataModel> getVoice() {
        List<DataModel> models = new ArrayList<>();
        models.add(new DataModel("0-20Db", "寂静无声，几乎感觉不到"));
        models.add(new DataModel("20-40Db", "安安静静，轻声交谈"));
        models.add(new DataModel("40-60Db", "正常环境，普通室内谈话"));
        models.add(new DataModel("60-70Db", "声音嘈杂，大声说话"));
        models.add(new DataModel("70-90Db", "噪音污染，损伤神经系统"));
        models.add(new DataModel("90Db以上", "损伤听力系统，赶快离开"));
        return models;
    }
}
