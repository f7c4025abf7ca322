package com.welrarex.dinein;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.choice.PlaceOrederActivity;
import com.welrarex.mall.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceOrderTest {

    static final String KUNG_PAO = "[{\"goodsId\":\"D101\",\"amount\":\"50\",\"goodsName\":\"宫保鸡丁\",\"goodesType\":\"singleMeal\",\"orgPrice\":\"32.00\","
            + "\"goodesUnit\":\"份\",\"memberPrice\":\"28.00\",\"isSellOut\":\"N\",\"boxPrice\":\"1.00\",\"goodsTypeId\":\"S01-1\",\"userCount\":2,"
            + "\"userPrice\":64.0,\"userVipPrice\":56.0,\"btnColor\":\"#00954D\",\"goodsAttrType\":\"1\"}]";

    @Test
    public void place() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Dining.keepMemberCard();
        Activity a = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), PlaceOrederActivity.class)
                .putExtra("json", KUNG_PAO).putExtra("diningNumber", "2").putExtra("eatMode", "0").putExtra("storeId", "S01")
                .putExtra("storeName", "禾丰小馆 西湖店").putExtra("brandName", "禾丰小馆").putExtra("salesCategory", "1").putExtra("isAddDishOrder", "N"));
        Screens.settle();
        AppRun.show(a, null, "place");
        a.findViewById(R.id.btn_integral_switch).performClick();
        a.findViewById(R.id.btn_integral_switch2).performClick();
        AppRun.show(a, null, "place-2");
        a.findViewById(R.id.tv_submit).performClick();
        Intent scan = AppRun.nextStarted(a);
        System.out.println("scan " + scan);
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "HF-S01-A01"));
        Screens.settle();
        Dialog pay = ShadowDialog.getLatestDialog();
        AppRun.show(a, pay, "place-pay");
        pay.findViewById(R.id.layout_weixin).performClick();
        Screens.settle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.tuichu_payment).performClick();
        Screens.settle();
        Intent detail = AppRun.nextStarted(a);
        System.out.println("detail " + detail.getExtras());
        Activity d = Screens.launch(detail);
        Screens.settle();
        AppRun.show(d, null, "meal-detail");
    }
}
