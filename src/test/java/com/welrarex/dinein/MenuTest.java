package com.welrarex.dinein;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.mall.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    @Test
    public void menu() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Dining.keepMemberCard();
        Activity a = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class)
                .putExtra("storeId", "S01").putExtra("isAddDishOrder", "N").putExtra("storeName", "禾丰小馆 西湖店"));
        Screens.settle();
        AppRun.show(a, null, "menu");
        ListView list = a.findViewById(R.id.itemListView);
        list.getChildAt(0).findViewById(R.id.tvAdd).performClick();
        Screens.settle();
        AppRun.show(a, null, "menu-1");
        a.findViewById(R.id.tvSubmit).performClick();
        Screens.settle();
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("pop " + AppRun.texts(pop.getContentView()));
        pop.getContentView().findViewById(R.id.btn_within).performClick();
        System.out.println("next " + AppRun.nextStarted(a).getExtras());
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
