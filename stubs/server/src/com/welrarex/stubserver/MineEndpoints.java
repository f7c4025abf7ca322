/* Stand-in backend (see StubServer): the "me" area (account summary, profit schedule, staff menu, banners, settings,
 * profile, VIP price and orders, pay password, QR login, group QR, operation centre, organisations and posts). */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MineEndpoints {

    static void register(StubServer s) {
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
