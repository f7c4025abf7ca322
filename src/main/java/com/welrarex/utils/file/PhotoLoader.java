/*
 * Loads bitmaps for URIs on a fixed three-thread pool and delivers them to views or listeners,
 * keeping a weakly keyed memory cache. bind records the last URI each view asked for and serves a
 * cached bitmap at once. Otherwise it clears an ImageView and submits a PhotoLoaderTask carrying a
 * TaskInfo with a per-URI lock. PhotoRenderTask later compares the recorded URI with its own
 * before drawing, so a view that was rebound ignores stale results. pause and resume share the
 * isPaused flag with tasks through isPaused().
 */
package com.welrarex.utils.file;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 本地文件加载器
 */
public class PhotoLoader {

    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String FILE_SCHEME = "file";

    /**
     * Passed to Thread.setPriority for each worker; 4 is one step below Thread.NORM_PRIORITY.
     */
    private static final int DEFAULT_THREAD_PRIORITY = 4;
    private static final int DEFAULT_THREAD_POOL_SIZE = 3;

    private static PhotoLoader mInstance;

    private ExecutorService mLoadExecutor;

    /**
     * Handed to tasks via isPaused(); resume notifies any threads waiting on this object's
     * monitor.
     */
    private final AtomicBoolean isPaused = new AtomicBoolean(false);

    //{hashcode -> uri}
    private Map<Integer, String> mBindingViews;

    /**
     * Entries can vanish once the URI key string is no longer strongly reachable, after which a
     * later request gets a fresh lock.
     */
    private Map<String, ReentrantLock> mUriLocks;

    /**
     * Bitmaps are held strongly as values, but an entry can disappear once its URI key string is
     * otherwise unreachable.
     */
    private WeakHashMap<String, Bitmap> mMemCache;

    private PhotoLoader() {
        mLoadExecutor = createExecutor();
        mBindingViews = new ConcurrentHashMap<>();
        mUriLocks = new WeakHashMap<>();
        mMemCache = new WeakHashMap<>();
    }

    public static PhotoLoader getIntance() {
        if (mInstance == null) {
            mInstance = new PhotoLoader();
        }
        return mInstance;
    }


    public void bind(String uri, View bindingView) {
        bind(uri, bindingView, null, 0);
    }

    public void bind(String uri, View bindingView, int requestSize) {
        bind(uri, bindingView, null, requestSize);
    }

    public void bind(String uri, View bindingView, LoadListener listener) {
        bind(uri, bindingView, listener, 0);
    }

