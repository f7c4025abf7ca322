package com.welrarex.mall;

import android.app.Activity;
import android.content.Intent;

import com.welrarex.AppRun;
import com.welrarex.activity.shop.coupon.CouponPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponsTest {
    static void idle() { try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { } }

    @Test
    public void coupons() {
        Screens.freshServer();
        AppRun.signIn(AppRun.CUSTOMER);
        Activity a = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), CouponPageActivity.class));
        idle();
        AppRun.show(a, null, "coupons");
        ((CouponPageActivity) a).getCouponsViewpager().setCurrentItem(2);
        idle();
        AppRun.show(a, null, "coupons-used");
    }
}
