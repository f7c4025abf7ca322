/*
 * Stand-in backend (see StubServer): the mall (ShopService on SHOP_URL, "AppApi_V2/..."), and the community calls the
 * mall home tab reads (home statistics, configured links, pending improvement count). Banners, categories, goods,
 * regions, coupon types and wallets come from seed.json (shop_*); carts, addresses, coupons handed out, orders and
 * their history are kept in memory per user.
 */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShopEndpoints {

    static void register(StubServer s) {
        registerHome(s);
        registerBrowse(s);
    }

    // ---------------------------------------------------------------- home tab

    private static void registerHome(StubServer s) {
        s.on("AppApi_V2/Category/getBannerList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject banner : s.seed("shop_banners")) {
                if (banner.get("ad_code").getAsString().equals(req.param("ad_code"))) {
                    JsonObject b = banner.deepCopy();
                    b.remove("ad_code");
                    out.add(b);
                }
            }
            return out;
        });
        // C: staff prices, B: member prices and rebates, A: the cost sheet.
        s.on("AppApi_V2/Category/getHomePageCateOfC", req -> homePageCate(s, req, "C"));
        s.on("AppApi_V2/Category/getHomePageCateOfB", req -> homePageCate(s, req, "B"));
        s.on("AppApi_V2/Category/getHomePageCateOfA", req -> homePageCate(s, req, "A"));
        s.on("AppApi_V2/Cart/getCartGoodsTotalAddNum", req -> {
            String uid = uid(s, req);
            int count = 0;
            for (JsonObject item : of(s, "shop_cart", uid)) {
                count += item.get("goods_num").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", count);
            return out;
        });
        s.on("AppApi_V2/Coupon/firstOrderCouponV2", req -> {
            String uid = uid(s, req);
            // Taking the first-order coupons: once per user, and only before a first order.
            if (!firstOrderTaken(s, uid) && of(s, "shop_orders", uid).isEmpty()) {
                for (JsonObject type : s.seed("shop_coupon_types")) {
                    if (type.get("first_order").getAsBoolean()) {
                        handOut(s, uid, type);
                    }
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject coupon : coupons(s, uid)) {
                if (coupon.get("first_order").getAsBoolean() && coupon.get("is_use").getAsInt() == 0) {
                    data.add(couponBean(coupon));
                }
            }
            JsonObject out = new JsonObject();
            out.add("coupon_data", data);
            return out;
        });
        s.on("api/v2/index", req -> {
            JsonObject user = s.user(req);
            String uid = user.get("uid").getAsString();
            JsonObject wallet = wallet(s, uid);
            BigDecimal reward = BigDecimal.ZERO;
            BigDecimal todayScores = BigDecimal.ZERO;
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            for (JsonObject order : of(s, "shop_orders", uid)) {
                if (order.get("paid").getAsBoolean()) {
                    reward = reward.add(money(order.get("rebate").getAsString()));
                    if (order.get("add_time").getAsString().startsWith(today)) {
                        todayScores = todayScores.add(money(order.get("integral_gain").getAsString()));
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("total_reward", fmt(reward));
            out.addProperty("rewards_num", fmt(reward));
            out.addProperty("total_scores", wallet.get("scores").getAsString());
            out.addProperty("integral_num", todayScores.setScale(0, RoundingMode.DOWN).toPlainString());
            out.addProperty("total_fans", 0);
            out.addProperty("fans_num", 0);
            out.addProperty("total_vip", 0);
            out.addProperty("vips_num", 0);
            out.addProperty("earnings_url", "https://gds.vendor.example/h5/earnings?uid=" + uid);
            out.addProperty("integral_url", "https://gds.vendor.example/h5/integral?uid=" + uid);
            out.addProperty("is_staff", user.has("staff") && user.get("staff").getAsBoolean() ? 1 : 0);
            return out;
        });
        s.on("api/v2/public/url/get", req -> {
            s.user(req);
            JsonObject out = new JsonObject();
            out.addProperty("eduUrl", "https://gds.vendor.example/h5/edu");
            out.addProperty("financeUrl", "https://gds.vendor.example/h5/finance");
            out.addProperty("marketingUrl", "https://gds.vendor.example/h5/marketing");
            return out;
        });
        s.on("api/v2/go/improve/pending/quantity", req -> {
            s.user(req);
            // Proposals waiting for this user, as the improvement screens store them.
            int pending = 0;
            for (Object o : s.stored("improvements")) {
                JsonObject p = (JsonObject) o;
                if (p.has("pendingUid") && p.get("pendingUid").getAsString().equals(req.param("uid"))) {
                    pending++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalNum", pending);
            return out;
        });
    }

    private static JsonObject homePageCate(StubServer s, StubServer.Request req, String sheet) {
        String uid = uid(s, req);
        JsonObject out = new JsonObject();
        JsonArray cateList = new JsonArray();
        JsonArray cateGoods = new JsonArray();
        for (JsonObject cate : s.seed("shop_categories")) {
            JsonArray goods = new JsonArray();
            for (JsonObject g : s.seed("shop_goods")) {
                if (g.get("cate_id").getAsString().equals(cate.get("id").getAsString()) && visible(g, sheet)) {
                    goods.add(goodsRow(g, sheet));
                }
            }
            if (goods.size() == 0) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("first_level_cate_id", cate.get("id").getAsString());
            c.addProperty("first_level_cate_name", cate.get("name").getAsString());
            cateList.add(c.deepCopy());
            c.add("goods_list", goods);
            cateGoods.add(c);
        }
        out.add("cate_list", cateList);
        out.add("cate_goods_list", cateGoods);
        boolean offer = !firstOrderTaken(s, uid) && of(s, "shop_orders", uid).isEmpty();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject type : s.seed("shop_coupon_types")) {
            if (type.get("first_order").getAsBoolean()) {
                amount = amount.add(money(type.get("money").getAsString()));
            }
        }
        out.addProperty("display_first_order_coupon", offer ? "1" : "0");
        out.addProperty("first_order_coupon_amount", amount.stripTrailingZeros().toPlainString());
        out.addProperty("is_hava_first_order", of(s, "shop_orders", uid).isEmpty() ? "0" : "1");
        return out;
    }

    /** Staff sheets list the goods open to staff; the others list all goods on sale. */
    private static boolean visible(JsonObject g, String sheet) {
        return g.get("is_on_sale").getAsInt() == 1 && (!"C".equals(sheet) || g.get("is_staff").getAsInt() == 1);
    }

    /** One goods row of a category page, with the price parts the sheet shows. */
    private static JsonObject goodsRow(JsonObject g, String sheet) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"goods_id", "goods_name", "short_title", "original_img", "shop_price", "staff_price",
                "member_goods_price", "goods_integral", "sale_count", "return_rebate", "min_rebate"}) {
            row.add(key, g.get(key));
        }
        row.addProperty("store_count", String.valueOf(g.get("store_count").getAsInt()));
        row.addProperty("is_on_sale", String.valueOf(g.get("is_on_sale").getAsInt()));
        row.addProperty("is_staff", String.valueOf(g.get("is_staff").getAsInt()));
        row.addProperty("is_vip_goods", String.valueOf(g.get("is_vip_goods").getAsInt()));
        row.addProperty("first_level_cate_id", g.get("cate_id").getAsString());
        BigDecimal member = money(g.get("member_goods_price").getAsString());
        row.addProperty("min_rebate_prcie", fmt(percentOf(member, g.get("min_rebate").getAsString())));
        BigDecimal gross = member.subtract(money(g.get("cost_price").getAsString()));
        row.addProperty("gross_rebate", fmt(gross));
        row.addProperty("gross_rebate_prcie", fmt(gross));
        row.addProperty("is_first_order_return_integral", g.has("first_order_integral") ? 1 : 0);
        row.addProperty("first_order_return_integral", g.get("first_order_integral").getAsString());
        if ("A".equals(sheet)) {
            BigDecimal shop = money(g.get("shop_price").getAsString());
            row.addProperty("cost_price", g.get("cost_price").getAsString());
            row.addProperty("cost_price_percent", share(g.get("cost_price").getAsString(), shop));
            row.addProperty("class_price", g.get("class_price").getAsString());
            row.addProperty("class_price_percent", share(g.get("class_price").getAsString(), shop));
            row.addProperty("other_price", g.get("other_price").getAsString());
            row.addProperty("other_price_percent", share(g.get("other_price").getAsString(), shop));
            row.addProperty("return_rebate_percent", share(g.get("return_rebate").getAsString(), shop));
            row.addProperty("goods_integral_percent", share(g.get("goods_integral").getAsString(), shop));
        }
        row.add("share_data", shareData(g));
        return row;
    }

    private static JsonObject shareData(JsonObject g) {
        JsonObject share = new JsonObject();
        share.addProperty("title", g.get("goods_name").getAsString());
        share.addProperty("desc", g.get("short_title").getAsString());
        share.addProperty("imgUrl", g.get("original_img").getAsString());
        share.addProperty("link", "https://gds.vendor.example/shop/goods?id=" + g.get("goods_id").getAsString());
        return share;
    }

    // ---------------------------------------------------------------- browse by category

    private static void registerBrowse(StubServer s) {
        // Staff mall: first-level categories, each split into its second-level ones.
        s.on("AppApi_V2/Category/getStaffCatePageOfC", req -> {
            uid(s, req);
            JsonArray cateList = new JsonArray();
            JsonArray cateGoods = new JsonArray();
            for (JsonObject cate : s.seed("shop_categories")) {
                JsonArray seconds = new JsonArray();
                for (JsonElement e : cate.getAsJsonArray("children")) {
                    JsonObject second = e.getAsJsonObject();
                    JsonArray goods = new JsonArray();
                    for (JsonObject g : s.seed("shop_goods")) {
                        if (g.get("second_cate_id").getAsString().equals(second.get("id").getAsString()) && visible(g, "C")) {
                            JsonObject row = goodsRow(g, "C");
                            row.addProperty("return_integral", g.get("goods_integral").getAsString());
                            goods.add(row);
                        }
                    }
                    if (goods.size() > 0) {
                        JsonObject sc = new JsonObject();
                        sc.addProperty("second_level_cate_id", second.get("id").getAsString());
                        sc.addProperty("second_level_cate_name", second.get("name").getAsString());
                        sc.add("goods_list", goods);
                        seconds.add(sc);
                    }
                }
                if (seconds.size() == 0) {
                    continue;
                }
                JsonObject c = new JsonObject();
                c.addProperty("first_level_cate_id", cate.get("id").getAsString());
                c.addProperty("first_level_cate_name", cate.get("name").getAsString());
                cateList.add(c.deepCopy());
                c.add("second_level_cate_list", seconds);
                cateGoods.add(c);
            }
            JsonObject out = new JsonObject();
            out.add("cate_list", cateList);
            out.add("cate_goods_list", cateGoods);
            return out;
        });
        // Member mall: the home page's B sheet, with the newest goods (highest id first) as today's picks.
        s.on("AppApi_V2/Category/getCatePageOfAB", req -> {
            JsonObject page = homePageCate(s, req, "B");
            List<JsonObject> all = new ArrayList<>(s.seed("shop_goods"));
            all.sort((a, b) -> b.get("goods_id").getAsString().compareTo(a.get("goods_id").getAsString()));
            JsonArray picks = new JsonArray();
            for (JsonObject g : all) {
                if (visible(g, "B") && picks.size() < 10) {
                    picks.add(goodsRow(g, "B"));
                }
            }
            JsonObject recommand = new JsonObject();
            recommand.addProperty("first_level_cate_id", "0");
            recommand.addProperty("first_level_cate_name", "今日上新");
            recommand.add("goods_list", picks);
            page.addProperty("is_have_today_new_recommand", picks.size() > 0 ? 1 : 0);
            page.add("today_new_recommand", recommand);
            return page;
        });
    }

    // ---------------------------------------------------------------- shared

    /** The signed-in user's id; the user_id the app sends must be that user. */
    static String uid(StubServer s, StubServer.Request req) {
        String uid = s.user(req).get("uid").getAsString();
        String sent = req.param("user_id");
        if (sent != null && !sent.isEmpty() && !sent.equals(uid)) {
            throw new StubServer.Fail(403, "用户不符");
        }
        return uid;
    }

    /** Stored records of one kind that belong to the user. */
    static List<JsonObject> of(StubServer s, String kind, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (Object o : s.stored(kind)) {
            JsonObject record = (JsonObject) o;
            if (record.get("uid").getAsString().equals(uid)) {
                out.add(record);
            }
        }
        return out;
    }

    /** The user's points and balance: the seed wallet, kept in memory once it changes. */
    static JsonObject wallet(StubServer s, String uid) {
        List<JsonObject> mine = of(s, "shop_wallets", uid);
        if (!mine.isEmpty()) {
            return mine.get(0);
        }
        JsonObject wallet = null;
        for (JsonObject w : s.seed("shop_wallets")) {
            if (w.get("uid").getAsString().equals(uid)) {
                wallet = w.deepCopy();
            }
        }
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("scores", "0");
            wallet.addProperty("balance", "0.00");
            wallet.addProperty("is_vip", 0);
        }
        wallet.addProperty("uid", uid);
        s.stored("shop_wallets").add(wallet);
        return wallet;
    }

    /** The user's coupons: those the back office issued to the user, and those handed out since. */
    static List<JsonObject> coupons(StubServer s, String uid) {
        List<JsonObject> mine = of(s, "shop_coupons", uid);
        for (JsonObject type : s.seed("shop_coupon_types")) {
            if (!type.has("issued_to")) {
                continue;
            }
            boolean issued = false;
            for (JsonElement e : type.getAsJsonArray("issued_to")) {
                issued |= e.getAsString().equals(uid);
            }
            boolean have = false;
            for (JsonObject c : mine) {
                have |= c.get("template_id").getAsString().equals(type.get("template_id").getAsString());
            }
            if (issued && !have) {
                mine.add(handOut(s, uid, type));
            }
        }
        return mine;
    }

    private static boolean firstOrderTaken(StubServer s, String uid) {
        for (JsonObject c : of(s, "shop_coupons", uid)) {
            if (c.get("first_order").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject handOut(StubServer s, String uid, JsonObject type) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        long now = System.currentTimeMillis();
        JsonObject coupon = type.deepCopy();
        coupon.remove("issued_to");
        coupon.addProperty("uid", uid);
        coupon.addProperty("coupon_list_id", s.stored("shop_coupons").size() + 1);
        coupon.addProperty("start_time", day.format(new Date(now)));
        coupon.addProperty("end_time", day.format(new Date(now + type.get("days").getAsLong() * 86400000L)));
        coupon.addProperty("end_millis", now + type.get("days").getAsLong() * 86400000L);
        coupon.addProperty("is_use", 0);
        s.stored("shop_coupons").add(coupon);
        return coupon;
    }

    static JsonObject couponBean(JsonObject coupon) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"coupon_list_id", "coupon_type_id", "money", "condition", "limit_category", "start_time",
                "end_time", "use_identity", "is_use"}) {
            out.add(key, coupon.get(key));
        }
        out.addProperty("is_expire", coupon.get("end_millis").getAsLong() < System.currentTimeMillis() ? 1 : 0);
        return out;
    }

    static BigDecimal money(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    static String fmt(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal percentOf(BigDecimal base, String percent) {
        return base.multiply(money(percent)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    /** part as a whole-number percentage of whole. */
    private static String share(String part, BigDecimal whole) {
        return money(part).multiply(new BigDecimal(100)).divide(whole, 0, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonObject goods(StubServer s, String goodsId) {
        for (JsonObject g : s.seed("shop_goods")) {
            if (g.get("goods_id").getAsString().equals(goodsId)) {
                return g;
            }
        }
        throw new StubServer.Fail(404, "商品不存在");
    }

    static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }
}
