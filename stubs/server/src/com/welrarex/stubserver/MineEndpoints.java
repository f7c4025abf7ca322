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
        registerQr(s);
        registerWork(s);
        // The account summary of the signed-in user: staff part from the user record, accounts and profit from the back
        // office (empty accounts for a user the back office has none for).
        s.on("go/rlt/account/info", req -> {
            JsonObject user = s.user(req);
            String uid = user.get("uid").getAsString();
            JsonObject account = byUid(s.seed("accounts"), user);
            if (account == null) {
                account = new JsonObject();
            }
            JsonObject out = new JsonObject();
            JsonObject staff = new JsonObject();
            staff.addProperty("uid", uid);
            staff.addProperty("realName", text(user, "realName", text(user, "nickname", "")));
            staff.addProperty("avatar", text(user, "headimg", ""));
            staff.addProperty("type", Integer.parseInt(text(account, "type", "0")));
            staff.addProperty("score", text(account, "score", ""));
            out.add("staff", staff);
            JsonObject balance = new JsonObject();
            balance.addProperty("allBalance", text(account, "balance", "0.00"));
            balance.addProperty("balanceUrl", page("/h5/balance?uid=" + uid));
            out.add("balanceAccount", balance);
            JsonObject score = new JsonObject();
            score.addProperty("scores", text(account, "scores", "0"));
            score.addProperty("scoreUrl", page("/h5/score?uid=" + uid));
            out.add("scoreAccount", score);
            JsonObject profits = byUid(s.seed("profits"), user);
            JsonObject number = profits == null ? new JsonObject() : profits.getAsJsonObject("number");
            JsonObject profit = new JsonObject();
            for (String kind : new String[]{"total", "own", "disciple", "grandDisciple"}) {
                profit.addProperty(kind, text(number, kind, "0"));
                profit.addProperty(kind + "Url", page("/h5/profit/" + kind + "?uid=" + uid));
            }
            profit.addProperty("discipleCount", Integer.parseInt(text(number, "discipleCount", "0")));
            profit.addProperty("grandDiscipleCount", Integer.parseInt(text(number, "grandDiscipleCount", "0")));
            out.add("profit", profit);
            out.addProperty("couponNum", Integer.parseInt(text(account, "couponNum", "0")));
            out.addProperty("firstBuyVip", Integer.parseInt(text(account, "firstBuyVip", "0")));
            out.addProperty("buyVipDes", text(account, "buyVipDes", ""));
            out.addProperty("couponUrl", page("/h5/coupons?uid=" + uid));
            out.addProperty("buyVipUrl", page("/h5/vip?uid=" + uid));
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
                // The sign here is only the hex hash code of the order text joined with the
                // payment fields, unlike WeChat Pay, which expects an MD5 or HMAC-SHA256 signature
                // over the sorted parameters and the merchant key and rejects any other sign.
                pay.addProperty("sign", Integer.toHexString((order.toString() + pay).hashCode()));
                return pay;
            }
            if ("2".equals(type)) {
                // This answer is a bare query string of trade number, amount and subject, unlike
                // the order string Alipay's app payment takes, which also carries app_id, method,
                // biz_content, sign_type and an RSA sign.
                return "out_trade_no=" + order.get("id").getAsString() + "&total_amount=" + order.get("amount").getAsString()
                        + "&subject=VIP";
            }
            throw new StubServer.Fail(1, "不支持的支付方式");
        });
        // The user's own info (AppUser/getInfo): whether a pay password is set and whether the user is a member (is_ck).
        s.onVip("onway/AppUser/getInfo", req -> {
            JsonObject user = vipUser(s, req);
            JsonObject account = MineEndpoints.byUid(s.seed("accounts"), user);
            JsonObject out = new JsonObject();
            out.addProperty("uid", user.get("uid").getAsString());
            out.addProperty("nickname", text(user, "nickname", ""));
            out.addProperty("mobile", user.get("mobile").getAsString());
            out.addProperty("headimg", text(user, "headimg", ""));
            out.addProperty("sex", text(user, "sex", "0"));
            out.addProperty("is_payw", account == null || text(account, "payPassword", "").isEmpty() ? 0 : 1);
            out.addProperty("is_ck", account != null && text(account, "firstBuyVip", "0").equals("2") ? "1" : "0");
            out.addProperty("is_safe", "0");
            out.addProperty("is_bound", 0);
            return out;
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
        // SMS code to reset the pay password, sent to the user's own mobile.
        s.onVip("onway/AppUser/send_cmb_sms", req -> {
            JsonObject user = vipUser(s, req);
            String mobile = user.get("mobile").getAsString();
            if (!mobile.equals(req.param("mobile"))) {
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

    static void registerQr(StubServer s) {
        // A scanned web-login code: the web page that shows it opened it (stored "webLogins", with its uuid).
        s.on("app/onwaychat/staff/login/scan", req -> {
            s.user(req);
            JsonObject login = webLogin(s, req);
            JsonObject out = loginCode(login, "new");
            if (out.get("code").getAsInt() == 200) {
                login.addProperty("status", "scanned");
            }
            return out;
        });
        // The user confirms the web login: the web page is signed in as this user.
        s.on("app/onwaychat/staff/login/confirm", req -> {
            JsonObject user = s.user(req);
            JsonObject login = webLogin(s, req);
            JsonObject out = loginCode(login, "scanned");
            if (out.get("code").getAsInt() == 200) {
                login.addProperty("status", "confirmed");
                login.addProperty("uid", user.get("uid").getAsString());
            }
            return out;
        });
        // Joins users to a group by an invite (inviter_uid): at once when the inviter owns the group or it needs no
        // approval, otherwise as an application the owner approves.
        s.on("api/v2/easemob/member/add/audit", req -> {
            s.user(req);
            JsonObject group = group(s, req.param("gid"));
            String inviter = req.param("inviter_uid");
            if (group.get("owner_uid").getAsString().equals(inviter) || group.get("is_audit").getAsInt() == 0) {
                for (String uid : req.param("uids").split(",")) {
                    join(group, uid);
                }
                return new JsonObject();
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", String.valueOf(7000 + s.stored("groupApplies").size()));
            apply.addProperty("gid", group.get("gid").getAsString());
            apply.addProperty("inviter_uid", inviter);
            apply.addProperty("uids", req.param("uids"));
            apply.addProperty("status", 0);
            s.stored("groupApplies").add(apply);
            return new JsonObject();
        });
        // An application to join a group, as the owner sees it.
        s.on("api/v2/easemob/audit/info", req -> {
            s.user(req);
            JsonObject apply = apply(s, req.param("id"));
            JsonObject group = appliedGroup(s, apply.get("gid").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("status", apply.get("status").getAsInt());
            out.add("inviter", userInfo(s, apply.get("inviter_uid").getAsString()));
            JsonObject g = new JsonObject();
            g.addProperty("gid", group.get("gid").getAsString());
            g.addProperty("title", group.get("title").getAsString());
            out.add("group", g);
            JsonArray list = new JsonArray();
            for (String uid : apply.get("uids").getAsString().split(",")) {
                list.add(userInfo(s, uid));
            }
            out.add("list", list);
            return out;
        });
        // The owner's answer to an application (status 1 lets the invited users in).
        s.on("api/v2/easemob/audit/audit", req -> {
            JsonObject user = s.user(req);
            JsonObject apply = apply(s, req.param("id"));
            JsonObject group = appliedGroup(s, apply.get("gid").getAsString());
            if (!group.get("gid").getAsString().equals(req.param("gid"))
                    || !text(group, "owner_uid", text(group, "owner", "")).equals(user.get("uid").getAsString())) {
                throw new StubServer.Fail(403, "只有群主可以审核");
            }
            if (apply.get("status").getAsInt() != 0) {
                throw new StubServer.Fail(1, "该邀请已处理");
            }
            int status = Integer.parseInt(req.param("status"));
            apply.addProperty("status", status);
            if (status == 1 && group.has("owner")) {
                ChatEndpoints.addMembers(s, group, apply.get("uids").getAsString());
            } else if (status == 1) {
                for (String uid : apply.get("uids").getAsString().split(",")) {
                    join(group, uid);
                }
            }
            return new JsonObject();
        });
    }

    private static JsonObject webLogin(StubServer s, StubServer.Request req) {
        String uuid;
        try {
            uuid = com.google.gson.JsonParser.parseString(req.json.getAsJsonObject().get("text").getAsString())
                    .getAsJsonObject().get("uuid").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
        for (Object o : s.stored("webLogins")) {
            JsonObject login = (JsonObject) o;
            if (login.get("uuid").getAsString().equals(uuid)) {
                return login;
            }
        }
        return null;
    }

    /** 200 while the code is in the expected state and fresh, 2011 when unknown or expired, 2012 when used up. */
    private static JsonObject loginCode(JsonObject login, String expected) {
        JsonObject out = new JsonObject();
        if (login == null || login.get("expires").getAsLong() < System.currentTimeMillis()) {
            out.addProperty("code", 2011);
        } else if (!expected.equals(login.get("status").getAsString())) {
            out.addProperty("code", 2012);
        } else {
            out.addProperty("code", 200);
        }
        return out;
    }

    /** A group: back-office groups (seed "groups") or ones the app created (stored "groups"). */
    static JsonObject group(StubServer s, String gid) {
        java.util.List<Object> all = new java.util.ArrayList<>(s.seed("groups"));
        all.addAll(s.stored("groups"));
        for (Object o : all) {
            JsonObject group = (JsonObject) o;
            if (group.get("gid").getAsString().equals(gid)) {
                return group;
            }
        }
        throw new StubServer.Fail(404, "群不存在");
    }

    /** The group of an application: one of the groups here, or a chat group (ChatEndpoints, owner in "owner"). */
    private static JsonObject appliedGroup(StubServer s, String gid) {
        try {
            return group(s, gid);
        } catch (StubServer.Fail notHere) {
            return ChatEndpoints.group(s, gid);
        }
    }

    private static void join(JsonObject group, String uid) {
        JsonArray members = group.getAsJsonArray("members");
        if (!members.contains(new com.google.gson.JsonPrimitive(uid))) {
            members.add(uid);
        }
    }

    private static JsonObject apply(StubServer s, String id) {
        for (Object o : s.stored("groupApplies")) {
            JsonObject apply = (JsonObject) o;
            if (apply.get("id").getAsString().equals(id)) {
                return apply;
            }
        }
        throw new StubServer.Fail(404, "邀请不存在");
    }

    private static JsonObject userInfo(StubServer s, String uid) {
        for (JsonObject user : SignInEndpoints.users(s)) {
            if (user.get("uid").getAsString().equals(uid)) {
                JsonObject out = new JsonObject();
                out.addProperty("uid", user.get("uid").getAsInt());
                out.addProperty("nickname", user.get("nickname").getAsString());
                out.addProperty("headimg", text(user, "headimg", ""));
                return out;
            }
        }
        throw new StubServer.Fail(404, "用户不存在");
    }

    static void registerWork(StubServer s) {
        // The operation centre (workbench) a staff member sees: announcement and link sections (back office).
        s.on("api/v2/workbench", req -> {
            JsonObject user = s.user(req);
            if (!user.get("staff").getAsBoolean()) {
                throw new StubServer.Fail(403, "仅员工可用");
            }
            JsonObject out = s.seed.getAsJsonObject("workbench").deepCopy();
            JsonObject announcement = out.getAsJsonObject("announcement");
            announcement.addProperty("url", page(announcement.get("url").getAsString()));
            for (String section : new String[]{"tabUrl", "hrUrl", "performance", "engineMaintenance"}) {
                for (JsonElement e : out.getAsJsonArray(section)) {
                    JsonObject link = e.getAsJsonObject();
                    if (link.get("url").getAsString().startsWith("/")) {
                        link.addProperty("url", page(link.get("url").getAsString()));
                    }
                    link.addProperty("iconUrl", page(link.get("iconUrl").getAsString()));
                }
            }
            return out;
        });
        // One level of the organisation tree: the departments under a code ("00": the top) and the staff placed at it.
        s.on("api/v2/group/company/level", req -> {
            s.user(req);
            String code = req.param("code");
            String parent = "00".equals(code) ? "" : code;
            JsonObject out = new JsonObject();
            JsonArray departments = new JsonArray();
            for (JsonObject org : s.seed("orgs")) {
                if (org.get("parent").getAsString().equals(parent)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", org.get("id").getAsInt());
                    d.addProperty("code", org.get("code").getAsString());
                    d.addProperty("name", org.get("name").getAsString());
                    d.addProperty("type", org.get("type").getAsInt());
                    d.addProperty("count", staffUnder(s, org.get("code").getAsString()).size());
                    departments.add(d);
                }
            }
            out.add("department", departments);
            JsonArray staffs = new JsonArray();
            for (JsonObject user : SignInEndpoints.users(s)) {
                if (code.equals(text(user, "organization_code", null))) {
                    staffs.add(userInfo(s, user.get("uid").getAsString()));
                }
            }
            out.add("staffs", staffs);
            return out;
        });
        // The posts (duties) of an organisation and the organisations below it.
        s.on("api/v2/group/company/duty", req -> {
            s.user(req);
            java.util.Set<String> codes = codesUnder(s, req.param("org_id"));
            JsonArray out = new JsonArray();
            for (JsonObject duty : s.seed("duties")) {
                if (codes.contains(duty.get("org").getAsString())) {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", duty.get("id").getAsInt());
                    d.addProperty("name", duty.get("name").getAsString());
                    out.add(d);
                }
            }
            return out;
        });
        // A group of the staff holding the chosen posts in an organisation (and those below it).
        s.on("api/v2/group/create/duty", req -> {
            JsonObject user = s.user(req);
            java.util.List<String> names = new java.util.ArrayList<>();
            for (JsonObject duty : s.seed("duties")) {
                for (String id : req.param("duty_ids").split(",")) {
                    if (duty.get("id").getAsString().equals(id)) {
                        names.add(duty.get("name").getAsString());
                    }
                }
            }
            java.util.List<String> members = new java.util.ArrayList<>();
            for (JsonObject staff : staffUnder(s, req.param("org_id"))) {
                if (names.contains(text(staff, "dutys", ""))) {
                    members.add(staff.get("uid").getAsString());
                }
            }
            return createGroup(s, user, req.param("title"), members);
        });
        // A group of all staff of the chosen organisations (ids).
        s.on("api/v2/group/create/org-ids", req -> {
            JsonObject user = s.user(req);
            java.util.List<String> members = new java.util.ArrayList<>();
            for (JsonObject org : s.seed("orgs")) {
                for (String id : req.param("org_ids").split(",")) {
                    if (org.get("id").getAsString().equals(id)) {
                        for (JsonObject staff : staffUnder(s, org.get("code").getAsString())) {
                            members.add(staff.get("uid").getAsString());
                        }
                    }
                }
            }
            return createGroup(s, user, req.param("title"), members);
        });
    }

    /** Staff placed at this organisation code or below it. */
    private static java.util.List<JsonObject> staffUnder(StubServer s, String code) {
        java.util.Set<String> codes = codesUnder(s, code);
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject user : SignInEndpoints.users(s)) {
            if (user.get("staff").getAsBoolean() && codes.contains(text(user, "organization_code", ""))) {
                out.add(user);
            }
        }
        return out;
    }

    /** This organisation code and the codes below it. */
    private static java.util.Set<String> codesUnder(StubServer s, String code) {
        java.util.Set<String> codes = new java.util.HashSet<>();
        codes.add(code);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject org : s.seed("orgs")) {
                if (codes.contains(org.get("parent").getAsString()) && codes.add(org.get("code").getAsString())) {
                    grew = true;
                }
            }
        }
        return codes;
    }

    private static JsonObject createGroup(StubServer s, JsonObject owner, String title, java.util.List<String> members) {
        if (members.isEmpty()) {
            throw new StubServer.Fail(1, "所选范围内没有员工");
        }
        // A chat group, made in the IM too, as the chat area keeps them.
        JsonObject group = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(owner.get("uid").getAsString());
        group.add("members", list);
        java.util.List<String> im = new java.util.ArrayList<>();
        for (String uid : members) {
            if (!list.contains(new com.google.gson.JsonPrimitive(uid))) {
                im.add(ChatEndpoints.HX + uid);
            }
            join(group, uid);
        }
        group.addProperty("gid", com.hyphenate.chat.IMServerSide.createGroup(title, ChatEndpoints.HX + owner.get("uid").getAsString(), im));
        group.addProperty("title", title);
        group.addProperty("img", "");
        group.addProperty("notice", "");
        group.addProperty("category", 0);
        group.addProperty("group_type", 1);
        group.addProperty("is_audit", 0);
        group.addProperty("owner", owner.get("uid").getAsString());
        s.stored("chat_groups").add(group);
        return new JsonObject();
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
