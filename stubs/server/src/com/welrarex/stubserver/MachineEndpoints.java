/* Stand-in backend (see StubServer): vending machines (scan a machine code, bind a machine number to a protector code,
 * open the door and buy). The door, the shelves' sensors and what a buyer takes are a device played plainly: the door
 * opens at once, stays open for one look at the order, then closes; what was taken is what a test put into
 * stored("machineTaken") (goods numbers), none by default. On a restock the machine's antenna reads the RFID labels a
 * test put into stored("machineLabels"), none by default; labels the machine knows (seed "labels", or bound through the
 * app) are goods put on, the others are unidentified; the restock ends when the restocker shuts the door, which a test
 * tells by putting the machine ID into stored("machineDoorClosed"). Payments are never made here: orders stay unpaid. */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registers the vending-machine handlers on a StubServer; they edit the seeded machine objects in
 * place and keep orders, labels and flags in its stored lists, so what a call returns depends on
 * the calls before it. A purchase order moves from 1 to 2 on its first machine/openDoorFind, then
 * to 4 (goods to pay) or 8 (nothing taken) on the second machine/orderDetail call made while it is
 * in 2. A restock order in state 2 gets its stock-taking from machine/updateReplenishmentState and
 * ends in 7 when machine/replenishment finds the machine's door-closed flag. An unknown machine
 * fails with an error; an unknown order number gives null from orderByNo, and each caller here
 * checks for it.
 */
class MachineEndpoints {

