/*
 * Mutable request record that PhotoLoader passes to its tasks, filled through chained setters that
 * each return this instance.
 */
package com.welrarex.utils.file;

import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

public class TaskInfo {
    String mUri;
    int mReqSize;
    /**
     * True for loadImmediately requests, which carry no view.
     */
    boolean mOnlyLoad;
    View mView;
    PhotoLoader.LoadListener mListener;
    /**
     * Per-URI lock from PhotoLoader's getLockForUri, shared by tasks for the same URI.
     */
    ReentrantLock mLock;

    public static TaskInfo builder() {
        return new TaskInfo();
    }

    public TaskInfo() {
    }

    public TaskInfo setUri(String uri) {
        mUri = uri;
        return this;
    }

    public TaskInfo setReqSize(int reqSize) {
        mReqSize = reqSize;
        return this;
    }

    public TaskInfo setIsOnlyLoad(boolean onlyLoad) {
        mOnlyLoad = onlyLoad;
        return this;
    }

    public TaskInfo setBindView(View view) {
        mView = view;
        return this;
    }

    public TaskInfo setLisetner(PhotoLoader.LoadListener listener) {
        mListener = listener;
        return this;
    }

    public TaskInfo setLock(ReentrantLock lock) {
        mLock = lock;
        return this;
    }
}
