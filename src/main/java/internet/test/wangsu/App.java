package internet.test.wangsu;

import android.app.Application;
import android.content.Context;

import internet.test.wangsu.audio.HttpInitializer;

import org.litepal.LitePal;

/**
 * The application: keeps its context for the ad classes, sets up the HTTP client and the records
 * store.
 */
public class App extends Application {
    /**
     * Null until onCreate runs; it is set before the initializers below, so App.getContext()
     * already works for anything they call.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        HttpInitializer.init(this);
        LitePal.initialize(this);
    }
}
