/*
 * Drives the shipping-address screens end to end against a fresh stub server. The list screen
 * starts empty, its add button starts the add screen, the form is filled, the three wheels of the
 * area popup are turned through pick, and saving is checked through the toast, the add screen
 * finishing and the texts of the list. The second test stops at the mobile check, which must
 * refuse the number before any request goes out.
 */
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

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

    /**
     * After the item is set, a down and an up event at the same instant and at the origin are fed
     * to the wheel, so its touch handling runs as it would after a real tap; settling follows
     * before the next wheel is turned.
     */
    static void pick(View root, int wheelId, int index) {
        WheelView w = root.findViewById(wheelId);
        w.setCurrentItem(index);
        long t = SystemClock.uptimeMillis();
        w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        Screens.settle();
    }

    /** Job: shipping addresses - add one through the area wheel; it becomes the default. */
    @Test
    public void addAddressThroughTheAreaWheel() {
        Screens.freshServer();
        AppRun.signIn(AppRun.CUSTOMER);
        Activity list = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ShippingAddressListActivity.class));
        Screens.settle();
        // The empty-list image must show first, so the address added below is the only one on the
        // list, which is why it is expected to be the default.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_addr_null).getVisibility());
        list.findViewById(R.id.fv_add_address).performClick();
        Activity add = AppRun.launch(AppRun.nextStarted(list));
        ((EditText) add.findViewById(R.id.activity_shipping_edt_name)).setText("李四");
        ((EditText) add.findViewById(R.id.activity_shipping_edt_tel)).setText("13900000002");
        ((EditText) add.findViewById(R.id.activity_shipping_edt_address)).setText("滨盛路 8 号");
        add.findViewById(R.id.activity_shipping_rel_city).performClick();
        Screens.settle();
        // The area picker is a popup window rather than a dialog, so it is fetched through the
        // application's shadow as the latest popup shown.
        PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = pop.getContentView();
        // Indexes 2, 1 and 2 on the province, city and area wheels must give the text asserted
        // after confirming.
        pick(root, R.id.id_wheel_provinces, 2);
        pick(root, R.id.id_wheel_cities, 1);
        pick(root, R.id.id_wheel_areas, 2);
        root.findViewById(R.id.tv_sure).performClick();
        assertEquals("浙江省-杭州市-滨江区", ((android.widget.TextView) add.findViewById(R.id.activity_shipping_tv_city_)).getText().toString());
        add.findViewById(R.id.head_right).performClick();
        Screens.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        Screens.settle();
        // Texts are read from the list activity's window after the add screen finishes, so the new
        // row and its default label must already be on the list.
        List<String> texts = AppRun.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("浙江省 杭州市 滨江区 滨盛路 8 号") && texts.contains("默认地址"));
        AppRun.show(list, null, "addr-list");
    }

    /** A malformed mobile number is refused before anything is sent. */
    @Test
    public void malformedMobileIsRefused() {
        Screens.freshServer();
        AppRun.signIn(AppRun.CUSTOMER);
        Activity list = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ShippingAddressListActivity.class));
        Screens.settle();
        list.findViewById(R.id.fv_add_address).performClick();
        Activity add = AppRun.launch(AppRun.nextStarted(list));
        ((EditText) add.findViewById(R.id.activity_shipping_edt_name)).setText("李四");
        ((EditText) add.findViewById(R.id.activity_shipping_edt_tel)).setText("12345678901");
        // No settle runs between the tap and the check, so the refusal toast must come from the
        // click itself, before anything is sent.
        add.findViewById(R.id.head_right).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
    }
}
