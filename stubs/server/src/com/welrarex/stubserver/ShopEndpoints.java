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
        registerGoods(s);
        registerAddress(s);
        registerCart(s);
        registerOrder(s);
        registerCoupon(s);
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
            if (!firstOrderTaken(s, uid) && orders(s, uid).isEmpty()) {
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
            for (JsonObject order : orders(s, uid)) {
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
            // Fans and members in all, and those who came today (by the follow's or the membership's date).
            int me = Integer.parseInt(uid);
            out.addProperty("total_fans", CommunityEndpoints.fansOf(s, me).size());
            out.addProperty("fans_num", s.stored("follows").stream().filter(f -> ((JsonObject) f).get("to").getAsInt() == me
                    && today.equals(CommunityEndpoints.str((JsonObject) f, "date"))).count());
            out.addProperty("total_vip", CommunityEndpoints.vipsOf(s, me).size());
            out.addProperty("vips_num", s.seed("vips").stream().filter(v -> v.get("staff").getAsInt() == me
                    && today.equals(CommunityEndpoints.str(v, "date"))).count());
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
        boolean offer = !firstOrderTaken(s, uid) && orders(s, uid).isEmpty();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject type : s.seed("shop_coupon_types")) {
            if (type.get("first_order").getAsBoolean()) {
                amount = amount.add(money(type.get("money").getAsString()));
            }
        }
        out.addProperty("display_first_order_coupon", offer ? "1" : "0");
        out.addProperty("first_order_coupon_amount", amount.stripTrailingZeros().toPlainString());
        out.addProperty("is_hava_first_order", orders(s, uid).isEmpty() ? "0" : "1");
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

    // ---------------------------------------------------------------- goods detail

    private static void registerGoods(StubServer s) {
        s.on("AppApi_V2/Goods/goodsInfo", req -> {
            JsonObject user = s.user(req);
            JsonObject g = goods(s, req.param("goods_id"));
            if (g.get("is_on_sale").getAsInt() != 1) {
                throw new StubServer.Fail(400, "商品已下架");
            }
            String uid = user.get("uid").getAsString();
            JsonObject out = new JsonObject();
            out.addProperty("id", g.get("goods_id").getAsString());
            for (String key : new String[]{"goods_name", "shop_price", "staff_price", "member_goods_price", "cost_price",
                    "pack_cost", "admin_cost", "logistics_cost", "tb_price", "jd_price", "min_rebate", "max_rebate",
                    "goods_integral", "first_order_integral"}) {
                out.add(key, g.get(key));
            }
            out.addProperty("goods_thumbnail", g.get("original_img").getAsString());
            out.addProperty("goods_content", g.get("content").getAsString());
            out.addProperty("store_count", stock(s, g, ""));
            out.addProperty("goods_is_staff", g.get("is_staff").getAsInt());
            out.addProperty("is_vip_goods", g.get("is_vip_goods").getAsInt());
            out.addProperty("userIdentity", req.param("identity_type"));
            out.addProperty("is_hava_first_order", orders(s, uid).isEmpty() ? 0 : 1);
            out.add("goods_image_list", g.get("images"));
            BigDecimal member = money(g.get("member_goods_price").getAsString());
            BigDecimal gross = member.subtract(money(g.get("cost_price").getAsString()));
            out.addProperty("low_gross_profit", fmt(gross));
            out.addProperty("high_gross_profit", fmt(money(g.get("shop_price").getAsString()).subtract(money(g.get("cost_price").getAsString()))));
            out.addProperty("low_gross_rate", share(fmt(gross), member));
            out.addProperty("high_gross_rate", share(out.get("high_gross_profit").getAsString(), money(g.get("shop_price").getAsString())));
            out.addProperty("min_share_integral", g.get("goods_integral").getAsString());
            out.addProperty("max_share_integral", g.get("first_order_integral").getAsString());
            int sold = 0;
            BigDecimal soldMoney = BigDecimal.ZERO;
            for (Object o : s.stored("shop_orders")) {
                JsonObject order = (JsonObject) o;
                for (JsonElement e : order.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (order.get("paid").getAsBoolean() && item.get("goods_id").getAsString().equals(g.get("goods_id").getAsString())) {
                        sold += item.get("goods_num").getAsInt();
                        soldMoney = soldMoney.add(money(item.get("goods_price").getAsString()).multiply(new BigDecimal(item.get("goods_num").getAsInt())));
                    }
                }
            }
            out.addProperty("total_sale_num", String.valueOf(sold + Integer.parseInt(g.get("sale_count").getAsString())));
            out.addProperty("total_sale_price", fmt(soldMoney));
            out.addProperty("total_gross_profit", fmt(soldMoney.subtract(money(g.get("cost_price").getAsString()).multiply(new BigDecimal(sold)))));
            out.addProperty("total_num", String.valueOf(g.get("store_count").getAsInt()));
            out.add("share_data", shareData(g));
            JsonArray specList = new JsonArray();
            JsonArray specPrices = new JsonArray();
            out.addProperty("is_spec_exist", g.has("spec") ? "1" : "0");
            if (g.has("spec")) {
                JsonObject spec = g.getAsJsonObject("spec");
                JsonObject sl = new JsonObject();
                sl.add("spec_id", spec.get("spec_id"));
                sl.add("spec_name", spec.get("spec_name"));
                sl.add("spec_item_result", spec.get("items"));
                specList.add(sl);
                for (JsonElement e : g.getAsJsonArray("spec_prices")) {
                    JsonObject sp = e.getAsJsonObject().deepCopy();
                    sp.addProperty("store_count", stock(s, g, sp.get("key").getAsString()));
                    sp.addProperty("goods_spec_thum", g.get("original_img").getAsString());
                    specPrices.add(sp);
                }
            }
            out.add("spec_list", specList);
            out.add("spec_goods_price_list", specPrices);
            return out;
        });
        // Where the goods would be sent: the user's default address, else the district nearest the device.
        s.on("AppApi_V2/Goods/getGoodsDetailSendAddress", req -> {
            String uid = uid(s, req);
            goods(s, req.param("goods_id"));
            JsonObject send = new JsonObject();
            JsonObject def = null;
            for (JsonObject a : of(s, "shop_addresses", uid)) {
                if (a.get("is_default").getAsInt() == 1) {
                    def = a;
                }
            }
            JsonObject[] place = def != null ? place(s, def.get("district_id").getAsString())
                    : nearest(s, parseDouble(req.param("latitude")), parseDouble(req.param("longitude")));
            send.add("province_info", area(place[0]));
            send.add("city_info", area(place[1]));
            send.add("district_info", area(place[2]));
            JsonArray list = new JsonArray();
            for (JsonObject a : of(s, "shop_addresses", uid)) {
                JsonObject row = new JsonObject();
                row.add("address_id", a.get("address_id"));
                row.add("province_id", a.get("province_id"));
                row.add("consignee", a.get("consignee"));
                row.add("mobile", a.get("mobile"));
                row.addProperty("full_address", fullAddress(s, a));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("send_address", send);
            out.add("address_list", list);
            return out;
        });
        s.on("AppApi_V2/Goods/getGoodsAllowSendProvinceList", req -> {
            JsonObject g = goods(s, req.param("goods_id"));
            JsonArray out = new JsonArray();
            for (JsonObject p : s.seed("shop_regions")) {
                if (g.getAsJsonArray("send_provinces").contains(p.get("id"))) {
                    JsonObject row = new JsonObject();
                    row.add("province_id", p.get("id"));
                    row.add("province_name", p.get("name"));
                    out.add(row);
                }
            }
            return out;
        });
        s.on("AppApi_V2/Goods/getGoodsIsSend", req -> {
            JsonObject g = goods(s, req.param("goods_id"));
            JsonObject out = new JsonObject();
            out.addProperty("is_send", g.getAsJsonArray("send_provinces").contains(new com.google.gson.JsonPrimitive(String.valueOf(req.param("province_area_code")))));
            return out;
        });
    }

    /** Stock left of the goods (or of one spec of it): the seed count less what open and paid orders hold. */
    private static int stock(StubServer s, JsonObject g, String specKey) {
        int count = g.get("store_count").getAsInt();
        if (!specKey.isEmpty()) {
            for (JsonElement e : g.getAsJsonArray("spec_prices")) {
                if (e.getAsJsonObject().get("key").getAsString().equals(specKey)) {
                    count = e.getAsJsonObject().get("store_count").getAsInt();
                }
            }
        }
        for (Object o : s.stored("shop_orders")) {
            JsonObject order = (JsonObject) o;
            if (order.get("status").getAsString().equals("CANCEL") || order.has("seeded")) {
                continue;
            }
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("goods_id").getAsString().equals(g.get("goods_id").getAsString())
                        && (specKey.isEmpty() || specKey.equals(item.get("spec_key").getAsString()))) {
                    count -= item.get("goods_num").getAsInt();
                }
            }
        }
        return count;
    }

    private static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject area(JsonObject region) {
        JsonObject out = new JsonObject();
        out.add("area_code", region.get("id"));
        out.add("area_name", region.get("name"));
        return out;
    }

    /** Province, city and district of a district code. */
    static JsonObject[] place(StubServer s, String districtId) {
        for (JsonObject p : s.seed("shop_regions")) {
            for (JsonElement c : p.getAsJsonArray("cities")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts")) {
                    if (d.getAsJsonObject().get("id").getAsString().equals(districtId)) {
                        return new JsonObject[]{p, c.getAsJsonObject(), d.getAsJsonObject()};
                    }
                }
            }
        }
        throw new StubServer.Fail(400, "地区不存在");
    }

    /** The district nearest the position; with no position (0, 0), the first one of the seed. */
    private static JsonObject[] nearest(StubServer s, double lat, double lng) {
        JsonObject[] best = null;
        if (lat == 0 && lng == 0) {
            JsonObject p = s.seed("shop_regions").get(0);
            JsonObject c = p.getAsJsonArray("cities").get(0).getAsJsonObject();
            return new JsonObject[]{p, c, c.getAsJsonArray("districts").get(0).getAsJsonObject()};
        }
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject p : s.seed("shop_regions")) {
            for (JsonElement c : p.getAsJsonArray("cities")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts")) {
                    JsonObject district = d.getAsJsonObject();
                    double dLat = district.get("lat").getAsDouble() - lat;
                    double dLng = district.get("lng").getAsDouble() - lng;
                    if (dLat * dLat + dLng * dLng < bestDistance) {
                        bestDistance = dLat * dLat + dLng * dLng;
                        best = new JsonObject[]{p, c.getAsJsonObject(), district};
                    }
                }
            }
        }
        return best;
    }

    static String fullAddress(StubServer s, JsonObject a) {
        JsonObject[] place = place(s, a.get("district_id").getAsString());
        return place[0].get("name").getAsString() + place[1].get("name").getAsString() + place[2].get("name").getAsString()
                + a.get("detaile_address").getAsString();
    }

    // ---------------------------------------------------------------- shipping addresses

    private static void registerAddress(StubServer s) {
        s.on("AppApi_V2/Address/addressList", req -> {
            String uid = uid(s, req);
            JsonArray out = new JsonArray();
            for (JsonObject a : of(s, "shop_addresses", uid)) {
                out.add(addressRow(s, a));
            }
            return out;
        });
        s.on("AppApi_V2/Address/setDefaultAddress", req -> {
            JsonObject a = address(s, uid(s, req), req.param("address_id"));
            for (JsonObject other : of(s, "shop_addresses", a.get("uid").getAsString())) {
                other.addProperty("is_default", other == a ? 1 : 0);
            }
            JsonObject out = new JsonObject();
            out.add("address_id", a.get("address_id"));
            return out;
        });
        s.on("AppApi_V2/Address/deleteAddress", req -> {
            JsonObject a = address(s, uid(s, req), req.param("address_id"));
            s.stored("shop_addresses").remove(a);
            List<JsonObject> left = of(s, "shop_addresses", a.get("uid").getAsString());
            if (a.get("is_default").getAsInt() == 1 && !left.isEmpty()) {
                left.get(0).addProperty("is_default", 1);
            }
            return new JsonObject();
        });
        s.on("AppApi_V2/Address/addAddressShow", req -> {
            JsonArray provinces = new JsonArray();
            for (JsonObject p : s.seed("shop_regions")) {
                JsonObject row = new JsonObject();
                row.add("province_id", p.get("id"));
                row.add("province_name", p.get("name"));
                provinces.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("province_info", provinces);
            return out;
        });
        s.on("AppApi_V2/Address/getCityInfo", req -> {
            JsonArray cities = new JsonArray();
            for (JsonObject p : s.seed("shop_regions")) {
                if (p.get("id").getAsString().equals(req.param("province_code"))) {
                    for (JsonElement c : p.getAsJsonArray("cities")) {
                        JsonObject row = new JsonObject();
                        row.add("city_id", c.getAsJsonObject().get("id"));
                        row.add("city_name", c.getAsJsonObject().get("name"));
                        cities.add(row);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("city_info", cities);
            return out;
        });
        s.on("AppApi_V2/Address/getDistrictInfo", req -> {
            JsonArray districts = new JsonArray();
            for (JsonObject p : s.seed("shop_regions")) {
                for (JsonElement c : p.getAsJsonArray("cities")) {
                    if (c.getAsJsonObject().get("id").getAsString().equals(req.param("district_code"))) {
                        for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts")) {
                            JsonObject row = new JsonObject();
                            row.add("district_id", d.getAsJsonObject().get("id"));
                            row.add("district_name", d.getAsJsonObject().get("name"));
                            districts.add(row);
                        }
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("district_info", districts);
            return out;
        });
        s.on("AppApi_V2/Address/addAddressSubmit", req -> {
            String uid = uid(s, req);
            JsonObject a = new JsonObject();
            a.addProperty("uid", uid);
            a.addProperty("address_id", String.valueOf(3000 + s.stored("shop_addresses").size() + s.stored("shop_address_ids").size()));
            s.stored("shop_address_ids").add(a.get("address_id").getAsString());
            fillAddress(s, a, req);
            boolean first = of(s, "shop_addresses", uid).isEmpty();
            a.addProperty("is_default", first || "1".equals(req.param("is_default")) ? 1 : 0);
            if (a.get("is_default").getAsInt() == 1) {
                for (JsonObject other : of(s, "shop_addresses", uid)) {
                    other.addProperty("is_default", 0);
                }
            }
            s.stored("shop_addresses").add(a);
            return addressRow(s, a);
        });
        s.on("AppApi_V2/Address/editAddressSubmit", req -> {
            String uid = uid(s, req);
            JsonObject a = address(s, uid, req.param("address_id"));
            fillAddress(s, a, req);
            if ("1".equals(req.param("is_default"))) {
                for (JsonObject other : of(s, "shop_addresses", uid)) {
                    other.addProperty("is_default", other == a ? 1 : 0);
                }
            }
            return addressRow(s, a);
        });
    }

    private static void fillAddress(StubServer s, JsonObject a, StubServer.Request req) {
        String consignee = req.param("consignee");
        String mobile = req.param("mobile_code");
        if (consignee == null || consignee.trim().isEmpty()) {
            throw new StubServer.Fail(400, "请填写收货人");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new StubServer.Fail(400, "手机号码格式不正确");
        }
        JsonObject[] place = place(s, req.param("district_id"));
        if (!place[0].get("id").getAsString().equals(req.param("province_id")) || !place[1].get("id").getAsString().equals(req.param("city_id"))) {
            throw new StubServer.Fail(400, "地区不匹配");
        }
        a.addProperty("consignee", consignee.trim());
        a.addProperty("mobile", mobile);
        a.addProperty("province_id", req.param("province_id"));
        a.addProperty("city_id", req.param("city_id"));
        a.addProperty("district_id", req.param("district_id"));
        a.addProperty("detaile_address", req.param("detaile_address") == null ? "" : req.param("detaile_address"));
        a.addProperty("sex", req.param("sex"));
    }

    static JsonObject address(StubServer s, String uid, String addressId) {
        for (JsonObject a : of(s, "shop_addresses", uid)) {
            if (a.get("address_id").getAsString().equals(addressId)) {
                return a;
            }
        }
        throw new StubServer.Fail(404, "地址不存在");
    }

    private static JsonObject addressRow(StubServer s, JsonObject a) {
        JsonObject[] place = place(s, a.get("district_id").getAsString());
        JsonObject row = new JsonObject();
        for (String key : new String[]{"address_id", "consignee", "mobile", "province_id", "city_id", "district_id", "detaile_address", "is_default"}) {
            row.add(key, a.get(key));
        }
        row.add("province_name", place[0].get("name"));
        row.add("city_name", place[1].get("name"));
        row.add("district_name", place[2].get("name"));
        return row;
    }

    // ---------------------------------------------------------------- cart and checkout

    private static void registerCart(StubServer s) {
        s.on("AppApi_V2/Cart/addCart", req -> {
            String uid = uid(s, req);
            JsonObject g = goods(s, req.param("goods_id"));
            String specKey = req.param("spec_key") == null ? "" : req.param("spec_key");
            int num = Integer.parseInt(req.param("add_num"));
            checkSpec(g, specKey);
            if (!g.getAsJsonArray("send_provinces").contains(new com.google.gson.JsonPrimitive(String.valueOf(req.param("province_area_code"))))) {
                throw new StubServer.Fail(400, "当前区域不支持配送");
            }
            JsonObject row = null;
            for (JsonObject c : of(s, "shop_cart", uid)) {
                if (c.get("goods_id").getAsString().equals(g.get("goods_id").getAsString()) && c.get("spec_key").getAsString().equals(specKey)) {
                    row = c;
                }
            }
            int total = num + (row == null ? 0 : row.get("goods_num").getAsInt());
            if (num < 1 || total > stock(s, g, specKey)) {
                throw new StubServer.Fail(400, "库存不足");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("id", s.stored("shop_cart_ids").size() + 1);
                s.stored("shop_cart_ids").add(row.get("id").getAsInt());
                row.addProperty("goods_id", g.get("goods_id").getAsString());
                row.addProperty("spec_key", specKey);
                s.stored("shop_cart").add(row);
            }
            row.addProperty("goods_num", total);
            row.addProperty("selected", 0);
            return new JsonObject();
        });
        s.on("AppApi_V2/Cart/cartList", req -> {
            String uid = uid(s, req);
            JsonArray out = new JsonArray();
            for (JsonObject c : of(s, "shop_cart", uid)) {
                JsonObject row = goodsLine(s, goods(s, c.get("goods_id").getAsString()), c.get("spec_key").getAsString(), c.get("goods_num").getAsInt());
                row.add("id", c.get("id"));
                row.add("cart_id", c.get("id"));
                row.add("selected", c.get("selected"));
                out.add(row);
            }
            return out;
        });
        s.on("AppApi_V2/Cart/updateCart", req -> {
            String uid = uid(s, req);
            for (JsonElement e : parse(req.param("update_data")).getAsJsonArray()) {
                JsonObject change = e.getAsJsonObject();
                for (JsonObject c : of(s, "shop_cart", uid)) {
                    if (c.get("id").getAsInt() == change.get("id").getAsInt()) {
                        int num = change.get("update_num").getAsInt();
                        if (num < 1 || num > stock(s, goods(s, c.get("goods_id").getAsString()), c.get("spec_key").getAsString())) {
                            throw new StubServer.Fail(400, "库存不足");
                        }
                        c.addProperty("goods_num", num);
                        c.add("selected", change.get("selected"));
                    }
                }
            }
            return new JsonObject();
        });
        s.on("AppApi_V2/Cart/deleteCart", req -> {
            String uid = uid(s, req);
            JsonArray ids = parse(req.param("id_list")).getAsJsonArray();
            for (JsonObject c : of(s, "shop_cart", uid)) {
                if (ids.contains(c.get("id"))) {
                    s.stored("shop_cart").remove(c);
                }
            }
            return new JsonObject();
        });
        // Buy now (or check out the cart): what the order confirmation page then shows.
        s.on("AppApi_V2/Goods/buyNow", req -> {
            String uid = uid(s, req);
            JsonArray items = parse(req.param("buy_data")).getAsJsonArray();
            if (items.size() == 0) {
                throw new StubServer.Fail(400, "请选择商品");
            }
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = goods(s, item.get("goods_id").getAsString());
                String specKey = item.has("spec_key") && !item.get("spec_key").isJsonNull() ? item.get("spec_key").getAsString() : "";
                checkSpec(g, specKey);
                item.addProperty("spec_key", specKey);
                if (item.get("goods_num").getAsInt() < 1 || item.get("goods_num").getAsInt() > stock(s, g, specKey)) {
                    throw new StubServer.Fail(400, g.get("goods_name").getAsString() + "库存不足");
                }
            }
            s.stored("shop_checkouts").removeAll(of(s, "shop_checkouts", uid));
            JsonObject checkout = new JsonObject();
            checkout.addProperty("uid", uid);
            checkout.add("items", items);
            checkout.addProperty("is_staff", req.param("is_staff"));
            s.stored("shop_checkouts").add(checkout);
            return "ok";
        });
        s.on("AppApi_V2/Cart/submitDisplay", req -> {
            JsonObject user = s.user(req);
            String uid = uid(s, req);
            Checkout c = checkout(s, user, req.param("address_id"));
            JsonObject out = new JsonObject();
            JsonObject addr = new JsonObject();
            if (c.address != null) {
                addr.add("address_id", c.address.get("address_id"));
                addr.add("consignee", c.address.get("consignee"));
                addr.add("mobile", c.address.get("mobile"));
                addr.addProperty("full_address", fullAddress(s, c.address));
            }
            out.add("user_address_info", addr);
            out.add("goods_list", c.lines);
            out.addProperty("goods_total_original_price", fmt(c.original));
            out.addProperty("member_discount_amount", fmt(c.memberDiscount));
            out.addProperty("goods_total_amount", fmt(c.goodsTotal));
            out.addProperty("shipping_price", fmt(c.shipping));
            out.addProperty("freight_free", rules(s).get("free_shipping_over").getAsString());
            out.addProperty("all_goods_is_sale", c.allSendable ? 1 : 0);
            JsonObject wallet = wallet(s, uid);
            out.addProperty("user_scores", wallet.get("scores").getAsString());
            out.addProperty("user_balance", wallet.get("balance").getAsString());
            out.addProperty("integral_use_rate_limit", rules(s).get("integral_use_rate_limit").getAsString());
            out.addProperty("optimal_intergral", "0.00");
            out.addProperty("optimal_balance", "0.00");
            JsonArray allow = new JsonArray();
            JsonArray deny = new JsonArray();
            JsonObject best = null;
            for (JsonObject coupon : coupons(s, uid)) {
                if (usable(coupon, c.goodsTotal)) {
                    allow.add(couponBean(coupon));
                    if (best == null || money(coupon.get("money").getAsString()).compareTo(money(best.get("money").getAsString())) > 0) {
                        best = coupon;
                    }
                } else if (coupon.get("is_use").getAsInt() == 0) {
                    deny.add(couponBean(coupon));
                }
            }
            BigDecimal couponMoney = best == null ? BigDecimal.ZERO : money(best.get("money").getAsString());
            out.addProperty("optimal_coupon_id", best == null ? 0 : best.get("coupon_list_id").getAsInt());
            out.addProperty("optimal_coupon_money", couponMoney.stripTrailingZeros().toPlainString());
            out.addProperty("coupon_name", best == null ? "" : best.get("coupon_type_id").getAsInt() == 2 ? "会员券" : "满减券");
            out.add("allow_use_coupon_info", allow);
            out.add("no_use_coupon_info", deny);
            out.addProperty("allow_use_coupon_num", allow.size());
            out.addProperty("no_use_coupon_num", deny.size());
            out.addProperty("pay_money", fmt(c.goodsTotal.add(c.shipping).subtract(couponMoney).max(BigDecimal.ZERO)));
            return out;
        });
        s.on("AppApi_V2/Cart/getFreight", req -> {
            Checkout c = checkout(s, s.user(req), req.param("address_id"));
            JsonObject out = new JsonObject();
            out.addProperty("shipping_price", c.shipping.doubleValue());
            return out;
        });
    }

    private static void checkSpec(JsonObject g, String specKey) {
        if (g.has("spec")) {
            boolean known = false;
            for (JsonElement e : g.getAsJsonArray("spec_prices")) {
                known |= e.getAsJsonObject().get("key").getAsString().equals(specKey);
            }
            if (!known) {
                throw new StubServer.Fail(400, "请选择商品规格");
            }
        } else if (!specKey.isEmpty()) {
            throw new StubServer.Fail(400, "商品规格不存在");
        }
    }

    /** One goods line (cart row, order line) at the goods' prices, or the chosen spec's. */
    private static JsonObject goodsLine(StubServer s, JsonObject g, String specKey, int num) {
        JsonObject row = new JsonObject();
        row.add("goods_id", g.get("goods_id"));
        row.add("goods_name", g.get("goods_name"));
        row.add("original_img", g.get("original_img"));
        row.add("goods_thumbnail", g.get("original_img"));
        row.add("short_title", g.get("short_title"));
        row.addProperty("goods_num", num);
        row.addProperty("spec_key", specKey);
        row.addProperty("spec_key_name", "");
        row.add("shop_price", g.get("shop_price"));
        row.add("staff_price", g.get("staff_price"));
        row.add("member_goods_price", g.get("member_goods_price"));
        row.add("cost_price", g.get("cost_price"));
        row.add("goods_integral", g.get("goods_integral"));
        row.add("is_vip_goods", g.get("is_vip_goods"));
        row.add("is_staff", g.get("is_staff"));
        row.add("goods_is_staff", g.get("is_staff"));
        row.add("is_on_sale", g.get("is_on_sale"));
        row.add("is_free_shipping", g.get("is_free_shipping"));
        row.addProperty("store_count", stock(s, g, specKey));
        if (g.has("spec")) {
            for (JsonElement e : g.getAsJsonArray("spec_prices")) {
                JsonObject sp = e.getAsJsonObject();
                if (sp.get("key").getAsString().equals(specKey)) {
                    row.add("spec_key_name", sp.get("key_name"));
                    row.add("shop_price", sp.get("price"));
                    row.add("staff_price", sp.get("staff_price"));
                    row.add("member_goods_price", sp.get("member_goods_price"));
                    row.add("goods_integral", sp.get("spec_goods_integral"));
                }
            }
        }
        row.add("goods_price", row.get("shop_price"));
        return row;
    }

    /** What the user is about to order, priced for the user and the address. */
    private static class Checkout {
        JsonArray lines = new JsonArray();
        JsonObject address;
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal memberDiscount = BigDecimal.ZERO;
        BigDecimal goodsTotal = BigDecimal.ZERO;
        BigDecimal shipping = BigDecimal.ZERO;
        BigDecimal integralGain = BigDecimal.ZERO;
        BigDecimal rebate = BigDecimal.ZERO;
        boolean allSendable = true;
    }

    private static Checkout checkout(StubServer s, JsonObject user, String addressId) {
        String uid = user.get("uid").getAsString();
        List<JsonObject> mine = of(s, "shop_checkouts", uid);
        if (mine.isEmpty()) {
            throw new StubServer.Fail(400, "请先选择商品");
        }
        boolean staff = user.has("staff") && user.get("staff").getAsBoolean();
        boolean member = user.has("hyMember") && user.get("hyMember").getAsBoolean();
        Checkout c = new Checkout();
        for (JsonObject a : of(s, "shop_addresses", uid)) {
            if (a.get("address_id").getAsString().equals(addressId) || (c.address == null && a.get("is_default").getAsInt() == 1)) {
                c.address = a;
            }
        }
        boolean allFree = true;
        BigDecimal maxShipping = BigDecimal.ZERO;
        for (JsonElement e : mine.get(0).getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = goods(s, item.get("goods_id").getAsString());
            int num = item.get("goods_num").getAsInt();
            JsonObject line = goodsLine(s, g, item.get("spec_key").getAsString(), num);
            BigDecimal count = new BigDecimal(num);
            BigDecimal base = staff && g.get("is_staff").getAsInt() == 1 ? money(line.get("staff_price").getAsString()) : money(line.get("shop_price").getAsString());
            BigDecimal memberPrice = money(line.get("member_goods_price").getAsString());
            BigDecimal discount = g.get("is_vip_goods").getAsInt() == 1 && memberPrice.compareTo(base) < 0 ? base.subtract(memberPrice) : BigDecimal.ZERO;
            BigDecimal unit = member ? base.subtract(discount) : base;
            line.addProperty("goods_price", fmt(unit));
            c.lines.add(line);
            c.original = c.original.add(base.multiply(count));
            c.memberDiscount = c.memberDiscount.add(discount.multiply(count));
            c.goodsTotal = c.goodsTotal.add(unit.multiply(count));
            c.integralGain = c.integralGain.add(money(line.get("goods_integral").getAsString()).multiply(count));
            c.rebate = c.rebate.add(money(g.get("return_rebate").getAsString()).multiply(count));
            allFree &= g.get("is_free_shipping").getAsInt() == 1;
            maxShipping = maxShipping.max(money(g.get("shipping_price").getAsString()));
            if (c.address != null && !g.getAsJsonArray("send_provinces").contains(c.address.get("province_id"))) {
                c.allSendable = false;
            }
        }
        boolean freeOver = c.goodsTotal.compareTo(money(rules(s).get("free_shipping_over").getAsString())) >= 0;
        c.shipping = allFree || freeOver ? BigDecimal.ZERO : maxShipping;
        return c;
    }

    private static boolean usable(JsonObject coupon, BigDecimal goodsTotal) {
        return coupon.get("is_use").getAsInt() == 0 && coupon.get("end_millis").getAsLong() >= System.currentTimeMillis()
                && goodsTotal.compareTo(money(coupon.get("condition").getAsString())) >= 0;
    }

    static JsonObject rules(StubServer s) {
        return s.seed.getAsJsonObject("shop_rules");
    }

    // ---------------------------------------------------------------- orders

    private static void registerOrder(StubServer s) {
        s.on("AppApi_V2/Cart/submitOrder", req -> {
            JsonObject user = s.user(req);
            String uid = uid(s, req);
            Checkout c = checkout(s, user, req.param("address_id"));
            if (c.address == null || !c.address.get("address_id").getAsString().equals(req.param("address_id"))) {
                throw new StubServer.Fail(400, "请选择地址！");
            }
            if (!c.allSendable) {
                throw new StubServer.Fail(400, "请更换收货地址或商品!");
            }
            JsonObject wallet = wallet(s, uid);
            BigDecimal coupon = BigDecimal.ZERO;
            JsonObject usedCoupon = null;
            String couponId = req.param("coupon_id");
            if (couponId != null && !couponId.isEmpty() && !"0".equals(couponId) && !"-1".equals(couponId)) {
                for (JsonObject k : coupons(s, uid)) {
                    if (k.get("coupon_list_id").getAsString().equals(couponId)) {
                        usedCoupon = k;
                    }
                }
                if (usedCoupon == null || !usable(usedCoupon, c.goodsTotal)) {
                    throw new StubServer.Fail(400, "优惠券不可用");
                }
                coupon = money(usedCoupon.get("money").getAsString());
            }
            BigDecimal integral = money(req.param("integral")).setScale(2, RoundingMode.HALF_UP);
            BigDecimal balance = money(req.param("balance")).setScale(2, RoundingMode.HALF_UP);
            BigDecimal limit = c.goodsTotal.subtract(coupon).multiply(money(rules(s).get("integral_use_rate_limit").getAsString()));
            if (integral.signum() < 0 || integral.compareTo(money(wallet.get("scores").getAsString())) > 0 || integral.compareTo(limit) > 0) {
                throw new StubServer.Fail(400, "积分不足");
            }
            if (balance.signum() < 0 || balance.compareTo(money(wallet.get("balance").getAsString())) > 0) {
                throw new StubServer.Fail(400, "余额不足");
            }
            BigDecimal amount = c.goodsTotal.add(c.shipping).subtract(coupon).subtract(integral).subtract(balance);
            if (amount.signum() < 0) {
                throw new StubServer.Fail(400, "抵扣金额超出订单金额");
            }
            wallet.addProperty("scores", money(wallet.get("scores").getAsString()).subtract(integral).stripTrailingZeros().toPlainString());
            wallet.addProperty("balance", fmt(money(wallet.get("balance").getAsString()).subtract(balance)));
            if (usedCoupon != null) {
                usedCoupon.addProperty("is_use", 1);
            }
            long now = System.currentTimeMillis();
            JsonObject order = new JsonObject();
            order.addProperty("uid", uid);
            order.addProperty("order_id", String.valueOf(10001 + s.stored("shop_order_ids").size()));
            s.stored("shop_order_ids").add(order.get("order_id").getAsString());
            order.addProperty("order_sn", "LS" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now)) + order.get("order_id").getAsString());
            order.addProperty("add_time", time(now));
            order.addProperty("expire_millis", now + rules(s).get("order_expire_minutes").getAsLong() * 60000L);
            JsonArray items = new JsonArray();
            JsonArray cartIds = new JsonArray();
            for (JsonElement e : c.lines) {
                JsonObject line = e.getAsJsonObject();
                items.add(line);
                for (JsonObject row : of(s, "shop_cart", uid)) {
                    if (row.get("goods_id").getAsString().equals(line.get("goods_id").getAsString())
                            && row.get("spec_key").getAsString().equals(line.get("spec_key").getAsString())) {
                        cartIds.add(row.get("id"));
                        s.stored("shop_cart").remove(row);
                    }
                }
            }
            order.add("items", items);
            JsonObject[] place = place(s, c.address.get("district_id").getAsString());
            JsonObject addr = new JsonObject();
            addr.add("consignee", c.address.get("consignee"));
            addr.add("mobile", c.address.get("mobile"));
            addr.add("province_name", place[0].get("name"));
            addr.add("city_name", place[1].get("name"));
            addr.add("district_name", place[2].get("name"));
            addr.add("detail_address", c.address.get("detaile_address"));
            order.add("address", addr);
            order.addProperty("goods_total_original", fmt(c.original));
            order.addProperty("member_discount", fmt(c.original.subtract(c.goodsTotal)));
            order.addProperty("shipping_price", fmt(c.shipping));
            order.addProperty("coupon_discount", fmt(coupon));
            order.addProperty("coupon_list_id", usedCoupon == null ? "" : usedCoupon.get("coupon_list_id").getAsString());
            order.addProperty("integral", fmt(integral));
            order.addProperty("balance", fmt(balance));
            order.addProperty("order_amount", fmt(amount));
            order.addProperty("rebate", fmt(c.rebate));
            order.addProperty("integral_gain", c.integralGain.toPlainString());
            order.add("traces", new JsonArray());
            // Nothing left to pay: paid at once by points, balance and coupon.
            boolean paidNow = amount.signum() == 0;
            order.addProperty("paid", paidNow);
            order.addProperty("status", paidNow ? "WAITSEND" : "WAITPAY");
            order.addProperty("pay_type_desc", paidNow ? "积分/余额抵扣" : "");
            trace(order, "订单已提交");
            if (paidNow) {
                trace(order, "订单已支付，等待发货");
            }
            s.stored("shop_orders").add(order);
            s.stored("shop_checkouts").removeAll(of(s, "shop_checkouts", uid));

            JsonObject price = new JsonObject();
            price.addProperty("order_type", 1);
            price.addProperty("goods_total_shop_price", fmt(c.original));
            price.addProperty("goods_total_pay_amount", fmt(c.goodsTotal));
            price.addProperty("total_amount", fmt(c.goodsTotal.add(c.shipping)));
            price.addProperty("order_amount", fmt(amount));
            price.addProperty("balance", fmt(balance));
            price.addProperty("integral", fmt(integral));
            price.addProperty("integral_money", fmt(integral));
            price.addProperty("shipping_price", fmt(c.shipping));
            price.add("cart_selected_ids", cartIds);
            JsonObject out = new JsonObject();
            out.addProperty("user_id", Integer.parseInt(uid));
            out.addProperty("address_id", Integer.parseInt(c.address.get("address_id").getAsString()));
            out.add("car_price", price);
            out.add("order_id", order.get("order_id"));
            out.add("order_sn", order.get("order_sn"));
            out.add("add_time", order.get("add_time"));
            out.addProperty("expire_time", time(order.get("expire_millis").getAsLong()));
            out.addProperty("trans_order_add_mark", true);
            out.addProperty("is_other_pay", 0);
            return out;
        });
        // WeChat's prepay answer for an unpaid order; the order is paid only when WeChat's notice comes, which it never
        // does here.
        s.on("AppApi_V2/Wxpay/dopay", req -> {
            String uid = uid(s, req);
            JsonObject order = null;
            for (JsonObject o : orders(s, uid)) {
                if (o.get("order_sn").getAsString().equals(req.param("order_sn"))) {
                    order = o;
                }
            }
            if (order == null) {
                throw new StubServer.Fail(404, "订单不存在");
            }
            expire(s, order);
            if (!"WAITPAY".equals(order.get("status").getAsString())) {
                throw new StubServer.Fail(400, "订单状态已改变");
            }
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            // Unlike WeChat Pay, where the prepay id comes back from WeChat's unified-order call
            // and the sign is keyed with the merchant's API key over the sorted request fields,
            // this stub builds the prepay id itself from the time and the order id. It signs with
            // an unkeyed SHA-256 of a plain concatenation that also takes in the order amount.
            // WeChat therefore holds no record of this prepay id.
            String prepay = "wx" + timeStamp + order.get("order_id").getAsString();
            JsonObject out = new JsonObject();
            out.add("appId", rules(s).get("wx_app_id"));
            out.add("partnerId", rules(s).get("wx_partner_id"));
            out.addProperty("prepayId", prepay);
            out.addProperty("package", "Sign=WXPay");
            out.addProperty("nonceStr", nonce);
            out.addProperty("timeStamp", timeStamp);
            out.addProperty("sign", sign(rules(s).get("wx_app_id").getAsString() + nonce + prepay + timeStamp + order.get("order_amount").getAsString()));
            order.addProperty("prepay_id", prepay);
            return out;
        });
        s.on("AppApi_V2/Order/orderList", req -> {
            String uid = uid(s, req);
            String status = req.param("order_status_code");
            int page = Integer.parseInt(req.param("page_num"));
            List<JsonObject> mine = new ArrayList<>(orders(s, uid));
            java.util.Collections.reverse(mine);
            JsonArray out = new JsonArray();
            int index = 0;
            for (JsonObject o : mine) {
                expire(s, o);
                if ("ALL".equals(status) || o.get("status").getAsString().equals(status)) {
                    if (index >= (page - 1) * 10 && index < page * 10) {
                        out.add(orderRow(o));
                    }
                    index++;
                }
            }
            return out;
        });
        s.on("AppApi_V2/Order/orderDetail", req -> {
            JsonObject o = order(s, uid(s, req), req.param("order_id"));
            JsonObject row = orderRow(o);
            JsonObject out = new JsonObject();
            JsonObject addr = o.getAsJsonObject("address").deepCopy();
            addr.add("mobile_code", addr.remove("mobile"));
            out.add("address_info", addr);
            JsonObject goodsInfo = new JsonObject();
            goodsInfo.add("goods_info", row.get("goods_list"));
            goodsInfo.addProperty("goods_price", fmt(goodsTotal(o)));
            goodsInfo.addProperty("goods_total_num", Integer.parseInt(row.get("goods_total_count").getAsString()));
            out.add("goods_list_info", goodsInfo);
            JsonObject price = new JsonObject();
            price.add("shipping_price", o.get("shipping_price"));
            price.add("pay_money", o.get("order_amount"));
            BigDecimal discount = money(o.get("member_discount").getAsString()).add(money(o.get("coupon_discount").getAsString()))
                    .add(money(o.get("integral").getAsString())).add(money(o.get("balance").getAsString()));
            price.addProperty("already_discount_money", discount.setScale(2, RoundingMode.HALF_UP).doubleValue());
            price.add("vip_member_discount", o.get("member_discount"));
            price.addProperty("staff_discount", "0.00");
            price.add("intergral_discount", o.get("integral"));
            price.add("balance_discount", o.get("balance"));
            price.add("coupon_discount", o.get("coupon_discount"));
            out.add("price_info", price);
            JsonObject info = new JsonObject();
            info.add("order_sn", o.get("order_sn"));
            info.add("add_time", o.get("add_time"));
            info.add("pay_type_desc", o.get("pay_type_desc"));
            out.add("order_info", info);
            JsonObject logistics = new JsonObject();
            logistics.addProperty("is_show", o.getAsJsonArray("traces").size() > 0 ? 1 : 0);
            logistics.add("logistics_detail", tracesInfo(o));
            out.add("logistics_info", logistics);
            for (String key : new String[]{"cancel_order_button_is_show", "pay_order_button_is_show", "refund_button_is_show",
                    "refund_status_describe_is_show", "refund_status_describe_str", "sure_receive_is_show", "expire_time_str"}) {
                out.add(key, row.get(key));
            }
            return out;
        });
        s.on("AppApi_V2/Order/cancelOrder", req -> {
            String uid = uid(s, req);
            JsonObject o = order(s, uid, req.param("order_id"));
            expire(s, o);
            if (!"WAITPAY".equals(o.get("status").getAsString())) {
                throw new StubServer.Fail(400, "订单不能取消");
            }
            cancel(s, o, "订单已取消");
            JsonObject out = new JsonObject();
            out.addProperty("trans_coupon_return_mark", true);
            out.addProperty("trans_cancle_reslut_mark", true);
            out.addProperty("order_cancle_mark", true);
            out.addProperty("trans_spec_store_count_mark", true);
            out.addProperty("trans_store_count_mark", true);
            return out;
        });
        s.on("AppApi_V2/Order/sureReceive", req -> {
            JsonObject o = order(s, uid(s, req), req.param("order_id"));
            if (!"WAITRECEIVE".equals(o.get("status").getAsString())) {
                throw new StubServer.Fail(400, "订单未发货");
            }
            o.addProperty("status", "FINISH");
            trace(o, "已签收，感谢使用");
            JsonObject out = new JsonObject();
            JsonObject where = new JsonObject();
            where.add("order_id", o.get("order_id"));
            JsonObject save = new JsonObject();
            save.addProperty("order_status", 3);
            save.addProperty("confirm_time", System.currentTimeMillis() / 1000);
            out.add("order_where", where);
            out.add("order_save_data", save);
            out.addProperty("trans_save_order_mark", true);
            return out;
        });
        s.on("AppApi_V2/Order/refundApplyDetailShow", req -> {
            JsonObject o = order(s, uid(s, req), req.param("order_id"));
            refundable(o);
            return rules(s).get("refund_reasons");
        });
        s.on("AppApi_V2/Order/refundApplyDetailSubmit", req -> {
            JsonObject o = order(s, uid(s, req), req.param("order_id"));
            refundable(o);
            boolean known = false;
            for (JsonElement e : rules(s).getAsJsonArray("refund_reasons")) {
                known |= e.getAsJsonObject().get("reason_type_id").getAsString().equals(req.param("reason_type_id"));
            }
            if (!known) {
                throw new StubServer.Fail(400, "请选择退款原因");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("reason_type_id", req.param("reason_type_id"));
            refund.addProperty("reason_comment", req.param("reason_comment"));
            refund.addProperty("from_status", o.get("status").getAsString());
            o.add("refund", refund);
            o.addProperty("status", "REFUNDING");
            trace(o, "已提交退款申请，等待审核");
            JsonObject out = new JsonObject();
            out.addProperty("refund_add_mark", true);
            out.addProperty("order_save_mark", true);
            return out;
        });
        s.on("AppApi_V2/Logistics/logisticsShow", req -> {
            JsonObject o = order(s, uid(s, req), req.param("order_id"));
            if (!o.has("invoice_no")) {
                throw new StubServer.Fail(400, "暂无物流信息");
            }
            JsonObject base = new JsonObject();
            int count = 0;
            for (JsonElement e : o.getAsJsonArray("items")) {
                count += e.getAsJsonObject().get("goods_num").getAsInt();
            }
            base.addProperty("goods_total_num", String.valueOf(count));
            base.add("invoice_no", o.get("invoice_no"));
            base.add("logistics_company_name", rules(s).get("logistics_company_name"));
            base.add("logistics_company_tel", rules(s).get("logistics_company_tel"));
            base.add("order_goods_imges_url", o.getAsJsonArray("items").get(0).getAsJsonObject().get("original_img"));
            JsonObject staff = new JsonObject();
            staff.addProperty("is_have_send_staff_info", false);
            JsonObject out = new JsonObject();
            out.add("base_info", base);
            out.add("send_staff_info", staff);
            out.addProperty("is_hava_send_staff", 0);
            out.add("traces_info", tracesInfo(o));
            return out;
        });
        s.on("OrderApi/Index/recommendGoodsList", req -> {
            String uid = s.user(req).get("uid").getAsString();
            List<String> bought = new ArrayList<>();
            for (JsonObject o : orders(s, uid)) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    bought.add(e.getAsJsonObject().get("goods_id").getAsString());
                }
            }
            List<JsonObject> all = new ArrayList<>(s.seed("shop_goods"));
            all.sort((a, b) -> Integer.parseInt(b.get("sale_count").getAsString()) - Integer.parseInt(a.get("sale_count").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject g : all) {
                if (g.get("is_on_sale").getAsInt() == 1 && !bought.contains(g.get("goods_id").getAsString())) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"goods_id", "goods_name", "original_img", "shop_price", "member_goods_price", "goods_integral"}) {
                        row.add(key, g.get(key));
                    }
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("user_is_have_orderl", bought.isEmpty() ? 0 : 1);
            out.add("goods_list", list);
            return out;
        });
    }

    private static void refundable(JsonObject o) {
        String status = o.get("status").getAsString();
        if (!"WAITSEND".equals(status) && !"WAITRECEIVE".equals(status)) {
            throw new StubServer.Fail(400, "订单不能申请退款");
        }
    }

    /** The user's orders: those the back office holds from before, then those placed here. */
    static List<JsonObject> orders(StubServer s, String uid) {
        if (!s.stored("shop_history_loaded").contains(uid)) {
            s.stored("shop_history_loaded").add(uid);
            for (JsonObject h : s.seed("shop_order_history")) {
                if (!h.get("uid").getAsString().equals(uid)) {
                    continue;
                }
                JsonObject o = h.deepCopy();
                o.addProperty("seeded", true);
                o.addProperty("paid", true);
                JsonArray items = new JsonArray();
                BigDecimal total = BigDecimal.ZERO;
                for (JsonElement e : h.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject line = goodsLine(s, goods(s, item.get("goods_id").getAsString()), item.get("spec_key").getAsString(), item.get("goods_num").getAsInt());
                    line.add("goods_price", item.get("goods_price"));
                    total = total.add(money(item.get("goods_price").getAsString()).multiply(new BigDecimal(item.get("goods_num").getAsInt())));
                    items.add(line);
                }
                o.add("items", items);
                o.addProperty("goods_total_original", fmt(total));
                o.addProperty("member_discount", "0.00");
                o.addProperty("order_amount", fmt(total.add(money(h.get("shipping_price").getAsString()))
                        .subtract(money(h.get("coupon_discount").getAsString())).subtract(money(h.get("integral").getAsString()))
                        .subtract(money(h.get("balance").getAsString()))));
                o.addProperty("rebate", "0.00");
                o.addProperty("integral_gain", "0");
                o.addProperty("expire_millis", 0);
                s.stored("shop_orders").add(o);
            }
        }
        return of(s, "shop_orders", uid);
    }

    private static JsonObject order(StubServer s, String uid, String orderId) {
        for (JsonObject o : orders(s, uid)) {
            if (o.get("order_id").getAsString().equals(orderId)) {
                expire(s, o);
                return o;
            }
        }
        throw new StubServer.Fail(404, "订单不存在");
    }

    /** An unpaid order past its time is cancelled. */
    private static void expire(StubServer s, JsonObject o) {
        if ("WAITPAY".equals(o.get("status").getAsString()) && o.get("expire_millis").getAsLong() < System.currentTimeMillis()) {
            cancel(s, o, "超时未支付，订单已关闭");
        }
    }

    /** Cancelling gives back the coupon, the points and the balance the order used. */
    private static void cancel(StubServer s, JsonObject o, String why) {
        JsonObject wallet = wallet(s, o.get("uid").getAsString());
        wallet.addProperty("scores", money(wallet.get("scores").getAsString()).add(money(o.get("integral").getAsString())).stripTrailingZeros().toPlainString());
        wallet.addProperty("balance", fmt(money(wallet.get("balance").getAsString()).add(money(o.get("balance").getAsString()))));
        for (JsonObject k : of(s, "shop_coupons", o.get("uid").getAsString())) {
            if (k.get("coupon_list_id").getAsString().equals(o.get("coupon_list_id").getAsString())) {
                k.addProperty("is_use", 0);
            }
        }
        o.addProperty("status", "CANCEL");
        trace(o, why);
    }

    private static void trace(JsonObject o, String context) {
        JsonObject t = new JsonObject();
        t.addProperty("time", time(System.currentTimeMillis()));
        t.addProperty("context", context);
        o.getAsJsonArray("traces").add(t);
    }

    private static JsonArray tracesInfo(JsonObject o) {
        JsonArray out = new JsonArray();
        JsonArray traces = o.getAsJsonArray("traces");
        for (int i = traces.size() - 1; i >= 0; i--) {
            JsonObject t = traces.get(i).getAsJsonObject().deepCopy();
            t.add("ftime", t.get("time"));
            out.add(t);
        }
        return out;
    }

    private static BigDecimal goodsTotal(JsonObject o) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            total = total.add(money(item.get("goods_price").getAsString()).multiply(new BigDecimal(item.get("goods_num").getAsInt())));
        }
        return total;
    }

    private static final String[][] STATUS = {
            {"WAITPAY", "待支付"}, {"WAITSEND", "待发货"}, {"WAITRECEIVE", "待收货"}, {"FINISH", "已完成"},
            {"CANCEL", "已取消"}, {"REFUNDING", "退款中"}, {"REFUNDED", "已退款"}};

    private static JsonObject orderRow(JsonObject o) {
        String status = o.get("status").getAsString();
        JsonObject row = new JsonObject();
        row.add("order_id", o.get("order_id"));
        row.add("order_sn", o.get("order_sn"));
        row.add("order_amount", o.get("order_amount"));
        row.addProperty("order_status_code", status);
        for (String[] st : STATUS) {
            if (st[0].equals(status)) {
                row.addProperty("order_status_desc", st[1]);
            }
        }
        row.addProperty("order_status_icon", "");
        long left = o.get("expire_millis").getAsLong() - System.currentTimeMillis();
        row.addProperty("expire_time_str", "WAITPAY".equals(status) ? "剩余" + Math.max(0, left / 60000) + "分钟自动关闭" : "");
        row.addProperty("cancel_order_button_is_show", "WAITPAY".equals(status) ? 1 : 0);
        row.addProperty("pay_order_button_is_show", "WAITPAY".equals(status) ? 1 : 0);
        row.addProperty("refund_button_is_show", "WAITSEND".equals(status) || "WAITRECEIVE".equals(status) ? 1 : 0);
        row.addProperty("refund_status_describe_is_show", "REFUNDING".equals(status) || "REFUNDED".equals(status) ? 1 : 0);
        row.addProperty("refund_status_describe_str", "REFUNDING".equals(status) ? "退款审核中" : "REFUNDED".equals(status) ? "退款成功" : "");
        row.addProperty("sure_receive_is_show", "WAITRECEIVE".equals(status) ? 1 : 0);
        int count = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            count += e.getAsJsonObject().get("goods_num").getAsInt();
        }
        row.addProperty("goods_total_count", String.valueOf(count));
        row.add("goods_list", o.getAsJsonArray("items"));
        return row;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static String sign(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                out.append(String.format("%02X", b));
            }
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- my coupons

    private static void registerCoupon(StubServer s) {
        // type 0: all, 2: not used yet (and not expired), 1: used or expired. 15 a page.
        s.on("AppApi_V2/Coupon/myCouponListV2", req -> {
            String uid = uid(s, req);
            int type = Integer.parseInt(req.param("type"));
            int page = Math.max(1, Integer.parseInt(req.param("page")));
            JsonArray data = new JsonArray();
            int index = 0;
            for (JsonObject c : coupons(s, uid)) {
                JsonObject bean = couponBean(c);
                boolean spent = bean.get("is_use").getAsInt() == 1 || bean.get("is_expire").getAsInt() == 1;
                if (type == 0 || (type == 2 && !spent) || (type == 1 && spent)) {
                    if (index >= (page - 1) * 15 && index < page * 15) {
                        data.add(bean);
                    }
                    index++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("current_page", page);
            out.add("coupon_data", data);
            return out;
        });
        // Coupons for the order being confirmed: type 1 those it can use, 2 those it cannot.
        s.on("AppApi_V2/Coupon/orderCouponListV2", req -> {
            JsonObject user = s.user(req);
            String uid = user.get("uid").getAsString();
            Checkout c = checkout(s, user, null);
            JsonArray data = new JsonArray();
            for (JsonObject coupon : coupons(s, uid)) {
                boolean can = usable(coupon, c.goodsTotal);
                if (("1".equals(req.param("type")) && can) || ("2".equals(req.param("type")) && !can && coupon.get("is_use").getAsInt() == 0)) {
                    data.add(couponBean(coupon));
                }
            }
            JsonObject out = new JsonObject();
            out.add("coupon_data", data);
            return out;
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
