// Replacement for RxHttp's form request (not served by any registry): b(type) sends the request
// off the main thread and parses the JSON body into type with Gson; failures go to onError, or,
// in the cache mode set on l.e_2, are answered from the last good response to the same request.
package l.f.i;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import l.e_2;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class r extends p {

    r(String url) {
        super(url);
    }

    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(body(), type)).subscribeOn(Schedulers.io());
    }

    private String body() throws IOException {
        String cacheKey = cacheKey();
        try {
            String body = fetch();
            e_2.write(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = e_2.read(cacheKey);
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

    /** The url and the fields, less those named in e_2.j(...). */
    private String cacheKey() {
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!e_2.isExcluded(field.getKey())) {
                key.append('&').append(field.getKey()).append('=').append(field.getValue());
            }
        }
        return key.toString();
    }
}
