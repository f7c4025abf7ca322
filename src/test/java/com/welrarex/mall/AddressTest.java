package com.welrarex.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.address.ShippingAddressListActivity;
import com.welrarex.view.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressTest {

    static void idle() { try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { } }

    static void pick(View root, int wheelId, int index) {
        WheelView w = root.findViewById(wheelId);
        w.setCurrentItem(index);
        long t = SystemClock.uptimeMillis();
        w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    @Test
    public void address() {
        Screens.freshServer();
        AppRun.signIn(AppRun.CUSTOMER);
        Activity list = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ShippingAddressListActivity.class));
        idle();
        AppRun.show(list, null, "addr-empty");
        list.findViewById(R.id.fv_add_address).performClick();
        Activity add = AppRun.launch(AppRun.nextStarted(list));
        ((EditText) add.findViewById(R.id.activity_shipping_edt_name)).setText("李四");
        ((EditText) add.findViewById(R.id.activity_shipping_edt_tel)).setText("13900000002");
        ((EditText) add.findViewById(R.id.activity_shipping_edt_address)).setText("滨盛路 8 号");
        add.findViewById(R.id.activity_shipping_rel_city).performClick();
        idle();
        PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = pop.getContentView();
        pick(root, R.id.id_wheel_provinces, 2);
        pick(root, R.id.id_wheel_cities, 1);
        pick(root, R.id.id_wheel_areas, 2);
        root.findViewById(R.id.tv_sure).performClick();
        AppRun.show(add, null, "addr-add");
        add.findViewById(R.id.head_right).performClick();
        idle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " finishing " + add.isFinishing());
        idle();
        AppRun.show(list, null, "addr-list");
    }
}