    static void register(StubServer s) {
        // What the scanned machine offers this user: buyer ("10"), its restocker ("1") or blocked ("100").
        s.on("machine/qrCode", req -> {
            JsonObject user = s.user(req);
            JsonObject machine = machineByQr(s, req.param("qrCode"));
            String uid = user.get("uid").getAsString();
            JsonObject bean = new JsonObject();
            bean.addProperty("machineID", machine.get("machineID").getAsString());
            bean.addProperty("storeId", machine.get("storeId").getAsString());
            bean.addProperty("customerServicePhone", machine.get("customerServicePhone").getAsString());
            bean.addProperty("role", contains(machine, "restockers", uid) ? "1" : contains(machine, "blocked", uid) ? "100" : "10");
            bean.addProperty("ifMember", CommunityEndpoints.isVip(s, user.get("uid").getAsInt()) ? "1" : "0");
            bean.addProperty("ifNonSecretPayment", s.stored("freeMi").contains(uid) ? "1" : "0");
            JsonObject unpaid = null;
            for (Object o : s.stored("machineOrders")) {
                JsonObject order = (JsonObject) o;
                if (order.get("uid").getAsString().equals(uid) && UNPAID.contains(order.get("orderState").getAsString())) {
                    unpaid = order;
                }
            }
            bean.addProperty("ifUnpaidOrder", unpaid != null ? "1" : "0");
            bean.addProperty("unpaidOrderNo", unpaid != null ? unpaid.get("orderNo").getAsString() : "");
            bean.addProperty("unpaidOrderAmount", unpaid != null ? unpaid.get("payAmount").getAsString() : "");
            bean.addProperty("machineState", machine.get("machineState").getAsString());
            bean.add("fault", machine.get("fault"));
            // A restocker of the machine may set prices, bind labels and add goods ("0" = allowed).
            String staffRight = "1".equals(bean.get("role").getAsString()) ? "0" : "1";
            bean.addProperty("updatePrice", staffRight);
            bean.addProperty("labelBinding", staffRight);
            bean.addProperty("createGood", staffRight);
            return bean;
        });
        // Opens the machine's door for a purchase (type 1) or a restock (type 2): a new order in state 1 (opening).
        s.on("machine/opendoor", req -> {
            JsonObject user = s.user(req);
            JsonObject machine = machineById(s, req.param("machineID"));
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", (("2".equals(req.param("type")) ? "R" : "B") + System.currentTimeMillis()) + s.stored("machineOrders").size());
            order.addProperty("uid", user.get("uid").getAsString());
            order.addProperty("vip", CommunityEndpoints.isVip(s, user.get("uid").getAsInt()));
            order.addProperty("machineID", machine.get("machineID").getAsString());
            order.addProperty("type", req.param("type"));
            order.addProperty("orderSource", req.param("orderSource"));
            order.addProperty("orderState", "1");
            order.addProperty("orderTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            s.stored("machineOrders").add(order);
            JsonObject bean = new JsonObject();
            bean.addProperty("orderNo", order.get("orderNo").getAsString());
            return bean;
        });
        // Asks whether the door of the order opened: it opens at once ("1"); an unknown order failed ("2").
        s.on("machine/openDoorFind", req -> {
            JsonObject order = orderByNo(s, req.param("orderNo"));
            JsonObject bean = new JsonObject();
            if (order == null || !order.get("machineID").getAsString().equals(req.param("machineNo"))) {
                bean.addProperty("result", "2");
            } else {
                if ("1".equals(order.get("orderState").getAsString())) {
                    order.addProperty("orderState", "2");
                }
                bean.addProperty("result", "1");
            }
            return bean;
        });
        // The purchase order: open (2) for one look, then the door closes and it is settled with what was taken:
        // nothing taken ends it (8), goods taken leave it to pay (4).
        s.on("machine/orderDetail", req -> {
            JsonObject order = orderByNo(s, req.param("orderNo"));
            if (order == null) {
                throw new StubServer.Fail(400, "订单不存在");
            }
            if ("2".equals(order.get("orderState").getAsString())) {
                if (order.has("looked")) {
                    settle(s, order);
                } else {
                    order.addProperty("looked", true);
                }
            }
            JsonObject machine = machineById(s, order.get("machineID").getAsString());
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"orderNo", "orderState", "orderTime"}) {
                bean.add(key, order.get(key));
            }
            bean.addProperty("machineName", machine.get("machineName").getAsString());
            bean.addProperty("isCk", "0");
            JsonArray goods = order.has("goodsList") ? order.getAsJsonArray("goodsList") : new JsonArray();
            bean.add("goodsList", goods);
            int num = 0;
            for (JsonElement g : goods) {
                num += g.getAsJsonObject().get("goodsNumber").getAsInt();
            }
            bean.addProperty("goodsNum", String.valueOf(num));
            bean.addProperty("goodsPrice", order.has("goodsPrice") ? order.get("goodsPrice").getAsString() : "0");
            bean.addProperty("memberReduce", order.has("memberReduce") ? order.get("memberReduce").getAsString() : "0");
            for (String key : new String[]{"couponReduce", "integralReduce", "balanceReduce"}) {
                bean.addProperty(key, "0");
            }
            bean.addProperty("payAmount", order.has("payAmount") ? order.get("payAmount").getAsString() : "0");
            return bean;
        });
        // The signed order string to hand to Alipay for an order (not signed here: no key); the order stays unpaid.
        s.on("machine/get_orderstring", req -> {
            JsonObject order = orderByNo(s, req.param("outtradeno"));
            if (order == null || !UNPAID.contains(order.get("orderState").getAsString())) {
                throw new StubServer.Fail(400, "订单无需支付");
            }
            return "out_trade_no=" + req.param("outtradeno") + "&total_amount=" + order.get("payAmount").getAsString()
                    + "&subject=" + req.param("subject");
        });
        // The signed WeChat order for an order's payment, from the store's WeChat merchant (not signed here: no key; the
        // app reads code "0" as success); the order stays unpaid.
        s.onVip("machine/wx_pay", req -> {
            JsonObject order = orderByNo(s, req.param("orderNo"));
            if (order == null || !UNPAID.contains(order.get("orderState").getAsString())) {
                throw new StubServer.Fail(400, "订单无需支付");
            }
            if (new java.math.BigDecimal(order.get("payAmount").getAsString()).movePointRight(2)
                    .compareTo(new java.math.BigDecimal(req.param("payAmount"))) != 0) {
                throw new StubServer.Fail(400, "支付金额不符");
            }
            JsonObject pay = s.seed.getAsJsonObject("store_pay");
            JsonObject bean = new JsonObject();
            bean.add("appid", pay.get("wx_app_id"));
            bean.add("partnerid", pay.get("mch_id"));
            // With WeChat Pay a prepay ID is issued by WeChat's own unified-order service; this
            // one is only "wx" followed by the order number, made here with no call to WeChat.
            bean.addProperty("prepayid", "wx" + order.get("orderNo").getAsString());
            bean.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            bean.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            bean.addProperty("sign", Integer.toHexString((order.toString() + bean).hashCode()));
            return bean;
        });
        // The machine's state as its sensors report it, with today's sales from the stored orders.
        s.on("machine/getMachineInfo", req -> {
            JsonObject machine = machineById(s, req.param("machineNo"));
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"masterCode", "machineName", "address", "restriction", "temperature", "compressor", "lighting", "latitude", "longitude", "fault"}) {
                bean.add(key, machine.get(key));
            }
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            java.math.BigDecimal turnover = java.math.BigDecimal.ZERO;
            int sales = 0;
            String lastReplenishment = null;
            for (Object o : s.stored("machineOrders")) {
                JsonObject order = (JsonObject) o;
                if (!order.get("machineID").getAsString().equals(machine.get("machineID").getAsString())) {
                    continue;
                }
                if ("2".equals(order.get("type").getAsString())) {
                    lastReplenishment = order.get("orderTime").getAsString();
                } else if ("7".equals(order.get("orderState").getAsString()) && order.get("orderTime").getAsString().startsWith(today)) {
                    turnover = turnover.add(new java.math.BigDecimal(order.get("payAmount").getAsString()));
                    for (JsonElement g : order.getAsJsonArray("goodsList")) {
                        sales += g.getAsJsonObject().get("goodsNumber").getAsInt();
                    }
                }
            }
            bean.addProperty("todayTurnover", turnover.toPlainString());
            bean.addProperty("todaySales", String.valueOf(sales));
            if (lastReplenishment != null) {
                bean.addProperty("lastReplenishmentTime", lastReplenishment);
            }
            int total = 0;
            int current = 0;
            for (JsonElement e : machine.getAsJsonArray("goods")) {
                total += e.getAsJsonObject().get("distribution").getAsInt();
                current += e.getAsJsonObject().get("reality").getAsInt();
            }
            bean.addProperty("totalCapacity", String.valueOf(total));
            bean.addProperty("currentCapacity", String.valueOf(current));
            return bean;
        });
        s.on("machine/getMachineGoodsList", req -> machineById(s, req.param("machineNo")).getAsJsonArray("goods"));
        // Switches the compressor (hardware 1; its state "0" is on) or the light (hardware 2; "1" is on); mode "1" = on.
        s.on("machine/hardwarecontrol", req -> {
            JsonObject machine = machineById(s, req.param("machineID"));
            boolean on = "1".equals(req.param("mode"));
            if ("1".equals(req.param("hardware"))) {
                machine.addProperty("compressor", on ? "0" : "1");
            } else if ("2".equals(req.param("hardware"))) {
                machine.addProperty("lighting", on ? "1" : "0");
            } else {
                throw new StubServer.Fail(400, "未知的硬件");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("data", "操作成功");
            return bean;
        });
        // Sets this machine's own selling and member price of the listed goods.
        s.on("machine/updateGoodsPrice", req -> {
            JsonObject machine = machineById(s, req.param("machineNo"));
            for (JsonElement e : com.google.gson.JsonParser.parseString(req.param("goodsInfos")).getAsJsonArray()) {
                JsonObject info = e.getAsJsonObject();
                JsonObject goods = null;
                for (JsonElement g : machine.getAsJsonArray("goods")) {
                    if (g.getAsJsonObject().get("goodNumber").getAsString().equals(info.get("goodsId").getAsString())) {
                        goods = g.getAsJsonObject();
                    }
                }
                if (goods == null) {
                    throw new StubServer.Fail(400, "商品不在此售货机");
                }
                goods.addProperty("machineSellingPrice", info.get("originalPrice").getAsString());
                goods.addProperty("machineMemberPrice", info.get("memberPrice").getAsString());
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("data", "修改成功");
            return bean;
        });
        // The signed-in restocker's restock orders, newest first, a page at a time (pages from 0).
        s.on("machine/replenishmentOrderList", req -> {
            String uid = s.user(req).get("uid").getAsString();
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            for (Object o : s.stored("machineOrders")) {
                JsonObject order = (JsonObject) o;
                if ("2".equals(order.get("type").getAsString()) && order.get("uid").getAsString().equals(uid)) {
                    mine.add(0, order);
                }
            }
            int size = Integer.parseInt(req.param("pageSize"));
            int from = Integer.parseInt(req.param("pageNo")) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) {
                page.add(replenBean(s, mine.get(i)));
            }
            return page;
        });
        // The restock plan per shelf layer: how many of each slot's goods are missing.
        s.on("machine/distribution", req -> {
            JsonObject machine = machineById(s, req.param("machineNum"));
            java.util.Map<String, JsonArray> layers = new java.util.TreeMap<>();
            for (JsonElement e : machine.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject slot = new JsonObject();
                slot.addProperty("masterCode", machine.get("masterCode").getAsString());
                slot.addProperty("goodNumber", g.get("goodNumber").getAsString());
                slot.addProperty("goodsName", g.get("goodName").getAsString());
                slot.addProperty("goodsImg", g.get("listImg").getAsString());
                slot.addProperty("machineSellingPrice", (g.has("machineSellingPrice") ? g.get("machineSellingPrice") : g.get("sellingPrice")).getAsString());
                slot.addProperty("machineMemberPrice", (g.has("machineMemberPrice") ? g.get("machineMemberPrice") : g.get("memberPrice")).getAsString());
                slot.addProperty("replenishmentNum", String.valueOf(g.get("distribution").getAsInt() - g.get("reality").getAsInt()));
                slot.addProperty("depositHierarchy", g.get("depositHierarchy").getAsString());
                layers.computeIfAbsent(g.get("depositHierarchy").getAsString(), k -> new JsonArray()).add(slot);
            }
            JsonArray out = new JsonArray();
            layers.forEach((layer, slots) -> {
                JsonObject bean = new JsonObject();
                bean.addProperty("depositHierarchy", layer);
                bean.add("distributionList", slots);
                out.add(bean);
            });
            return out;
        });
        // The restocker asks the machine to take stock: it reads its labels now, tagged with the request's randomCode.
        s.on("machine/updateReplenishmentState", req -> {
            JsonObject order = orderByNo(s, req.param("orderNo"));
            if (order == null || !"2".equals(order.get("type").getAsString()) || !"2".equals(order.get("orderState").getAsString())) {
                throw new StubServer.Fail(400, "补货单不在补货中");
            }
            JsonObject machine = machineById(s, req.param("machineNo"));
            java.util.Map<String, Integer> read = new java.util.LinkedHashMap<>();
            JsonArray invalid = new JsonArray();
            for (Object o : s.stored("machineLabels")) {
                String label = String.valueOf(o);
                JsonElement goods = machine.getAsJsonObject("labels").get(label);
                if (goods == null) {
                    invalid.add(label);
                } else {
                    read.merge(goods.getAsString(), 1, Integer::sum);
                }
            }
            JsonArray grounding = new JsonArray();
            for (JsonElement e : machine.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                Integer n = read.get(g.get("goodNumber").getAsString());
                if (n != null) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("goodNumber", g.get("goodNumber").getAsString());
                    slot.addProperty("before", g.get("reality").getAsInt());
                    slot.addProperty("after", g.get("reality").getAsInt() + n);
                    grounding.add(slot);
                }
            }
            order.add("grounding", grounding);
            order.add("invalidLabels", invalid);
            order.addProperty("randomCode", req.param("randomCode"));
            JsonObject bean = new JsonObject();
            bean.addProperty("orderNo", order.get("orderNo").getAsString());
            return bean;
        });
        // The restock order with its last stock-taking (the goods put on, the unidentified labels).
        s.on("machine/replenishment", req -> {
            JsonObject order = orderByNo(s, req.param("orderNo"));
            if (order == null || !"2".equals(order.get("type").getAsString())) {
                throw new StubServer.Fail(400, "补货单不存在");
            }
            if (s.stored("machineDoorClosed").remove(order.get("machineID").getAsString())) {
                closeRestock(s, order);
            }
            JsonObject bean = replenBean(s, order);
            if (order.has("randomCode")) {
                bean.add("randomCode", order.get("randomCode"));
            }
            JsonObject fail = new JsonObject();
            JsonArray invalid = order.has("invalidLabels") ? order.getAsJsonArray("invalidLabels") : new JsonArray();
            fail.addProperty("invalidLabelNum", String.valueOf(invalid.size()));
            fail.add("invalidLabels", invalid);
            fail.add("goodsList", new JsonArray());
            bean.add("fail", fail);
            return bean;
        });
        // The goods dictionary the back office keeps: categories (level 1, with level-2 children by pid) and units.
        s.on("machine/query_dic_goods", req -> s.seed.get("machineGoodsDic"));
        // The store's goods: those its machines hold and those its staff added (stored("machineGoods")).
        s.on("machine/query_goods", req -> {
            JsonArray out = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonObject machine : s.seed("machines")) {
                if (!machine.get("storeId").getAsString().equals(req.param("storeId"))) {
                    continue;
                }
                for (JsonElement e : machine.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (seen.add(g.get("goodNumber").getAsString())) {
                        JsonObject row = new JsonObject();
                        row.addProperty("goodsId", g.get("goodNumber").getAsString());
                        row.addProperty("goodsName", g.get("goodName").getAsString());
                        row.addProperty("goodsImage", g.get("listImg").getAsString());
                        row.addProperty("goodsOriginal", g.get("sellingPrice").getAsString());
                        row.addProperty("memberPrice", g.get("memberPrice").getAsString());
                        out.add(row);
                    }
                }
            }
            for (Object o : s.stored("machineGoods")) {
                if (((JsonObject) o).get("storeId").getAsString().equals(req.param("storeId"))) {
                    out.add((JsonObject) o);
                }
            }
            return out;
        });
        // A restocker adds a goods item to the store (multipart: the fields and the picture goodsImgFile); the
        // picture is kept in the file store.
        s.on("machine/add_goods", req -> {
            JsonObject user = s.sessions.get(req.param("token"));
            if (user == null) {
                throw new StubServer.Fail(401, "登录已失效");
            }
            byte[] picture = req.files.get("goodsImgFile");
            if (picture == null || picture.length == 0 || req.param("goodsName") == null || req.param("sellingPrice") == null) {
                throw new StubServer.Fail(400, "商品信息不全");
            }
            String id = "N" + req.param("storeId") + "-" + (s.stored("machineGoods").size() + 1);
            String key = CommunityEndpoints.FILES + "/machine/goods/" + id + ".jpg";
            s.stored("oss_files").add(new java.util.AbstractMap.SimpleEntry<>(key, picture));
            JsonObject goods = new JsonObject();
            goods.addProperty("goodsId", id);
            goods.addProperty("storeId", req.param("storeId"));
            goods.addProperty("goodsImage", "https://" + key);
            goods.addProperty("goodsOriginal", req.param("sellingPrice"));
            goods.addProperty("memberPrice", req.param("memberPrice") != null ? req.param("memberPrice") : req.param("sellingPrice"));
            for (String field : new String[]{"goodsName", "classification", "classification_two", "specifications",
                    "specificationsUnit", "costPrice", "expirationDate", "expirationDateType"}) {
                if (req.param(field) != null) {
                    goods.addProperty(field, req.param(field));
                }
            }
            goods.addProperty("uid", user.get("uid").getAsString());
            s.stored("machineGoods").add(goods);
            return "保存成功";
        });
        // Binds the unidentified labels of a restock (comma-separated labelList) to a goods item of the machine.
        s.on("machine/label_binding", req -> {
            JsonObject order = orderByNo(s, req.param("orderNo"));
            if (order == null || !"2".equals(order.get("type").getAsString())) {
                throw new StubServer.Fail(400, "补货单不存在");
            }
            JsonObject machine = machineById(s, req.param("machineId"));
            for (String label : req.param("labelList").split(",")) {
                if (!label.isEmpty()) {
                    machine.getAsJsonObject("labels").addProperty(label, req.param("goodsId"));
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("data", "绑定成功");
            return bean;
        });
        // Unbinds the labels of a goods item that the restock's last stock-taking read: they read as unidentified again.
        s.on("machine/relieve_binding", req -> {
            JsonObject order = orderByNo(s, req.param("orderNo"));
            if (order == null || !"2".equals(order.get("type").getAsString())) {
                throw new StubServer.Fail(400, "补货单不存在");
            }
            JsonObject labels = machineById(s, order.get("machineID").getAsString()).getAsJsonObject("labels");
            for (Object o : s.stored("machineLabels")) {
                JsonElement goods = labels.get(String.valueOf(o));
                if (goods != null && goods.getAsString().equals(req.param("goodsId"))) {
                    labels.remove(String.valueOf(o));
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("data", "解绑成功");
            return bean;
        });
        // Password-free payment: the app gets the sign parameters and hands them to Alipay, where the user signs.
        // Nothing is signed here (Alipay is outside): the request is kept, and only a test may put the user's uid
        // into stored("freeMi") as a signed contract.
        s.on("machine/sign_contract", req -> {
            String uid = s.user(req).get("uid").getAsString();
            String agreementNo = "AG" + uid + "-" + (s.stored("freeMiRequests").size() + 1);
            s.stored("freeMiRequests").add(agreementNo);
            try {
                return java.net.URLEncoder.encode("external_agreement_no=" + agreementNo + "&return_url=" + req.param("returnUrl")
                        + "&product_code=" + req.param("type"), "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        });
        s.on("machine/agreement_query", req -> {
            String uid = s.user(req).get("uid").getAsString();
            if (!s.stored("freeMi").contains(uid)) {
                throw new StubServer.Fail(400, "未开通免密支付");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("uid", uid);
            return bean;
        });
        s.on("machine/agreement_unsign", req -> {
            if (!s.stored("freeMi").remove(s.user(req).get("uid").getAsString())) {
                throw new StubServer.Fail(400, "未开通免密支付");
            }
            return "已关闭免密支付";
        });
        // Binds the typed machine number to the scanned protector code.
        s.on("machine/setVmCode", req -> {
            String vmCode = req.param("vmCode");
            for (JsonObject machine : s.seed("machines")) {
                if (machine.get("vmCode").getAsString().equals(vmCode)) {
                    s.stored("vmCodes").add(req.param("qrCode") + "=" + vmCode);
                    return "机器号" + vmCode + "设置成功";
                }
            }
            throw new StubServer.Fail(400, "机器号不存在");
        });
    }

    static final java.util.List<String> UNPAID = java.util.Arrays.asList("4", "5", "6");

    /** The door closes: the order is made of what the buyer took (goods numbers in stored("machineTaken")). */
    private static void settle(StubServer s, JsonObject order) {
        JsonObject machine = machineById(s, order.get("machineID").getAsString());
        boolean vip = order.get("vip").getAsBoolean();
        java.util.Map<String, Integer> taken = new java.util.LinkedHashMap<>();
        for (Object o : s.stored("machineTaken")) {
            taken.merge(String.valueOf(o), 1, Integer::sum);
        }
        s.stored("machineTaken").clear();
        JsonArray list = new JsonArray();
        java.math.BigDecimal price = java.math.BigDecimal.ZERO;
        java.math.BigDecimal pay = java.math.BigDecimal.ZERO;
        for (JsonElement e : machine.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            Integer n = taken.get(g.get("goodNumber").getAsString());
            if (n == null) {
                continue;
            }
            g.addProperty("reality", String.valueOf(Math.max(0, g.get("reality").getAsInt() - n)));
            JsonObject row = new JsonObject();
            row.addProperty("goodsName", g.get("goodName").getAsString());
            row.addProperty("goodsImage", g.get("listImg").getAsString());
            row.addProperty("goodsNumber", String.valueOf(n));
            String selling = g.has("machineSellingPrice") ? g.get("machineSellingPrice").getAsString() : g.get("sellingPrice").getAsString();
            String member = g.has("machineMemberPrice") ? g.get("machineMemberPrice").getAsString() : g.get("memberPrice").getAsString();
            row.addProperty("goodsOriginal", selling);
            row.addProperty("memberPrice", member);
            list.add(row);
            java.math.BigDecimal count = java.math.BigDecimal.valueOf(n);
            price = price.add(new java.math.BigDecimal(selling).multiply(count));
            pay = pay.add(new java.math.BigDecimal(vip ? member : selling).multiply(count));
        }
        order.add("goodsList", list);
        order.addProperty("goodsPrice", price.toPlainString());
        order.addProperty("memberReduce", price.subtract(pay).toPlainString());
        order.addProperty("payAmount", pay.toPlainString());
        order.addProperty("orderState", list.size() == 0 ? "8" : "4");
    }

    /**
     * The restocker shut the machine's door (a test puts the machine ID into stored("machineDoorClosed")): its open
     * restock orders end (7), and the order looked at puts its last stock-taking on the shelves.
     */
    private static void closeRestock(StubServer s, JsonObject order) {
        JsonObject machine = machineById(s, order.get("machineID").getAsString());
        if ("2".equals(order.get("orderState").getAsString()) && order.has("grounding")) {
            for (JsonElement e : order.getAsJsonArray("grounding")) {
                for (JsonElement g : machine.getAsJsonArray("goods")) {
                    if (g.getAsJsonObject().get("goodNumber").getAsString().equals(e.getAsJsonObject().get("goodNumber").getAsString())) {
                        g.getAsJsonObject().addProperty("reality", e.getAsJsonObject().get("after").getAsString());
                    }
                }
            }
        }
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        for (Object o : s.stored("machineOrders")) {
            JsonObject open = (JsonObject) o;
            if (open.get("machineID").getAsString().equals(machine.get("machineID").getAsString())
                    && "2".equals(open.get("type").getAsString()) && "2".equals(open.get("orderState").getAsString())) {
                open.addProperty("orderState", "7");
                open.addProperty("closeTime", now);
            }
        }
    }

    /** A restock order as the app reads it: the goods put on (grounding: goodNumber, before, after) per slot. */
    static JsonObject replenBean(StubServer s, JsonObject order) {
        JsonObject machine = machineById(s, order.get("machineID").getAsString());
        JsonObject bean = new JsonObject();
        String orderNo = order.get("orderNo").getAsString();
        bean.addProperty("id", orderNo);
        bean.addProperty("replenishmentId", orderNo);
        bean.addProperty("machineId", machine.get("machineID").getAsString());
        bean.addProperty("machineNum", machine.get("vmCode").getAsString());
        bean.addProperty("machineName", machine.get("machineName").getAsString());
        bean.addProperty("uid", order.get("uid").getAsString());
        bean.addProperty("uId", order.get("uid").getAsString());
        for (JsonObject u : s.seed("users")) {
            if (u.get("uid").getAsString().equals(order.get("uid").getAsString())) {
                bean.addProperty("name", u.get("nickname").getAsString());
            }
        }
        bean.addProperty("status", order.get("orderState").getAsString());
        bean.addProperty("replenishmentTime", order.get("orderTime").getAsString());
        bean.addProperty("opendoorTime", order.get("orderTime").getAsString());
        if (order.has("closeTime")) {
            bean.addProperty("closedoorTime", order.get("closeTime").getAsString());
        }
        JsonArray up = new JsonArray();
        int upNum = 0;
        if (order.has("grounding")) {
            for (JsonElement e : order.getAsJsonArray("grounding")) {
                JsonObject slot = e.getAsJsonObject();
                for (JsonElement g : machine.getAsJsonArray("goods")) {
                    JsonObject goods = g.getAsJsonObject();
                    if (!goods.get("goodNumber").getAsString().equals(slot.get("goodNumber").getAsString())) {
                        continue;
                    }
                    int n = slot.get("after").getAsInt() - slot.get("before").getAsInt();
                    JsonObject row = new JsonObject();
                    row.addProperty("id", orderNo + "-" + goods.get("goodNumber").getAsString());
                    row.addProperty("replenishmentId", orderNo);
                    row.addProperty("goodsId", goods.get("goodNumber").getAsString());
                    row.addProperty("goodsName", goods.get("goodName").getAsString());
                    row.addProperty("goodsImage", goods.get("listImg").getAsString());
                    row.addProperty("goodsOriginal", (goods.has("machineSellingPrice") ? goods.get("machineSellingPrice") : goods.get("sellingPrice")).getAsString());
                    row.addProperty("memberPrice", (goods.has("machineMemberPrice") ? goods.get("machineMemberPrice") : goods.get("memberPrice")).getAsString());
                    row.addProperty("goodsNumber", String.valueOf(n));
                    row.addProperty("beforeNum", slot.get("before").getAsString());
                    row.addProperty("afterNum", slot.get("after").getAsString());
                    row.addProperty("cargoStatus", "1");
                    up.add(row);
                    upNum += n;
                }
            }
        }
        bean.addProperty("groundingNumber", String.valueOf(upNum));
        bean.addProperty("undercarriageNumber", "0");
        bean.add("groundingGoods", up);
        bean.add("undercarriageGoods", new JsonArray());
        JsonObject success = new JsonObject();
        success.addProperty("groundingNumber", String.valueOf(upNum));
        success.addProperty("undercarriageNumber", "0");
        success.add("groundingGoods", up);
        success.add("undercarriageGoods", new JsonArray());
        bean.add("success", success);
        return bean;
    }

    static JsonObject orderByNo(StubServer s, String orderNo) {
        for (Object o : s.stored("machineOrders")) {
            if (((JsonObject) o).get("orderNo").getAsString().equals(orderNo)) {
                return (JsonObject) o;
            }
        }
        return null;
    }

    static JsonObject machineById(StubServer s, String machineID) {
        for (JsonObject machine : s.seed("machines")) {
            if (machine.get("machineID").getAsString().equals(machineID)) {
                return machine;
            }
        }
        throw new StubServer.Fail(400, "售货机不存在");
    }

    static JsonObject machineByQr(StubServer s, String qrCode) {
        for (JsonObject machine : s.seed("machines")) {
            if (machine.get("qrCode").getAsString().equals(qrCode)) {
                return machine;
            }
        }
        throw new StubServer.Fail(400, "无效的售货机二维码");
    }

    private static boolean contains(JsonObject machine, String list, String uid) {
        if (!machine.has(list)) {
            return false;
        }
        for (JsonElement e : machine.getAsJsonArray(list)) {
            if (e.getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }
}
