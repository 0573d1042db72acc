// Replacement for RxHttp's request class (not served by any registry), under the names the app
// calls: n(path) starts a form request to ApiConfig.baseUrl + path, d(name, value) adds a field,
// m(client) sets the OkHttpClient used and p(debug, segmentPrint) turns request logging on.
package l.f.i;

import java.util.LinkedHashMap;
import java.util.Map;

import internet.test.wangsu.entity.ApiConfig;

import okhttp3.OkHttpClient;

public class p {
    static OkHttpClient client = new OkHttpClient();
    static boolean logging;

    final String url;
    final Map<String, String> fields = new LinkedHashMap<>();

    p(String url) {
        this.url = url;
    }

    public static p n(String path) {
        return new r(ApiConfig.baseUrl + path);
    }

    public p d(String name, String value) {
        fields.put(name, value);
        return this;
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debug, boolean segmentPrint) {
        logging = debug;
    }
}
