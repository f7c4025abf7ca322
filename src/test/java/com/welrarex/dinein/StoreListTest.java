package com.welrarex.dinein;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.fragment.store.StoreHomeFragment;
import com.welrarex.mall.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreListTest {

    @Test
    public void stores() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        BDLocation here = new BDLocation();
        here.setLatitude(30.25);
        here.setLongitude(120.14);
        LocationClient.setLocationForTests(here);
        com.welrarex.utils.BdLocationUtil.getInstance();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StoreHomeFragment tab = new StoreHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        Screens.settle();
        AppRun.show(host, null, "stores");
        System.out.println(AppRun.server().calls);
        androidx.recyclerview.widget.RecyclerView rv = host.findViewById(R.id.fragment_store_recycler);
        rv.getChildAt(1).performClick();
        Screens.settle();
        System.out.println("next " + org.robolectric.Shadows.shadowOf(host).getNextStartedActivity());
    }
}
