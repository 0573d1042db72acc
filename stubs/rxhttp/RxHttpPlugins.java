// Replacement for RxHttp's global settings (not served by any registry): setCache(dir, maxBytes,
// mode) sets the response cache, setExcludeCacheKeys(names...) names the request fields left out
// of cache keys. Each cached response is a file in dir named by the hash of its key; the oldest go
// past maxBytes.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static long maxBytes;
    private static CacheMode mode;
    private static final Set<String> excluded = new HashSet<>();

    private RxHttpPlugins() {
    }

    public static void setCache(File dir, long max, CacheMode cacheMode) {
        cacheDir = dir;
        maxBytes = max;
        mode = cacheMode;
    }

    public static void setExcludeCacheKeys(String... names) {
        excluded.addAll(Arrays.asList(names));
    }

    public static boolean isExcluded(String name) {
        return excluded.contains(name);
    }

    /** The last good response kept for key, or null. */
    public static synchronized String read(String key) {
        File file = file(key);
        try {
            return file != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void write(String key, String body) {
        File file = file(key);
        if (file == null || (!cacheDir.isDirectory() && !cacheDir.mkdirs())) {
            return;
        }
        try {
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        File[] files = cacheDir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; total > maxBytes && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static File file(String key) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) {
            return null;
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, hash)));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
