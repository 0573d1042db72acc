// Replacement for RxHttp's request class (not served by any registry): postForm(path) starts a
// form request to ApiConfig.baseUrl + path, init(client) sets the OkHttpClient used and
// setDebug(debug, segmentPrint) turns request logging on.
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import internet.test.wangsu.entity.ApiConfig;

import okhttp3.OkHttpClient;

public class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    static boolean logging;

    final String url;
    final Map<String, String> fields = new LinkedHashMap<>();

    RxHttp(String url) {
        this.url = url;
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(ApiConfig.baseUrl + path);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        // segmentPrint is ignored; RxHttp splits long log output.
        logging = debug;
    }
}
