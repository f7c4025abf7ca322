package com.welrarex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.fragment.homeshop.HomeShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job: the mall home tab (banners, categories for the user's identity, first-order coupon, home figures). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallHomeTest {

    @Test
    public void staffSeesStaffSheetAndTakesFirstOrderCoupon() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeShopFragment()).commitNow();
        Screens.settle();

        List<String> texts = AppRun.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("——食品饮料——") && texts.contains("每日坚果礼盒") && texts.contains("积分 300"));
        Dialog firstOrder = ShadowDialog.getLatestDialog();
        assertTrue(firstOrder.isShowing());
        assertEquals("10", ((android.widget.TextView) firstOrder.findViewById(R.id.tv_value)).getText().toString());
        AppRun.show(home, firstOrder, "mall-home");

        firstOrder.findViewById(R.id.iv_close).performClick();
        Screens.settle();
        texts = AppRun.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("满￥50可用"));
        AppRun.show(home, null, "mall-home-coupon");
    }
}
