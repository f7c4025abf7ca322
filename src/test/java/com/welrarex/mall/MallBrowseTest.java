package com.welrarex.mall;

import android.app.Activity;
import android.content.Intent;

import com.welrarex.AppRun;
import com.welrarex.activity.shop.mall.StaffMallClassificationActivity;
import com.welrarex.activity.shop.seventeenbuy.SeventeenBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallBrowseTest {

    @Test
    public void browse() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        Activity staff = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), StaffMallClassificationActivity.class));
        try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { }
        AppRun.show(staff, null, "mall-staff");
        AppRun.signIn(AppRun.CUSTOMER);
        Activity member = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SeventeenBuyActivity.class));
        try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { }
        AppRun.show(member, null, "mall-member");
    }
}
