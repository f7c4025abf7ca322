/*
 * Stand-in backend (see StubServer): dine-in ordering (OrderService on ORDER_URL: store/*, shop/*, order/*, coupon/*,
 * login/getRed*, scanning/*) and the store membership record the ordering screens read (VIP_URL
 * social.php/AppUser/getMyInfo). Stores, their menus and tables, members' cards and the coupons the back office handed
 * out come from seed.json (store_*); orders, red packets taken and what members spent are kept in memory.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderEndpoints {

    /** Stores listed per page. */
    static final int PAGE = 10;

    static void register(StubServer s) {
        // Nearest first; pageNo is the offset of the page (0, 10, 20...).
        s.on("v2/store/storelist", req -> {
            s.user(req);
            double lat = number(req.param("latitude"));
            double lng = number(req.param("longitude"));
            List<JsonObject> stores = new ArrayList<>(s.seed("store_list"));
            stores.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
            int offset = (int) number(req.param("pageNo"));
            JsonArray list = new JsonArray();
            JsonArray cities = new JsonArray();
            List<String> cityNames = new ArrayList<>();
            for (int i = 0; i < stores.size(); i++) {
                JsonObject store = stores.get(i);
                String city = store.get("cityname").getAsString();
                if (!cityNames.contains(city)) {
                    cityNames.add(city);
                    JsonObject c = new JsonObject();
                    c.addProperty("cityname", city);
                    cities.add(c);
                }
                if (i >= offset && i < offset + PAGE) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"storeid", "storename", "picurl", "cityname"}) {
                        row.add(key, store.get(key));
                    }
                    row.addProperty("distance", lat == 0 && lng == 0 ? "" : km(distance(store, lat, lng)));
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            if (!stores.isEmpty()) {
                out.addProperty("cstorename", stores.get(0).get("storename").getAsString());
                out.addProperty("cuid", stores.get(0).get("keeper_uid").getAsString());
            }
            out.add("storelist", list);
            out.add("citylist", cities);
            return out;
        });
        // The user's open order at the store (or at the table of the code), to which dishes are added.
        s.on("v2/order/getAddGoodsDetails", req -> {
            String uid = s.user(req).get("uid").getAsString();
            JsonObject[] place = place(s, req.param("storeId"), req.param("qrCode"));
            JsonObject open = null;
            for (JsonObject o : orders(s, uid)) {
                if (o.get("storeId").getAsString().equals(place[0].get("storeid").getAsString())
                        && (place[1] == null || place[1].get("tableId").getAsString().equals(o.get("tableId").getAsString()))
                        && "Y".equals(o.get("orderStatus").getAsString()) && today(o)) {
                    open = o;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("isAddGoods", open == null ? "N" : "Y");
            if (open != null) {
                out.add("addGoods", addGoods(place[0], open));
            }
            return out;
        });
        s.on("v2/shop/getGoodsList", req -> {
            s.user(req);
            JsonObject[] place = place(s, req.param("storeId"), req.param("qrCode"));
            JsonObject store = place[0];
            JsonObject out = new JsonObject();
            for (String key : new String[]{"brandName", "brandUrl", "openAppOrder", "salesCategory"}) {
                out.add(key, store.get(key));
            }
            out.addProperty("storeName", store.get("storename").getAsString());
            out.addProperty("storeId", store.get("storeid").getAsString());
            long until = System.currentTimeMillis() + store.get("menu_valid_minutes").getAsLong() * 60000L;
            out.addProperty("endTime", time(until));
            out.addProperty("salesEndTime", time(until));
            if (place[1] != null) {
                out.add("tableId", place[1].get("tableId"));
                out.add("tableNo", place[1].get("tableNo"));
            }
            JsonArray types = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("menu")) {
                JsonObject type = e.getAsJsonObject();
                JsonObject t = new JsonObject();
                t.add("goodsTypeId", type.get("goodsTypeId"));
                t.add("goodsTypeName", type.get("goodsTypeName"));
                JsonArray goods = new JsonArray();
                for (JsonElement g : type.getAsJsonArray("goods")) {
                    JsonObject dish = g.getAsJsonObject().deepCopy();
                    int left = Integer.parseInt(dish.get("amount").getAsString()) - ordered(s, store, dish.get("goodsId").getAsString());
                    dish.addProperty("amount", String.valueOf(Math.max(0, left)));
                    dish.addProperty("isSellOut", left <= 0 ? "Y" : "N");
                    dish.add("goodsTypeId", type.get("goodsTypeId"));
                    dish.addProperty("goodesType", "singleMeal");
                    dish.addProperty("imgType", "1");
                    BigDecimal org = new BigDecimal(dish.get("orgPrice").getAsString());
                    BigDecimal member = new BigDecimal(dish.get("memberPrice").getAsString());
                    dish.addProperty("discount", org.subtract(member).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    dish.addProperty("recommendFlag", "0");
                    dish.add("btnColor", store.get("btn_color"));
                    goods.add(dish);
                }
                t.add("goodsTypeList", goods);
                types.add(t);
            }
            out.add("goodslist", types);
            return out;
        });
        // Whether the store has a red packet the user has not opened yet.
        s.on("v2/login/getRed", req -> {
            JsonObject store = store(s, req.param("storeId"));
            JsonObject out = new JsonObject();
            boolean offered = !store.get("red_packet_fee").getAsString().isEmpty();
            out.addProperty("Prompt", offered && redPacket(s, store, req.param("phoneNo")) == null ? "Y" : "N");
            return out;
        });
        // Opening it: once per phone and store; the money becomes a coupon for that store.
        s.on("v2/login/getRedMoney", req -> {
            JsonObject user = s.user(req);
            JsonObject store = store(s, req.param("storeId"));
            if (store.get("red_packet_fee").getAsString().isEmpty()) {
                throw new StubServer.Fail(400, "本店暂无红包");
            }
            JsonObject packet = redPacket(s, store, req.param("phoneNo"));
            if (packet == null) {
                packet = new JsonObject();
                packet.addProperty("storeId", store.get("storeid").getAsString());
                packet.addProperty("phoneNo", req.param("phoneNo"));
                packet.addProperty("redPacketFee", store.get("red_packet_fee").getAsString());
                s.stored("store_red_packets").add(packet);
                JsonObject coupon = new JsonObject();
                coupon.addProperty("couponId", "RP" + s.stored("store_red_packets").size());
                coupon.addProperty("uid", user.get("uid").getAsString());
                coupon.addProperty("couponName", "红包抵用券");
                coupon.add("brandName", store.get("brandName"));
                coupon.addProperty("faceAmount", store.get("red_packet_fee").getAsString());
                coupon.addProperty("arriveAmount", "0");
                JsonArray ids = new JsonArray();
                ids.add(store.get("storeid"));
                coupon.add("storeIds", ids);
                coupon.addProperty("isMemberUse", "0");
                coupon.addProperty("use_time", "全天");
                coupon.addProperty("days", 7);
                s.stored("store_coupons").add(coupon);
            }
            JsonObject out = new JsonObject();
            out.add("redPacketFee", packet.get("redPacketFee"));
            return out;
        });
        // couponStatus 2: usable for this order, 3: the user's coupons it cannot use.
        s.on("v2/coupon/getOrderCoupon", req -> {
            String uid = s.user(req).get("uid").getAsString();
            BigDecimal price = new BigDecimal(req.param("orderPrice"));
            boolean member = "1".equals(req.param("isMemberUse"));
            JsonArray usable = new JsonArray();
            JsonArray not = new JsonArray();
            for (JsonObject c : coupons(s, uid)) {
                JsonObject row = couponRow(s, c);
                if (usable(c, req.param("storeId"), price, member)) {
                    usable.add(row);
                } else {
                    not.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("notUsed", String.valueOf(usable.size()));
            out.addProperty("alreadUsed", String.valueOf(not.size()));
            out.add("list", "2".equals(req.param("couponStatus")) ? usable : not);
            return out;
        });
        s.onRaw("onway/social.php/AppUser/getMyInfo", req -> {
            JsonObject user = s.user(req);
            if (!user.get("uid").getAsString().equals(req.param("uid"))) {
                throw new StubServer.Fail(403, "用户不符");
            }
            JsonObject member = member(s, user.get("uid").getAsString());
            JsonObject result = new JsonObject();
            result.addProperty("user_id", user.get("uid").getAsString());
            result.add("mobile", user.get("mobile"));
            result.add("nickname", user.get("nickname"));
            result.add("headimg", user.get("headimg"));
            result.addProperty("sex", user.get("sex").getAsString());
            result.add("is_ck", member.get("is_ck"));
            result.add("level_name", member.get("level_name"));
            result.add("cardcode", member.get("cardcode"));
            result.add("scores", member.get("scores"));
            result.add("balance", member.get("balance"));
            result.addProperty("is_staff", user.has("staff") && user.get("staff").getAsBoolean() ? "1" : "0");
            result.add("user_type", user.get("userType"));
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.addProperty("msg", "ok");
            out.add("result", result);
            return out;
        });
        s.onRaw("v2/order/saveOrder", req -> saveOrder(s, req));
        s.on("v2/order/prePayOrder", req -> {
            String uid = s.user(req).get("uid").getAsString();
            JsonObject order = order(s, uid, req.param("orderNo"));
            if (!"N".equals(order.get("orderStatus").getAsString())) {
                throw new StubServer.Fail(400, "订单已支付");
            }
            if (new BigDecimal(req.param("payFee")).compareTo(new BigDecimal(order.get("payAmount").getAsString())) != 0) {
                throw new StubServer.Fail(400, "支付金额不符");
            }
            JsonObject pay = s.seed.getAsJsonObject("store_pay");
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + stamp + order.get("orderNo").getAsString();
            order.addProperty("prepayId", prepay);
            JsonObject result = new JsonObject();
            result.add("appId", pay.get("wx_app_id"));
            result.add("mchId", pay.get("mch_id"));
            result.add("mch_id", pay.get("mch_id"));
            result.addProperty("prepay_id", prepay);
            result.addProperty("nonceStr", nonce);
            result.addProperty("timeStamp", stamp);
            // The prepay id above is built locally from the time and order number, and paySign is
            // the upper-cased hex of Java's String.hashCode over app id, nonce, prepay id and
            // stamp. WeChat Pay works differently: the prepay id comes back from its unified-order
            // call, and paySign is a signature over the sorted payment parameters keyed with the
            // merchant key.
            result.addProperty("paySign", Integer.toHexString((pay.get("wx_app_id").getAsString() + nonce + prepay + stamp).hashCode()).toUpperCase(Locale.ROOT));
            JsonObject out = new JsonObject();
            out.add("payResult", result);
            return out;
        });
        // The app's report of the payment: "Y" is taken when nothing was left to pay or WeChat was asked to pay
        // (a prepay was made); "N" leaves the order unpaid.
        s.onRaw("v2/order/pay", req -> {
            String uid = s.user(req).get("uid").getAsString();
            JsonObject order = order(s, uid, req.param("orderNo"));
            boolean nothingToPay = new BigDecimal(order.get("payAmount").getAsString()).signum() == 0;
            if ("Y".equals(req.param("isPay")) && (nothingToPay || order.has("prepayId"))) {
                if (!"Y".equals(order.get("orderStatus").getAsString())) {
                    order.addProperty("orderStatus", "Y");
                    order.addProperty("tradeNo", "T" + order.get("orderNo").getAsString());
                }
            }
            JsonObject data = new JsonObject();
            data.add("tradeNo", order.get("tradeNo"));
            data.add("tableCode", order.get("tableNo"));
            data.add("createOrderTime", order.get("createOrderTime"));
            data.add("orderStatus", order.get("orderStatus"));
            JsonObject out = new JsonObject();
            out.addProperty("code", "0");
            out.addProperty("msg", "ok");
            out.add("data", data);
            return out;
        });
        // A scanned merchant code: known when it is the code of a store's table.
        s.on("v2/scanning/getScan", req -> {
            s.user(req);
            String code = req.param("QRcode");
            for (JsonObject store : s.seed("store_list")) {
                for (JsonElement t : store.getAsJsonArray("tables")) {
                    if (t.getAsJsonObject().get("qrCode").getAsString().equals(code)) {
                        return new JsonObject();
                    }
                }
            }
            throw new StubServer.Fail(404, "不是商家二维码");
        });
    }

    private static Object saveOrder(StubServer s, StubServer.Request req) {
        JsonObject user = s.user(req);
        String uid = user.get("uid").getAsString();
        JsonObject in = JsonParser.parseString(req.param("inParam")).getAsJsonObject();
        JsonObject[] place = place(s, text(in, "storeId"), text(in, "qrCode"));
        JsonObject store = place[0];
        JsonObject table = place[1];
        if (table == null && !text(in, "tableId").isEmpty()) {
            for (JsonElement t : store.getAsJsonArray("tables")) {
                if (t.getAsJsonObject().get("tableId").getAsString().equals(text(in, "tableId"))) {
                    table = t.getAsJsonObject();
                }
            }
        }
        if (table == null) {
            return answer("1", "请扫描桌号", null);
        }
        if (!"1".equals(store.get("openAppOrder").getAsString())) {
            return answer("1", "app点餐未开启", null);
        }
        JsonObject member = member(s, uid);
        boolean isMember = member.get("is_ck").getAsInt() == 1;
        boolean takeAway = "1".equals(text(in, "eatMode"));
        BigDecimal org = BigDecimal.ZERO;
        BigDecimal vip = BigDecimal.ZERO;
        BigDecimal box = BigDecimal.ZERO;
        int count = 0;
        StringBuilder short_ = new StringBuilder();
        JsonArray lines = new JsonArray();
        for (JsonElement e : in.getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject dish = dish(store, text(item, "goodsId"));
            int n = item.get("userCount").getAsInt();
            int left = Integer.parseInt(dish.get("amount").getAsString()) - ordered(s, store, text(item, "goodsId"));
            if (n < 1) {
                continue;
            }
            if (n > left) {
                short_.append(dish.get("goodsName").getAsString()).append(" 库存不足\n");
                continue;
            }
            BigDecimal num = new BigDecimal(n);
            org = org.add(new BigDecimal(dish.get("orgPrice").getAsString()).multiply(num));
            vip = vip.add(new BigDecimal(dish.get("memberPrice").getAsString()).multiply(num));
            box = box.add(new BigDecimal(dish.get("boxPrice").getAsString()).multiply(num));
            count += n;
            JsonObject line = new JsonObject();
            line.add("goodsId", dish.get("goodsId"));
            line.add("goodsName", dish.get("goodsName"));
            line.addProperty("goodesNum", String.valueOf(n));
            line.addProperty("payAmount", money((isMember ? new BigDecimal(dish.get("memberPrice").getAsString()) : new BigDecimal(dish.get("orgPrice").getAsString())).multiply(num)));
            lines.add(line);
        }
        if (short_.length() > 0) {
            return answer("1", "抱歉，您选的\n" + short_.toString().trim(), null);
        }
        if (count == 0) {
            return answer("1", "请选择餐品", null);
        }
        BigDecimal total = (isMember ? vip : org).add(takeAway ? box : BigDecimal.ZERO);
        BigDecimal coupon = BigDecimal.ZERO;
        JsonObject used = null;
        if (!text(in, "couponId").isEmpty()) {
            for (JsonObject c : coupons(s, uid)) {
                if (c.get("couponId").getAsString().equals(text(in, "couponId"))) {
                    used = c;
                }
            }
            if (used == null || !usable(used, store.get("storeid").getAsString(), total, isMember)) {
                return answer("1", "优惠券不可用", null);
            }
            coupon = new BigDecimal(used.get("faceAmount").getAsString());
        }
        BigDecimal integral = new BigDecimal(text(in, "integralPay").isEmpty() ? "0" : text(in, "integralPay")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal balance = new BigDecimal(text(in, "balancePay").isEmpty() ? "0" : text(in, "balancePay")).setScale(2, RoundingMode.HALF_UP);
        if (integral.compareTo(new BigDecimal(member.get("scores").getAsString())) > 0
                || balance.compareTo(BigDecimal.valueOf(member.get("balance").getAsDouble())) > 0) {
            return answer("2000", "积分或余额已变动，请重新确认", null);
        }
        BigDecimal pay = total.subtract(coupon).subtract(integral).subtract(balance).max(BigDecimal.ZERO);
        member.addProperty("scores", new BigDecimal(member.get("scores").getAsString()).subtract(integral).stripTrailingZeros().toPlainString());
        member.addProperty("balance", BigDecimal.valueOf(member.get("balance").getAsDouble()).subtract(balance).doubleValue());
        if (used != null) {
            used.addProperty("used", true);
        }
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("orderNo", "D" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)) + (s.stored("store_orders").size() + 1));
        order.add("storeId", store.get("storeid"));
        order.add("tableId", table.get("tableId"));
        order.add("tableNo", table.get("tableNo"));
        order.addProperty("eatMode", text(in, "eatMode"));
        order.addProperty("diningNumber", text(in, "diningNumber"));
        order.addProperty("orgOrderNo", text(in, "orgOrderNo"));
        order.addProperty("remark", text(in, "remark"));
        order.add("lines", lines);
        order.addProperty("goodsNum", count);
        order.addProperty("totalPrice", money(total));
        order.addProperty("orgTotalPrice", money(org));
        order.addProperty("memberDifference", money(isMember ? org.subtract(vip) : BigDecimal.ZERO));
        order.addProperty("boxPrice", money(takeAway ? box : BigDecimal.ZERO));
        order.addProperty("couponDeductionAmount", money(coupon));
        order.addProperty("integralPayAmount", money(integral));
        order.addProperty("balancePayAmount", money(balance));
        order.addProperty("payAmount", money(pay));
        order.addProperty("orderStatus", "N");
        order.addProperty("tradeNo", "");
        order.addProperty("createOrderTime", time(now));
        order.addProperty("createMillis", now);
        s.stored("store_orders").add(order);
        JsonObject data = new JsonObject();
        data.add("orderNo", order.get("orderNo"));
        data.add("payAmount", order.get("payAmount"));
        return answer("0", "ok", data);
    }

    private static JsonObject answer(String code, String msg, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data);
        }
        return out;
    }

    /** The order as the add-dishes page shows it. */
    private static JsonObject addGoods(JsonObject store, JsonObject o) {
        JsonObject a = new JsonObject();
        a.add("brandName", store.get("brandName"));
        a.add("storeName", store.get("storename"));
        a.add("eatMode", o.get("eatMode"));
        a.addProperty("goodsNumTotal", String.valueOf(o.get("goodsNum").getAsInt()));
        a.add("memberDifference", o.get("memberDifference"));
        a.add("orderCode", o.get("orderNo"));
        a.add("tradeNo", o.get("tradeNo"));
        a.add("tableCode", o.get("tableNo"));
        a.add("tableName", o.get("tableNo"));
        a.add("tableId", o.get("tableId"));
        a.addProperty("orderState", "Y".equals(o.get("orderStatus").getAsString()) ? "1" : "0");
        a.add("createOrderTime", o.get("createOrderTime"));
        a.add("couponDeductionAmount", o.get("couponDeductionAmount"));
        a.add("boxPrice", o.get("boxPrice"));
        a.add("integralPayAmount", o.get("integralPayAmount"));
        a.addProperty("boxNum", "1".equals(o.get("eatMode").getAsString()) ? String.valueOf(o.get("goodsNum").getAsInt()) : "0");
        a.add("TakeMealNum", o.get("diningNumber"));
        a.add("payAmountTotal", o.get("payAmount"));
        a.add("topupPayAmounts", o.get("balancePayAmount"));
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            line.add("goodsNames", line.get("goodsName"));
            line.addProperty("goodsAttributeType", "singleMeal");
            line.addProperty("androidState", "0");
            goods.add(line);
        }
        a.add("goodsLists", goods);
        return a;
    }

    /** Store (and table) of the request: by the table's code when one is given, else by the store id. */
    private static JsonObject[] place(StubServer s, String storeId, String qrCode) {
        if (qrCode != null && !qrCode.isEmpty()) {
            for (JsonObject store : s.seed("store_list")) {
                for (JsonElement t : store.getAsJsonArray("tables")) {
                    if (t.getAsJsonObject().get("qrCode").getAsString().equals(qrCode)) {
                        return new JsonObject[]{store, t.getAsJsonObject()};
                    }
                }
            }
            throw new StubServer.Fail(404, "桌码无效");
        }
        return new JsonObject[]{store(s, storeId), null};
    }

    private static JsonObject store(StubServer s, String storeId) {
        for (JsonObject store : s.seed("store_list")) {
            if (store.get("storeid").getAsString().equals(storeId)) {
                return store;
            }
        }
        throw new StubServer.Fail(404, "门店不存在");
    }

    private static JsonObject dish(JsonObject store, String goodsId) {
        for (JsonElement type : store.getAsJsonArray("menu")) {
            for (JsonElement g : type.getAsJsonObject().getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                    return g.getAsJsonObject();
                }
            }
        }
        throw new StubServer.Fail(404, "餐品不存在");
    }

    /** How many of the dish today's orders of the store took. */
    private static int ordered(StubServer s, JsonObject store, String goodsId) {
        int n = 0;
        for (Object o : s.stored("store_orders")) {
            JsonObject order = (JsonObject) o;
            if (order.get("storeId").getAsString().equals(store.get("storeid").getAsString()) && today(order)) {
                for (JsonElement e : order.getAsJsonArray("lines")) {
                    if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                        n += Integer.parseInt(e.getAsJsonObject().get("goodesNum").getAsString());
                    }
                }
            }
        }
        return n;
    }

    private static boolean today(JsonObject order) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return day.format(new Date(order.get("createMillis").getAsLong())).equals(day.format(new Date()));
    }

    private static List<JsonObject> orders(StubServer s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (Object o : s.stored("store_orders")) {
            if (((JsonObject) o).get("uid").getAsString().equals(uid)) {
                out.add((JsonObject) o);
            }
        }
        return out;
    }

    private static JsonObject order(StubServer s, String uid, String orderNo) {
        for (JsonObject o : orders(s, uid)) {
            if (o.get("orderNo").getAsString().equals(orderNo)) {
                return o;
            }
        }
        throw new StubServer.Fail(404, "订单不存在");
    }

    /** The member's card: the seed record, kept in memory once points or balance are spent. */
    private static JsonObject member(StubServer s, String uid) {
        for (Object o : s.stored("store_members")) {
            if (((JsonObject) o).get("uid").getAsString().equals(uid)) {
                return (JsonObject) o;
            }
        }
        JsonObject member = null;
        for (JsonObject m : s.seed("store_members")) {
            if (m.get("uid").getAsString().equals(uid)) {
                member = m.deepCopy();
            }
        }
        if (member == null) {
            member = new JsonObject();
            member.addProperty("uid", uid);
            member.addProperty("is_ck", 0);
            member.addProperty("level_name", "");
            member.addProperty("cardcode", "");
            member.addProperty("scores", "0");
            member.addProperty("balance", 0.0);
        }
        s.stored("store_members").add(member);
        return member;
    }

    /** The user's coupons: those the back office handed out, then red packets opened here. */
    private static List<JsonObject> coupons(StubServer s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        Map<String, JsonObject> state = new LinkedHashMap<>();
        for (Object o : s.stored("store_coupon_state")) {
            state.put(((JsonObject) o).get("couponId").getAsString(), (JsonObject) o);
        }
        List<JsonObject> all = new ArrayList<>(s.seed("store_coupons"));
        for (Object o : s.stored("store_coupons")) {
            all.add((JsonObject) o);
        }
        for (JsonObject c : all) {
            if (!c.get("uid").getAsString().equals(uid)) {
                continue;
            }
            JsonObject mine = state.get(c.get("couponId").getAsString());
            if (mine == null) {
                mine = c.deepCopy();
                mine.addProperty("used", false);
                mine.addProperty("endMillis", System.currentTimeMillis() + c.get("days").getAsLong() * 86400000L);
                s.stored("store_coupon_state").add(mine);
            }
            out.add(mine);
        }
        return out;
    }

    private static boolean usable(JsonObject c, String storeId, BigDecimal price, boolean member) {
        return !c.get("used").getAsBoolean() && c.get("endMillis").getAsLong() > System.currentTimeMillis()
                && c.getAsJsonArray("storeIds").contains(new com.google.gson.JsonPrimitive(String.valueOf(storeId)))
                && price.compareTo(new BigDecimal(c.get("arriveAmount").getAsString())) >= 0
                && (!"1".equals(c.get("isMemberUse").getAsString()) || member);
    }

    private static JsonObject couponRow(StubServer s, JsonObject c) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"couponId", "couponName", "brandName", "faceAmount", "arriveAmount", "isMemberUse"}) {
            row.add(key, c.get(key));
        }
        row.add("memberId", c.get("couponId"));
        row.add("userTime", c.get("use_time"));
        row.addProperty("useDate", new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(c.get("endMillis").getAsLong())));
        row.addProperty("state", c.get("used").getAsBoolean() ? "1" : "0");
        row.addProperty("isAllStore", "0");
        JsonArray stores = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("storeIds")) {
            JsonObject st = new JsonObject();
            st.add("storeId", id);
            st.add("storeName", store(s, id.getAsString()).get("storename"));
            st.addProperty("littleBeautifulAddress", store(s, id.getAsString()).get("cityname").getAsString() + " ");
            stores.add(st);
        }
        row.add("storeList", stores);
        return row;
    }

    private static JsonObject redPacket(StubServer s, JsonObject store, String phone) {
        for (Object o : s.stored("store_red_packets")) {
            JsonObject p = (JsonObject) o;
            if (p.get("storeId").getAsString().equals(store.get("storeid").getAsString()) && p.get("phoneNo").getAsString().equals(String.valueOf(phone))) {
                return p;
            }
        }
        return null;
    }

    /** Kilometres, by the flat-earth approximation that is good enough within a city. */
    private static double distance(JsonObject store, double lat, double lng) {
        double dy = (store.get("lat").getAsDouble() - lat) * 111.0;
        double dx = (store.get("lng").getAsDouble() - lng) * 111.0 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
    }

    private static String km(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : BigDecimal.valueOf(km).setScale(1, RoundingMode.HALF_UP).toPlainString() + "km";
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
