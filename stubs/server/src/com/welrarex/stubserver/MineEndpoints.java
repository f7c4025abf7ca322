/* Stand-in backend (see StubServer): the "me" area (account summary, profit schedule, staff menu, banners, settings,
 * profile, VIP price and orders, pay password, QR login, group QR, operation centre, organisations and posts). */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MineEndpoints {

    static void register(StubServer s) {
        registerSettings(s);
        registerProfile(s);
        registerVip(s);
        // The account summary of the signed-in user: staff part from the user record, accounts from the back office.
        s.on("go/rlt/account/info", req -> {
            JsonObject user = s.user(req);
            JsonObject account = byUid(s.seed("accounts"), user);
            JsonObject out = new JsonObject();
            JsonObject staff = new JsonObject();
            staff.addProperty("uid", user.get("uid").getAsString());
            staff.addProperty("realName", text(user, "realName", text(user, "nickname", "")));
            staff.addProperty("avatar", text(user, "headimg", ""));
            staff.addProperty("type", account == null ? 0 : account.get("type").getAsInt());
            staff.addProperty("score", account == null ? "" : text(account, "score", ""));
            out.add("staff", staff);
            if (account != null) {
                JsonObject balance = new JsonObject();
                balance.addProperty("allBalance", text(account, "balance", "0"));
                balance.addProperty("balanceUrl", page("/h5/balance?uid=" + user.get("uid").getAsString()));
                out.add("balanceAccount", balance);
                JsonObject score = new JsonObject();
                score.addProperty("scores", text(account, "scores", "0"));
                score.addProperty("scoreUrl", page("/h5/score?uid=" + user.get("uid").getAsString()));
                out.add("scoreAccount", score);
                out.addProperty("couponNum", account.get("couponNum").getAsInt());
                out.addProperty("firstBuyVip", account.get("firstBuyVip").getAsInt());
                out.addProperty("buyVipDes", text(account, "buyVipDes", ""));
            }
            out.addProperty("couponUrl", page("/h5/coupons?uid=" + user.get("uid").getAsString()));
            out.addProperty("buyVipUrl", page("/h5/vip?uid=" + user.get("uid").getAsString()));
            return out;
        });
        // Profit totals and schedule of a staff member of type 1 (back-office figures).
        s.on("go/rlt/account/my-profit-schedule", req -> {
            JsonObject user = s.user(req);
            JsonObject profit = byUid(s.seed("profits"), user);
            if (profit == null) {
                throw new StubServer.Fail(404, "暂无收益");
            }
            JsonObject out = profit.deepCopy();
            out.remove("uid");
            JsonObject number = out.getAsJsonObject("number");
            for (String kind : new String[]{"total", "own", "disciple", "grandDisciple"}) {
                number.addProperty(kind + "Url", page("/h5/profit/" + kind + "?uid=" + user.get("uid").getAsString()));
            }
            return out;
        });
        // The staff menu of a page (category) for the signed-in user.
        s.on("go/rlt/notify/list", req -> {
            s.user(req);
            int category = req.json.getAsJsonObject().get("category").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonObject item : s.seed("mineMenus")) {
                if (item.get("category").getAsInt() == category) {
                    JsonObject copy = item.deepCopy();
                    copy.remove("category");
                    if (copy.get("visit").getAsString().equals("H5")) {
                        copy.addProperty("target", page(copy.get("target").getAsString()));
                    }
                    out.add(copy);
                }
            }
            return out;
        });
        // The banners of one page position (code).
        s.on("go/rlt/banner/list", req -> {
            s.user(req);
            String code = req.json.getAsJsonObject().get("code").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject banner : s.seed("banners")) {
                if (banner.get("code").getAsString().equals(code)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("pic", page(banner.get("pic").getAsString()));
                    item.addProperty("link", page(banner.get("link").getAsString()));
                    list.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
    }

    static void registerSettings(StubServer s) {
        // The newest published version of the app for the asking platform (type).
        s.on("api/v2/public/version", req -> {
            JsonObject latest = null;
            for (JsonObject version : s.seed("appVersions")) {
                if (version.get("type").getAsString().equals(req.param("type"))
                        && (latest == null || version.get("number").getAsInt() > latest.get("number").getAsInt())) {
                    latest = version;
                }
            }
            if (latest == null) {
                throw new StubServer.Fail(404, "暂无版本信息");
            }
            JsonObject out = latest.deepCopy();
            out.remove("type");
            out.addProperty("url", page(out.get("url").getAsString()));
            return out;
        });
        // What the user shows to others: mobile, id card, current address (1 shown, 0 hidden); hidden until set.
        s.on("api/v2/user/get/privacy", req -> privacy(s, s.user(req)));
        s.on("api/v2/user/set/privacy", req -> {
            JsonObject privacy = privacy(s, s.user(req));
            for (String field : new String[]{"mobile", "id_card", "current_address"}) {
                privacy.addProperty(field, Integer.parseInt(req.param(field)));
            }
            return new JsonObject();
        });
    }

    static void registerProfile(StubServer s) {
        // Moves the signed-in account to a new mobile, proven by the SMS code sent to that number.
        s.on("passport/member/updatemobile", req -> {
            JsonObject user = s.user(req);
            JsonObject data = req.data();
            String newMobile = data.get("newMobile").getAsString();
            if (!user.get("mobile").getAsString().equals(data.get("mobile").getAsString())) {
                throw new StubServer.Fail(1004, "原手机号不符");
            }
            if (!(newMobile + ":" + data.get("smsCode").getAsString()).equals(lastSms(s, newMobile))) {
                throw new StubServer.Fail(1003, "验证码错误");
            }
            if (SignInEndpoints.byMobile(s, newMobile) != null) {
                throw new StubServer.Fail(1005, "该手机号已注册");
            }
            user.addProperty("mobile", newMobile);
            return new JsonObject();
        });
        // Provinces, their cities and districts (old VIP_URL call: the list is the envelope's data).
        s.onVip("onway/AppCom/get_area_select", req -> s.seed.get("areas"));
        // Saves the profile fields the app sent (nickname, sex, birth as yyyy/MM/dd, address, headimg).
        s.on("api/v2/user/store", req -> {
            JsonObject user = s.user(req);
            for (String field : new String[]{"nickname", "address", "headimg"}) {
                if (req.params.containsKey(field)) {
                    user.addProperty(field, req.param(field));
                }
            }
            if (req.params.containsKey("sex")) {
                user.addProperty("sex", Integer.parseInt(req.param("sex")));
            }
            if (req.params.containsKey("birth")) {
                java.time.LocalDate birth = java.time.LocalDate.parse(req.param("birth").replace('/', '-'));
                user.addProperty("birthday", birth.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
            }
            return new JsonArray();
        });
    }

    /** The last SMS code sent to this mobile, as "mobile:code". */
    static String lastSms(StubServer s, String mobile) {
        String last = null;
        for (Object sent : s.stored("sms")) {
            if (sent.toString().startsWith(mobile + ":")) {
                last = sent.toString();
            }
        }
        return last;
    }

    static void registerVip(StubServer s) {
        // The price of a VIP membership (back office).
        s.on("open/helios-crm/vip/app/amount", req -> {
            s.user(req);
            JsonObject out = new JsonObject();
            out.addProperty("payacount", s.seed.getAsJsonObject("vip").get("price").getAsString());
            return out;
        });
        // Opens an unpaid VIP order and answers what the chosen pay channel (type 1 WeChat, 2 Alipay) needs to pay it.
        s.onVip("open/helios-crm/vip/app/order", req -> {
            JsonObject user = vipUser(s, req);
            String type = req.param("type");
            JsonObject order = new JsonObject();
            order.addProperty("id", "VIP" + (100000 + s.stored("vipOrders").size()));
            order.addProperty("uid", user.get("uid").getAsString());
            order.addProperty("amount", s.seed.getAsJsonObject("vip").get("price").getAsString());
            order.addProperty("type", type);
            order.addProperty("status", "unpaid");
            s.stored("vipOrders").add(order);
            if ("1".equals(type)) {
                JsonObject pay = new JsonObject();
                pay.addProperty("appId", s.seed.getAsJsonObject("vip").get("wxAppId").getAsString());
                pay.addProperty("partnerId", s.seed.getAsJsonObject("vip").get("wxPartnerId").getAsString());
                pay.addProperty("prepayId", "prepay-" + order.get("id").getAsString());
                pay.addProperty("packages", "Sign=WXPay");
                pay.addProperty("nonceStr", Long.toHexString(Double.doubleToLongBits(Math.random())));
                pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("sign", Integer.toHexString((order.toString() + pay).hashCode()));
                return pay;
            }
            if ("2".equals(type)) {
                return "out_trade_no=" + order.get("id").getAsString() + "&total_amount=" + order.get("amount").getAsString()
                        + "&subject=VIP";
            }
            throw new StubServer.Fail(1, "不支持的支付方式");
        });
        // Checks the pay password of the user.
        s.onVip("onway/Member/chk_paypwd", req -> {
            JsonObject account = MineEndpoints.byUid(s.seed("accounts"), vipUser(s, req));
            String payPassword = account == null ? "" : text(account, "payPassword", "");
            if (payPassword.isEmpty() || !payPassword.equals(req.param("pwd"))) {
                throw new StubServer.Fail(1, "原支付密码输入错误。");
            }
            return new JsonObject();
        });
        // Buys the VIP membership from the user's profit (bonus) balance, after the pay password.
        s.onVip("onway/Acount/to_ck_vip", req -> {
            JsonObject account = MineEndpoints.byUid(s.seed("accounts"), vipUser(s, req));
            if (account == null || !text(account, "payPassword", "").equals(req.param("pwd"))) {
                throw new StubServer.Fail(1, "支付密码错误");
            }
            double cash = Double.parseDouble(req.param("cash"));
            double reward = account.get("reward").getAsDouble();
            if (reward < cash) {
                throw new StubServer.Fail(2, "收益余额不足");
            }
            account.addProperty("reward", reward - cash);
            account.addProperty("firstBuyVip", 2);
            return new JsonObject();
        });
        // SMS code to reset the pay password, sent to the user's own mobile (the app may give it masked, 138****0001).
        s.onVip("onway/AppUser/send_cmb_sms", req -> {
            JsonObject user = vipUser(s, req);
            String mobile = user.get("mobile").getAsString();
            String given = req.param("mobile");
            if (given.length() != mobile.length() || !mobile.startsWith(given.substring(0, 3))
                    || !mobile.endsWith(given.substring(7))) {
                throw new StubServer.Fail(1, "手机号不符");
            }
            String code = String.format("%04d", new java.util.Random().nextInt(10000));
            s.stored("sms").add(mobile + ":" + code);
            System.out.println("[stub server] SMS code for " + mobile + ": " + code);
            return new JsonObject();
        });
        // Sets a new pay password, proven by the SMS code (answers no data, as the app expects).
        s.onVip("onway/Member/chg_paypwd", req -> {
            JsonObject user = vipUser(s, req);
            String mobile = user.get("mobile").getAsString();
            if (!(mobile + ":" + req.param("smsCode")).equals(lastSms(s, mobile))) {
                throw new StubServer.Fail(1, "验证码错误");
            }
            JsonObject account = MineEndpoints.byUid(s.seed("accounts"), user);
            if (account == null) {
                throw new StubServer.Fail(1, "账户不存在");
            }
            account.addProperty("payPassword", req.param("npwd"));
            return null;
        });
    }

    /** Old VIP_URL calls carry the session token in the Cookie header. */
    static JsonObject vipUser(StubServer s, StubServer.Request req) {
        JsonObject user = s.sessions.get(req.headers.get("cookie"));
        if (user == null) {
            throw new StubServer.Fail(401, "请先登录");
        }
        return user;
    }

    private static JsonObject privacy(StubServer s, JsonObject user) {
        for (Object o : s.stored("privacy")) {
            JsonObject p = (JsonObject) o;
            if (p.get("uid").getAsString().equals(user.get("uid").getAsString())) {
                return p;
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("uid", user.get("uid").getAsString());
        p.addProperty("mobile", 0);
        p.addProperty("id_card", 0);
        p.addProperty("current_address", 0);
        s.stored("privacy").add(p);
        return p;
    }

    static JsonObject byUid(Iterable<JsonObject> records, JsonObject user) {
        for (JsonObject record : records) {
            if (record.get("uid").getAsString().equals(user.get("uid").getAsString())) {
                return record;
            }
        }
        return null;
    }

    static String text(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    /** A page of the stand-in itself (web pages the app opens in its web view). */
    static String page(String path) {
        return System.getProperty("welrarex.server", "http://127.0.0.1") + path;
    }
}
