package com.welrarex.mall;

import androidx.appcompat.app.AppCompatActivity;

import com.welrarex.AppRun;
import com.welrarex.fragment.homeshop.HomeShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallHomeTest {

    @Test
    public void shopTab() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeShopFragment()).commitNow();
        try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { }
        AppRun.show(host, ShadowDialog.getLatestDialog(), "mall-home");
        ShadowDialog.getLatestDialog().findViewById(com.welrarex.R.id.iv_close).performClick();
        try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { }
        AppRun.show(host, null, "mall-home2");
    }
}
