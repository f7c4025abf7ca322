/*
 * Delivers the loaded bitmap for one TaskInfo and, for bound views, caches it.
 */
package com.welrarex.utils.file;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 本地图片绘制 task
 */
public class PhotoRenderTask implements Runnable {
    private final PhotoLoader mThumbLoader;
    private final Bitmap mBitmap;
    private final TaskInfo mTaskInfo;

    public PhotoRenderTask(final Bitmap bitmap, final TaskInfo info, PhotoLoader tumbLoader) {
        mBitmap = bitmap;
        mTaskInfo = info;
        mThumbLoader = tumbLoader;
    }

    @Override
    public void run() {
        // Only-load requests go straight to the listener, with no view check and no caching.
        if (mTaskInfo.mOnlyLoad) {
            if (mTaskInfo.mListener != null) {
                mTaskInfo.mListener.onLoadSuccess(mTaskInfo.mUri, mBitmap);
            }
            return;
        }

        // Compares by reference, so it draws only if the view's recorded URI is the very String
        // this task was given.
        if (mTaskInfo.mUri == mThumbLoader.getUriForView(mTaskInfo.mView)) {
            if (mTaskInfo.mListener != null) {
                mTaskInfo.mListener.onLoadSuccess(mTaskInfo.mUri, mBitmap);
            } else if (mTaskInfo.mView instanceof ImageView) {
                ((ImageView) mTaskInfo.mView).setImageBitmap(mBitmap);
            }

            // Clearing the binding means later renders for this view fail the check until bind
            // runs again.
            mThumbLoader.cancelUriForView(mTaskInfo.mView);

            mThumbLoader.putMemCache(mTaskInfo.mUri, mBitmap);
        }
    }
}
