package com.welrarex.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.welrarex.global.LSApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Video helpers.
 */
public class MediaUtils {

    public interface OnLoadVideoImageListener {
        void onLoadImage(File file);
    }

    /**
     * Grabs the first frame of the video at videoPath on a worker thread, writes it as a JPEG into
     * the app cache ("video_thumb/<video name>.jpg") and hands that file to the listener on the
     * main thread. If the frame cannot be read or written the listener gets null.
     */
    public static void getImageForVideo(final String videoPath, final OnLoadVideoImageListener listener) {
        final File dir = new File(LSApplication.getInstance().getCacheDir(), "video_thumb");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File thumb = saveFrame(videoPath, dir);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadImage(thumb);
                    }
                });
            }
        }, "video-thumb").start();
    }

    static File saveFrame(String videoPath, File dir) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            dir.mkdirs();
            File thumb = new File(dir, new File(videoPath).getName() + ".jpg");
            try (OutputStream out = new FileOutputStream(thumb)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
            return thumb;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
