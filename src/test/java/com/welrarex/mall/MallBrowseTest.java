/*
 * Robolectric tests that drive the staff mall and the member mall screens against the stub server.
 * Each test clears stored shop and store data through Screens.freshServer, signs in as a role,
 * launches the screen, and waits with Screens.settle until no new request has arrived for a while
 * and the main looper is idle. It then checks the rendered texts. The second test edits the
 * is_staff flag on every seeded goods row and puts it back in a finally block.
 */
package com.welrarex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welrarex.AppRun;
import com.welrarex.R;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.activity.shop.mall.StaffMallClassificationActivity;
import com.welrarex.activity.shop.seventeenbuy.SeventeenBuyActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job: browse the mall by category, the staff mall and the member mall, and open a goods. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallBrowseTest {

    @Test
    public void staffAndMemberMalls() {
        Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        Activity staff = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), StaffMallClassificationActivity.class));
        Screens.settle();
        List<String> texts = AppRun.texts(staff.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("——茶饮——") && texts.contains("员工价: ¥198.00"));
        AppRun.show(staff, null, "mall-staff");

        // The test taps row index 1 of the right-hand list and expects it to open goods 101, which
        // is passed under goodsId in the "bundle" extra.
        RecyclerView rows = staff.findViewById(R.id.rlv_right);
        rows.getChildAt(1).findViewById(R.id.rl_root).performClick();
        Intent goods = AppRun.nextStarted(staff);
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getBundleExtra("bundle").getString("goodsId"));

        // Switching to the customer role before the member mall is launched, so the prices checked
        // next are member prices rather than the staff price asserted above.
        AppRun.signIn(AppRun.CUSTOMER);
        Activity member = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SeventeenBuyActivity.class));
        Screens.settle();
        texts = AppRun.texts(member.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("今日上新") && texts.contains("会员价: ¥35.00"));
        AppRun.show(member, null, "mall-member");
    }

    /** No goods are on the staff sheet: the staff mall still shows its banner, and no error. */
    @Test
    public void staffMallWithoutStaffGoodsStillShowsItsBanner() {
        StubServer s = Screens.freshServer();
        AppRun.signIn(AppRun.STAFF);
        // Setting is_staff to 0 on each seeded goods row leaves the staff sheet empty. The launch
        // below then loads that emptied sheet.
        s.seed("shop_goods").forEach(g -> g.addProperty("is_staff", 0));
        try {
            Activity staff = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), StaffMallClassificationActivity.class));
            Screens.settle();
            // No toast at all means the empty sheet raised no error message.
            assertNull(ShadowToast.getLatestToast());
            ViewPager banner = AppRun.first(staff.findViewById(R.id.banner), v -> v instanceof ViewPager);
            // At least one page in the banner's ViewPager shows that the banner still loaded
            // without any staff goods.
            assertTrue(banner.getAdapter().getCount() > 0);
        } finally {
            // Puts is_staff back to 1 on every seeded row even when an assertion above fails.
            s.seed("shop_goods").forEach(g -> g.addProperty("is_staff", 1));
        }
    }
}