    /**
     * An empty uri or null view does nothing. A cached, unrecycled bitmap is delivered
     * synchronously to the listener if one is given, or else set on an ImageView; other views
     * without a listener get nothing.
     */
    public void bind(String uri, View bindingView, LoadListener listener, int requestSize) {
        if (TextUtils.isEmpty(uri) || bindingView == null) {
            return;
        }

        initExecutorIfNeed();

        // Recorded before the cache check so that a task still running for an older URI on this
        // view sees a mismatch and does not draw.
        updateUriForView(bindingView, uri);

        Bitmap cacheBitmap = getMemCache(uri);
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            if (listener != null) {
                listener.onLoadStart(uri);
            }

            if (bindingView instanceof ImageView) {
                ((ImageView) bindingView).setImageBitmap(null);
            }

            TaskInfo taskInfo = TaskInfo.builder().
                    setUri(uri).setReqSize(requestSize).
                    setBindView(bindingView).setLisetner(listener)
                    .setLock(getLockForUri(uri));
            // new Handler() binds to the calling thread's Looper and throws on a thread without
            // one, so bind must be called from a Looper thread.
            PhotoLoaderTask task = new PhotoLoaderTask(this, taskInfo, new Handler());
            mLoadExecutor.submit(task);
        } else {
            if (listener != null) {
                listener.onLoadSuccess(uri, cacheBitmap);
            } else if (bindingView instanceof ImageView) {
                ((ImageView) bindingView).setImageBitmap(cacheBitmap);
            }
        }
    }


    /**
     * Skips the cache lookup and any view binding; as an only-load request, its result goes
     * straight to the listener and is not cached.
     */
    public void loadImmediately(String uri, LoadListener listener, int requestSize) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        initExecutorIfNeed();

        TaskInfo taskInfo = TaskInfo.builder().setUri(uri).setLisetner(listener).
                setReqSize(requestSize).setLock(getLockForUri(uri)).setIsOnlyLoad(true);
        PhotoLoaderTask task = new PhotoLoaderTask(this, taskInfo, new Handler());
        mLoadExecutor.submit(task);
    }

    /**
     * 暂停加载
     */
    public void pause() {
        // Sets the flag without notifying anyone; tasks see the change the next time they read
        // isPaused().
        isPaused.set(true);
    }

    /**
     * 恢复加载
     */
    public void resume() {
        // Synchronizes on the same AtomicBoolean so that notifyAll is legal and wakes tasks
        // waiting on it.
        synchronized (isPaused) {
            isPaused.set(false);
            isPaused.notifyAll();
        }
    }

    /**
     * Queued tasks still run; the next bind or loadImmediately builds a new executor through
     * initExecutorIfNeed.
     */
    public void shutdown() {
        if (mLoadExecutor != null) {
            mLoadExecutor.shutdown();
        }
    }

    AtomicBoolean isPaused() {
        return isPaused;
    }

    void putMemCache(String uri, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        mMemCache.put(uri, bitmap);
    }

    Bitmap getMemCache(String uri) {
        return mMemCache.get(uri);
    }

    String getUriForView(View bindingView) {
        // Returns null for a missing entry and for an empty string alike.
        String uri = mBindingViews.get(bindingView.hashCode());
        if (!TextUtils.isEmpty(uri)) {
            return uri;
        }

        return null;
    }

    void cancelUriForView(View bindingView) {
        mBindingViews.remove(bindingView.hashCode());
    }

    /**
     * Returns the same lock for the same URI while its entry lives, so concurrent tasks for one
     * URI share one lock.
     */
    private ReentrantLock getLockForUri(String uri) {
        ReentrantLock lock = mUriLocks.get(uri);
        if (lock == null) {
            lock = new ReentrantLock();
            mUriLocks.put(uri, lock);
        }
        return lock;
    }

    private void updateUriForView(View view, String uri) {
        mBindingViews.put(view.hashCode(), uri);
    }

    private void initExecutorIfNeed() {
        if (mLoadExecutor == null || mLoadExecutor.isShutdown()) {
            mLoadExecutor = createExecutor();
        }
    }

    private ExecutorService createExecutor() {
        // The LIFO queue runs the newest submitted task next once all three threads are busy; with
        // core and max both set to 3, the pool never grows or shrinks.
        LIFOBlockingDeque<Runnable> taskQueue = new LIFOBlockingDeque<Runnable>();
        return new ThreadPoolExecutor(DEFAULT_THREAD_POOL_SIZE, DEFAULT_THREAD_POOL_SIZE,
                0, TimeUnit.MILLISECONDS, taskQueue, new DefaultThreadFactory(DEFAULT_THREAD_PRIORITY));
    }


    /**
     * Default thread factory
     */
    private static class DefaultThreadFactory implements ThreadFactory {

        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final int threadPriority;
        private final String namePrefix;

        DefaultThreadFactory(int threadPriority) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // poolNumber is static, so each factory takes the next number; the second executor
            // names its threads pool-2-thread-1, pool-2-thread-2 and so on.
            namePrefix = "pool-" + poolNumber.getAndIncrement() + "-thread-";
            this.threadPriority = threadPriority;
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 lets the VM choose; any daemon status inherited from the creating
            // thread is cleared below.
            Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (thread.isDaemon())
                thread.setDaemon(false);
            thread.setPriority(threadPriority);
            return thread;
        }
    }


    /**
     * onLoadSuccess is called from PhotoRenderTask, or directly in bind on a cache hit.
     */
    public interface LoadListener {
        void onLoadStart(String uri);

        void onLoadSuccess(String uri, Bitmap bitmap);

        void onLoadFailed(String uri);
    }

}
