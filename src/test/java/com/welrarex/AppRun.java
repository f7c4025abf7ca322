package com.welrarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrarex.global.LSApplication;
import com.welrarex.model.community.User;
import com.welrarex.single.UserInfoApi;
import com.welrarex.stubserver.SignInEndpoints;
import com.welrarex.stubserver.StubServer;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the backend stand-in: waits, reads screens, saves screenshots. */
public final class AppRun {

    public static StubServer server() {
        return StubServer.start();
    }

    public static final String STAFF = "13800000001";
    public static final String CUSTOMER = "13900000002";

    /** Signs the seed user with this mobile in, as a finished login leaves the app (token, user, IM). */
    public static User signIn(String mobile) {
        User user = GsonUtils.fromJson(SignInEndpoints.sessionFor(server(), mobile), User.class);
        SaveInforUtils.savaToken(user.getToken());
        LSApplication.getInstance().token = user.getToken();
        UserManager.getInstance().saveUser(user);
        if (user.isStaff()) {
            new UserInfoApi().loginEasy(user).subscribe();
        }
        return user;
    }

    /**
     * As in the app's process on a phone with Android 7 or later: its storage is mounted, a file:// uri handed to
     * another app throws, java.io.tmpdir is the app's cache folder, and FileProvider reads its folders again (it
     * keeps them per process, and the test runs share one).
     */
    public static void filesAsOnAPhone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        System.setProperty("java.io.tmpdir", RuntimeEnvironment.getApplication().getCacheDir().getPath());
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The next activity that the given one started, waiting for it (system requests without a component skipped). */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadowOf(from).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** WeChat is installed on the phone: the package the app looks for, and the SDK stand-in's switch. */
    public static void installWeChat(Activity on) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(on.getPackageManager()).installPackage(weChat);
        WXAPIFactory.setWXAppInstalled(true);
    }

    /** Answers the activity's last permission request as the user would: all granted, or all denied. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Visible texts of a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first text view in the tree that shows exactly this text, or null. */
    public static TextView withText(View root, String text) {
        return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view in the tree (depth first) that matches, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T first(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /** Prints the screen (activity, texts, an open dialog) and saves target/screenshots/name.png. */
    public static void show(Activity activity, Dialog dialog, String name) {
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Texts: " + texts(activity.getWindow().getDecorView()));
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        save(activity.getWindow().getDecorView(), name);
        if (root != activity.getWindow().getDecorView()) {
            save(root, name + "-dialog");
        }
    }

    private static void save(View view, String name) {
        int w = view.getWidth() > 0 ? view.getWidth() : 480;
        int h = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("Screenshot: target/screenshots/" + name + ".png");
    }

    /**
     * Touches the view as a finger would: down and up at the centre of its shown part, through the window's root.
     * Fails when the view is 0 px, off the window, or when another clickable view on top of it takes the touch.
     */
    public static void touch(View view) {
        Rect shown = new Rect();
        View root = view.getRootView();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(shown)
                || !shown.intersect(0, 0, root.getWidth(), root.getHeight())) {
            throw new AssertionError(describe(view) + " can't be touched: 0 px or off the screen");
        }
        View top = topClickableAt(root, shown.centerX(), shown.centerY());
        if (top != view) {
            throw new AssertionError(describe(view) + " is covered by " + (top == null ? "nothing clickable" : describe(top)));
        }
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0);
        MotionEvent up = MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View topClickableAt(View view, int x, int y) {
        Rect area = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(area) || !area.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = topClickableAt(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    /** Fails on any shown control or text of the screen that is 0 px, or off the screen outside a scrolling list. */
    public static void assertUsable(View root) {
        List<String> faults = new ArrayList<>();
        checkUsable(root, root, faults);
        if (!faults.isEmpty()) {
            throw new AssertionError("not usable on this screen: " + faults);
        }
    }

    private static void checkUsable(View view, View root, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean content = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        Rect shown = new Rect();
        if (content && (view.getWidth() == 0 || view.getHeight() == 0)) {
            faults.add(describe(view) + " is 0 px");
        } else if (content && !inScrollingList(view) && (!view.getGlobalVisibleRect(shown)
                || shown.right > root.getWidth() || shown.bottom > root.getHeight())) {
            faults.add(describe(view) + " is off the screen");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkUsable(((ViewGroup) view).getChildAt(i), root, faults);
            }
        }
    }

    private static boolean inScrollingList(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof android.widget.ScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof android.widget.HorizontalScrollView || p instanceof android.widget.AdapterView
                    || p instanceof androidx.recyclerview.widget.RecyclerView || p instanceof androidx.viewpager.widget.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    /** The text of the QR code an image view shows. */
    public static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                hints).getText();
    }

    private AppRun() {
    }
}
