/*
 * Sets up the RxHttp library when the application starts. It uses an OkHttp client that keeps
 * cookies in a file under the external cache directory and has 10-second connect, read and write
 * timeouts. It also turns on debug logging and a global response cache.
 */
package internet.test.wangsu.audio;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {

    private static OkHttpClient client = new OkHttpClient.Builder().build();

    public static void init(Application application) {
        //文件方式的Cookie保持
        File file = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder().cookieJar(new CookieStore(file))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true, true);
        //全局配置缓存
        File cacheFolder = new File(application.getExternalCacheDir(), "RxHttpCache");
        // The cache is capped at 100000 bytes; requests go to the network and read the cache only
        // when the request fails.
        RxHttpPlugins.setCache(cacheFolder, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The "time" parameter is left out of cache keys, so requests that differ only in it share
        // one cached entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
