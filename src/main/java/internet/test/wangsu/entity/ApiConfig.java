/*
 * Holds the server base URL and the relative paths for account, configuration and VIP requests.
 */
package internet.test.wangsu.entity;

public class ApiConfig {
    //注册
    public static final String register = "api/doRegister";
    //登录
    public static final String login = "api/dologin";
    public static final String modifyPw = "api/updatePsw";
    public static final String delAccount = "api/delAccount";
    //用于一个配置
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";
    public static final String modifyVip = "api/updateVip";
    /**
     * Read from the system property wangsu.baseUrl with a fallback; it ends in "/" while the paths
     * above have no leading slash. It is not final, so it can be reassigned.
     */
    public static String baseUrl = System.getProperty("wangsu.baseUrl", "http://203.0.113.10/m/");
}
