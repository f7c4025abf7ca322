/*
 * Robolectric tests of two GoodsUiSettingUtils rules. The first is which price a buyer pays for a
 * goods row, depending on the signed-in role, member status and the row's flags. The second is
 * which activity a banner tap starts. No screen is needed: the price test only signs in and builds
 * rows, and the banner test builds a bare Activity and reads started intents from its shadow.
 */
package com.welrarex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.welrarex.AppRun;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsInfoActivity;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.shop.GoodsUiSettingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The price a buyer pays for a cart row, and where a banner tap leads. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    /**
     * Fixes the shop price at 99.00 and the member price at 89.00, so each assertion shows by its
     * value alone which of the three prices was chosen. vipGoods and staffGoods are 0/1 flags.
     */
    static MallclassificationGoodsModel row(int vipGoods, int staffGoods, String staffPrice) {
        MallclassificationGoodsModel m = new MallclassificationGoodsModel();
        m.setShop_price("99.00");
        m.setMember_goods_price("89.00");
        m.setStaff_price(staffPrice);
        m.setIs_vip_goods(vipGoods);
        m.setIs_staff(staffGoods);
        return m;
    }

    @Test
    public void buyerPrice() {
        AppRun.server();
        AppRun.signIn(AppRun.STAFF);
        // Traced as staff: staff goods with a staff price give 69.00, while an empty staff price
        // or is_staff 0 falls back to the shop price 99.00.
        assertEquals("staff price for staff goods", "69.00", GoodsUiSettingUtils.getGoodsRealPrice(row(1, 1, "69.00")));
        assertEquals("no staff price: shop price", "99.00", GoodsUiSettingUtils.getGoodsRealPrice(row(0, 1, "")));
        assertEquals("not staff goods: shop price", "99.00", GoodsUiSettingUtils.getGoodsRealPrice(row(1, 0, "69.00")));
        // Once the user is marked a member, the same row gives 89.00, so the member price wins
        // over the staff price.
        UserManager.getInstance().setIsHyMember(true);
        assertEquals("a member pays the member price first", "89.00", GoodsUiSettingUtils.getGoodsRealPrice(row(1, 1, "69.00")));
        AppRun.signIn(AppRun.CUSTOMER);
        // As a customer, the same staff goods row gives the shop price 99.00.
        assertEquals("99.00", GoodsUiSettingUtils.getGoodsRealPrice(row(1, 1, "69.00")));
    }

    @Test
    public void bannerTaps() {
        AppRun.server();
        AppRun.signIn(AppRun.CUSTOMER);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Four banners: url_type 1 with a product id, url_type 2 with a url, url_type 1 with
        // is_click 0, and url_type 2 with no url at all.
        List<AdBannerModel> banners = Arrays.asList(new Gson().fromJson("["
                + "{\"name\":\"坚果\",\"url_type\":\"1\",\"product_id\":\"101\",\"is_click\":\"1\",\"path\":\"p1\"},"
                + "{\"name\":\"春茶节\",\"url_type\":\"2\",\"url\":\"https://gds.vendor.example/tea?a=1\",\"is_click\":\"1\",\"path\":\"p2\"},"
                + "{\"name\":\"只看\",\"url_type\":\"1\",\"product_id\":\"201\",\"is_click\":\"0\",\"path\":\"p3\"},"
                + "{\"name\":\"无链接\",\"url_type\":\"2\",\"is_click\":\"1\",\"path\":\"p4\"}]", AdBannerModel[].class));

        GoodsUiSettingUtils.checkBannerOperate(home, banners, 0);
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getBundleExtra("bundle").getString("goodsId"));

        GoodsUiSettingUtils.checkBannerOperate(home, banners, 1);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The banner url already has a query, so is_vip=0 is appended after an ampersand, with the
        // signed-in customer counted as not vip.
        assertEquals("https://gds.vendor.example/tea?a=1&is_vip=0", page.getStringExtra("mUrl"));

        GoodsUiSettingUtils.checkBannerOperate(home, banners, 2);
        // getNextStartedActivity consumes each started intent, so null here means this tap started
        // nothing new.
        assertNull("a banner that is not clickable opens nothing", shadowOf(home).getNextStartedActivity());

        GoodsUiSettingUtils.checkBannerOperate(home, banners, 3);
        assertNull("a link banner without a link opens nothing", shadowOf(home).getNextStartedActivity());
    }
}
