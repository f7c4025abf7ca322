package com.welrarex.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.HomeMainActivity;
import com.welrarex.fragment.home.mine.MineFragment;
import com.welrarex.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Steps the "me" area tests share: the home with its "me" tab open, rows laid out. */
final class MineRun {

    /** The home screen of the signed-in user, on its "me" tab with the account summary shown. */
    static HomeMainActivity homeOnMineTab() {
        HomeMainActivity home = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
        ((RadioGroup) home.findViewById(R.id.home_main_tabs)).check(R.id.home_tab_mine);
        AppRun.idleUntil(() -> text(mineTab(home), R.id.name).length() > 0);
        return home;
    }

    /** The "me" tab's views (the home tab beside it uses some of the same ids). */
    static View mineTab(HomeMainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shows(Activity activity, String text) {
        return AppRun.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Lets debounced clicks and posted work run. */
    static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list laid out on a phone-sized screen, so its rows exist. */
    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** A user who has just registered (nickname 匿名, no avatar), known to the stand-in. */
    static String newUser(StubServer s, int uid, String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "匿名");
        user.addProperty("headimg", "");
        user.addProperty("sex", 0);
        user.addProperty("staff", false);
        user.addProperty("userIdentity", "3");
        user.addProperty("userType", 1);
        s.stored("users").add(user);
        return mobile;
    }

    static JsonObject record(List<JsonObject> records, String field, String value) {
        for (JsonObject record : records) {
            if (record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    private MineRun() {
    }
}
