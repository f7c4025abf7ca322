/* Stand-in for BigImageViewPager's DownloadPictureUtil (cc.shinichi.library, not served by Maven Central): fetches a
 * picture through Glide and saves a copy under the app's Pictures folder, then tells the user. */
package cc.shinichi.library.tool.image;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadPictureUtil {
    /** Sub-folder of Pictures used by downloads; ImagePreview.setFolderName changes it. */
    public static volatile String folderName = "Download";

    public static void downloadPicture(final Context context, final String url) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File saved = null;
            try {
                File cached = Glide.with(app).downloadOnly().load(url).submit().get();
                saved = copyToPictures(app, cached, url);
            } catch (Exception ignored) {
                // reported below
            }
            final File result = saved;
            main.post(() -> {
                if (result != null) {
                    MediaScannerConnection.scanFile(app, new String[]{result.getAbsolutePath()}, null, null);
                    Toast.makeText(app, "已保存至" + result.getParent(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(app, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
        }, "picture-download").start();
    }

    private static File copyToPictures(Context context, File source, String url) throws Exception {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File dir = new File(base, folderName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) name = name.substring(0, q);
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty()) name = "image";
        if (!name.contains(".")) name = name + ".jpg";
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
        }
        return out;
    }
}
