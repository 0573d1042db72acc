package internet.test.wangsu.audio;

import android.content.Context;

import internet.test.wangsu.App;

import java.io.File;
import java.io.IOException;

/**
 * Recording files in the app's own folders.
 */
public class AudioFiles {

    /**
     * A new, empty file of that name in the app's files folder, else its cache folder; null when
     * neither can hold it.
     */
    public static File createFile(String name) {
        Context context = App.getContext();
        // The files folder is tried first, the cache folder only when it fails.
        for (File dir : new File[]{context.getFilesDir(), context.getCacheDir()}) {
            File file = new File(dir, name);
            try {
                // An old file of that name is deleted first, so the caller only gets a new, empty
                // one; an IOException moves on to the next folder.
                if ((dir.isDirectory() || dir.mkdirs()) && (!file.exists() || file.delete()) && file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
