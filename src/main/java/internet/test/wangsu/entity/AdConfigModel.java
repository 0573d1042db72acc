/*
 * Holds a configuration response from the server: a result code, a message, two integer flags and
 * a map of string settings.
 */
package internet.test.wangsu.entity;

import java.util.Map;

public class AdConfigModel {
    /**
     * Possible values of code; nothing in this class compares code with them.
     */
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    private int code;
    private int vacation;
    private int closeAd;
    private String msg;
    /**
     * Settings map; null until setObj is called or a parser fills it.
     */
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }
}
