package com.welrarex.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsInfoTest {

    @Test
    public void goodsInfo() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        Bundle b = new Bundle();
        b.putString("goodsId", "101");
        Activity a = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("bundle", b));
        try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { }
        AppRun.show(a, null, "goods-info");
        a.findViewById(R.id.btn_add_shopping_card).performClick();
        try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { }
        AppRun.show(a, ShadowDialog.getLatestDialog(), "goods-info-spec");
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView rv = d.findViewById(R.id.rlv_goods_attr);
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.view.View c = rv.getChildAt(i).findViewById(R.id.btn_content);
            if (c != null && "500g".equals(((android.widget.TextView) c).getText().toString())) c.performClick();
        }
        AppRun.show(a, d, "goods-info-spec2");
        d.findViewById(R.id.btn_share).performClick();
        try { AppRun.idleUntil(() -> false); } catch (AssertionError e) { }
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        AppRun.show(a, null, "goods-info-2");
        a.findViewById(R.id.btn_bug_now).performClick();
        System.out.println("next " + AppRun.nextStarted(a));
    }
}
