package com.welrarex.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welrarex.AppRun;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Test steps shared by the mall and dine-in tests. */
public final class Screens {

    /** The stand-in as a fresh back office has it: what earlier tests stored for the mall and the stores is dropped. */
    public static com.welrarex.stubserver.StubServer freshServer() {
        com.welrarex.stubserver.StubServer s = AppRun.server();
        s.store.keySet().removeIf(kind -> kind.startsWith("shop_") || kind.startsWith("store_"));
        return s;
    }

    /**
     * Lets the main looper run until the screen is quiet: no new request reached the stand-in for a while and the
     * looper has nothing left to do (answers come from other threads).
     */
    public static void settle() {
        long[] lastChange = {System.currentTimeMillis()};
        int[] calls = {AppRun.server().calls.size()};
        AppRun.idleUntil(() -> {
            int now = AppRun.server().calls.size();
            if (now != calls[0]) {
                calls[0] = now;
                lastChange[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - lastChange[0] > 400 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /**
     * Starts the activity the way a device does: its first frame is drawn before any answer to the requests it
     * sent while starting comes back (under Robolectric the frame waits for the clock, the answer does not).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        CountDownLatch firstFrame = new CountDownLatch(1);
        java.util.concurrent.Executor io = Executors.newCachedThreadPool();
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.from(command -> io.execute(() -> {
            try {
                firstFrame.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            command.run();
        })));
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            firstFrame.countDown();
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    private Screens() {
    }
}
