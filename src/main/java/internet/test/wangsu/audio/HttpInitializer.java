package internet.test.wangsu.audio;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.f.i.p;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    private static OkHttpClient client = new OkHttpClient.Builder().build();

    public static void init(Application application) {
        //文件方式的Cookie保持
        File file = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder().cookieJar(new l.f.e.a(file))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        p.m(okHttpClient);
        p.p(true, true);
        //全局配置缓存
        File cacheFolder = new File(application.getExternalCacheDir(), "RxHttpCache");
        l.e_2.h(cacheFolder, 100000L, l.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        l.e_2.j("time");
    }
}
