package com.welrarex.utils.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;

/**
 * 本地图片加载 task: decodes one local image on the loader's pool and hands it to a
 * PhotoRenderTask on the binding thread.
 */
public class PhotoLoaderTask implements Runnable {
    private final PhotoLoader mLoader;
    private final TaskInfo mTaskInfo;
    private final Handler mHandler;

    public PhotoLoaderTask(PhotoLoader loader, TaskInfo info, Handler handler) {
        mLoader = loader;
        mTaskInfo = info;
        mHandler = handler;
    }

    @Override
    public void run() {
        // Waits while the loader is paused; resume() wakes it.
        synchronized (mLoader.isPaused()) {
            while (mLoader.isPaused().get()) {
                try {
                    mLoader.isPaused().wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        // A view bound to another uri since this task was queued no longer wants it.
        if (!mTaskInfo.mOnlyLoad && isViewReused()) {
            return;
        }

        // One decode per uri at a time; a task that waited finds the first one's result cached.
        mTaskInfo.mLock.lock();
        Bitmap bitmap;
        try {
            bitmap = mLoader.getMemCache(mTaskInfo.mUri);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = readFileBitmap(toFile(mTaskInfo.mUri), mTaskInfo.mReqSize);
            }
        } finally {
            mTaskInfo.mLock.unlock();
        }

        if (bitmap == null) {
            if (mTaskInfo.mListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTaskInfo.mListener.onLoadFailed(mTaskInfo.mUri);
                    }
                });
            }
            return;
        }
        mHandler.post(new PhotoRenderTask(bitmap, mTaskInfo, mLoader));
    }

    private boolean isViewReused() {
        return mTaskInfo.mUri != mLoader.getUriForView(mTaskInfo.mView);
    }

    /** "file:///a/b.jpg" and "/a/b.jpg" both name /a/b.jpg. */
    private static File toFile(String uri) {
        if (uri.startsWith(PhotoLoader.FILE_SCHEME + ":")) {
            return new File(Uri.parse(uri).getPath());
        }
        return new File(uri);
    }

    /**
     * Decodes the image file, sub-sampled by a power of two so that its shorter side stays at
     * least reqSize pixels (reqSize 0 or less decodes at full size). A missing or undecodable
     * file gives null.
     */
    public static Bitmap readFileBitmap(File file, int reqSize) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        if (reqSize > 0) {
            int shorter = Math.min(options.outWidth, options.outHeight);
            while (shorter / (sampleSize * 2) >= reqSize) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        } finally {
            IOHelper.closeQuietly(in);
        }
    }
}
