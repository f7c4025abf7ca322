/* Stand-in for BigImageViewPager's ImageLoader (cc.shinichi.library, not served by Maven Central): finds a picture in
 * Glide's disk cache without fetching it. */
package cc.shinichi.library.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ImageLoader {
    private static final ExecutorService LOOKUP = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "image-cache-lookup");
        t.setDaemon(true);
        return t;
    });

    /** The cached file of this URL, or null when Glide has not stored it (nothing is downloaded). */
    public static File getGlideCacheFile(final Context context, final String url) {
        if (context == null || url == null || url.isEmpty()) {
            return null;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return lookUp(app, url);
        }
        // Glide waits for results off the main thread only.
        try {
            Future<File> f = LOOKUP.submit(() -> lookUp(app, url));
            return f.get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    private static File lookUp(Context context, String url) {
        try {
            File f = Glide.with(context).downloadOnly().load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit().get(3, TimeUnit.SECONDS);
            return f != null && f.exists() ? f : null;
        } catch (Exception e) {
            return null;
        }
    }

}
