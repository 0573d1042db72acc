// Replacement for RxHttp's form request (not served by any registry): add(name, value) adds a
// field; asClass(type) sends the request off the main thread and parses the JSON body into type
// with Gson; failures go to onError, or, in the cache mode set on RxHttpPlugins, are answered from
// the last good response to the same request.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.RxHttpPlugins;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String url) {
        super(url);
    }

    public RxHttpFormParam add(String name, String value) {
        fields.put(name, value);
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(body(), type)).subscribeOn(Schedulers.io());
    }

    private String body() throws IOException {
        String cacheKey = cacheKey();
        try {
            String body = fetch();
            RxHttpPlugins.write(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.read(cacheKey);
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }

    private String fetch() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.add(field.getKey(), String.valueOf(field.getValue()));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        if (logging) {
            Log.d("RxHttp", "--> POST " + url + " " + fields);
        }
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            if (logging) {
                Log.d("RxHttp", "<-- " + response.code() + " " + url + " " + body);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return body;
        }
    }

    /** The url and the fields, less those named in RxHttpPlugins.setExcludeCacheKeys(...). */
    private String cacheKey() {
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!RxHttpPlugins.isExcluded(field.getKey())) {
                key.append('&').append(field.getKey()).append('=').append(field.getValue());
            }
        }
        return key.toString();
    }
}
