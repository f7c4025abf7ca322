/* Stand-in backend (see StubServer): the chat area (easemob/*, redpacket/*, customer-service notices and details), plus
 * the chat tab's banners and modules. */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.IMServerSide;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ChatEndpoints {

    /** IM user names are this prefix and the uid (HttpUrl.HEAD_HXUID). */
    static final String HX = "onway";
    static final String API = "api/v2/";

    static void register(StubServer s) {
        s.on(API + "easemob/info/type", req -> {
            String id = req.param("uid");
            JsonObject out = new JsonObject();
            int type = Integer.parseInt(req.param("type"));
            out.addProperty("type", type);
            if (type == 1) {
                out.add("userinfo", userInfo(find(SignInEndpoints.users(s), "uid", id, "用户不存在")));
            } else if (type == 3) {
                out.add("sysinfo", userInfo(find(s.seed("im_system"), "uid", id, "账号不存在")));
            } else {
                out.add("groupinof", groupInfo(group(s, id)));
            }
            return out;
        });
        registerGroups(s);
        registerRedPackets(s);
        registerService(s);
        // The customer-service robot's greeting (an outside service that answers its own JSON): the
        // menu set up in the back office (seed "kefu_greeting"), quotes escaped as that service sends them.
        s.on("v1/Tenants/YOUR_TENANT_ID/robots/visitor/greetings/app", req -> {
            JsonObject ext = new JsonObject();
            JsonObject msgtype = new JsonObject();
            msgtype.add("choice", s.seed.getAsJsonObject("kefu_greeting"));
            ext.add("msgtype", msgtype);
            JsonObject greeting = new JsonObject();
            greeting.add("ext", ext);
            JsonObject out = new JsonObject();
            out.addProperty("greetingText", greeting.toString().replace("\"", "&quot;"));
            return new StubServer.Raw(out);
        });
        s.on("go/rlt/module/list", req -> {
            s.user(req);
            int category = req.json.getAsJsonObject().get("category").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject module : s.seed("modules")) {
                if (module.get("category").getAsInt() == category) {
                    list.add(module);
                }
            }
            return list;
        });
    }

    /** The customer-service account that the app chats with when the user record names none (hxCustom). */
    static final String KEFU = "kefu";

    /**
     * Customer service: each withdrawal that the back office paid out (status 7) or refused (9) (seed "withdrawals")
     * is told to its user by a notice row in the customer-service chat (its JSON in the attribute named like the IM
     * prefix, HttpUrl.HEAD_HXUID), which opens the withdrawal's details; and a chat partner's details.
     */
    static void registerService(StubServer s) {
        for (JsonObject w : s.seed("withdrawals")) {
            boolean paid = w.get("status").getAsInt() == 7;
            JsonObject notice = new JsonObject();
            notice.add("type", w.get("status"));
            notice.addProperty("name", "在线客服");
            notice.addProperty("title", paid ? "提现成功，已到账" : "提现失败，资产已退还");
            notice.addProperty("content", "¥" + w.get("cash").getAsString());
            notice.add("mobile", w.get("id"));
            IMServerSide.sendText(KEFU, HX + w.get("uid").getAsString(), paid ? "提现成功" : "提现失败",
                    java.util.Collections.singletonMap(HX, notice.toString()));
        }
        s.onVip("onway/AppUser/get_cash_info", req -> {
            JsonObject me = MineEndpoints.vipUser(s, req);
            for (JsonObject w : s.seed("withdrawals")) {
                if (w.get("id").getAsString().equals(req.param("id")) && w.get("uid").getAsString().equals(me.get("uid").getAsString())) {
                    JsonObject out = new JsonObject();
                    for (String key : new String[]{"cash", "cash_type", "createtime", "payment_time", "type", "order_id"}) {
                        out.add(key, w.get(key));
                    }
                    JsonObject account = MineEndpoints.byUid(s.seed("accounts"), me);
                    out.addProperty("reward", String.format("%.2f", account == null ? 0 : account.get("reward").getAsDouble()));
                    return out;
                }
            }
            throw new StubServer.Fail(1, "提现记录不存在");
        });
        s.onVip("onway/AppUser/get_member_info", req -> {
            int me = MineEndpoints.vipUser(s, req).get("uid").getAsInt();
            JsonObject person = CommunityEndpoints.someone(s, req.param("uid"));
            JsonObject out = new JsonObject();
            out.addProperty("uid", person.get("uid").getAsString());
            out.addProperty("nickname", CommunityEndpoints.str(person, "nickname"));
            out.addProperty("headimg", CommunityEndpoints.str(person, "headimg"));
            out.addProperty("is_friend", CommunityEndpoints.friends(s, me, CommunityEndpoints.uid(person)) ? 1 : 0);
            return out;
        });
    }

    /** Chat groups: each is also a group of the IM (made through its server side). */
    static void registerGroups(StubServer s) {
        // Store groups are set up by the back office (seed "store_groups"): each becomes a group
        // of the IM with its staff as members, filed under a folder (seed "group_dirs", by rang), with
        // the rank types (rank_types) its ranking shows.
        for (JsonObject seeded : s.seed("store_groups")) {
            List<String> uids = new ArrayList<>();
            seeded.getAsJsonArray("members").forEach(uid -> uids.add(uid.getAsString()));
            List<String> members = new ArrayList<>();
            for (String uid : uids) {
                if (!uid.equals(seeded.get("owner").getAsString())) {
                    members.add(HX + uid);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("gid", IMServerSide.createGroup(seeded.get("title").getAsString(), HX + seeded.get("owner").getAsString(), members));
            for (String key : new String[]{"title", "img", "notice", "category", "group_type", "dir"}) {
                group.add(key, seeded.get(key));
            }
            group.addProperty("is_audit", 0);
            group.addProperty("owner", seeded.get("owner").getAsString());
            group.add("members", strings(uids));
            group.add("rank_types", seeded.has("rank_types") ? seeded.get("rank_types") : new JsonArray());
            s.stored("chat_groups").add(group);
        }
        // The user's groups: type 1 those they own, 2 those they joined, 3 both.
        s.on(API + "contacts/group", req -> {
            String me = s.user(req).get("uid").getAsString();
            int type = Integer.parseInt(req.params.getOrDefault("type", "3"));
            JsonArray list = new JsonArray();
            for (JsonObject group : groups(s)) {
                boolean owner = group.get("owner").getAsString().equals(me);
                if (group.getAsJsonArray("members").contains(new JsonPrimitive(me)) && (type == 3 || (type == 1) == owner)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"gid", "title", "img"}) {
                        row.add(key, group.get(key));
                    }
                    row.addProperty("numbers", group.getAsJsonArray("members").size());
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.on(API + "easemob/group/dir", req -> {
            String me = s.user(req).get("uid").getAsString();
            JsonArray out = new JsonArray();
            for (JsonObject dir : s.seed("group_dirs")) {
                JsonArray gids = new JsonArray();
                JsonArray rank = new JsonArray();
                for (JsonObject group : groups(s)) {
                    if (group.has("dir") && group.get("dir").getAsInt() == dir.get("rang").getAsInt()
                            && group.getAsJsonArray("members").contains(new JsonPrimitive(me))) {
                        gids.add(group.get("gid"));
                        JsonObject entry = new JsonObject();
                        entry.add("egid", group.get("gid"));
                        entry.add("typeArr", group.get("rank_types"));
                        rank.add(entry);
                    }
                }
                JsonObject folder = dir.deepCopy();
                folder.add("gid", gids);
                folder.add("rank", rank);
                out.add(folder);
            }
            return out;
        });
        s.on(API + "easemob/group/create", req -> {
            JsonObject me = s.user(req);
            List<String> uids = new ArrayList<>();
            uids.add(me.get("uid").getAsString());
            for (String uid : req.param("str_id").split(",")) {
                if (!uid.isEmpty() && !uids.contains(uid)) {
                    find(SignInEndpoints.users(s), "uid", uid, "用户不存在");
                    uids.add(uid);
                }
            }
            if (uids.size() < 2) {
                throw new StubServer.Fail(400, "请选择群成员");
            }
            StringBuilder title = new StringBuilder();
            for (String uid : uids.subList(0, Math.min(3, uids.size()))) {
                title.append(title.length() == 0 ? "" : "、").append(find(SignInEndpoints.users(s), "uid", uid, "").get("nickname").getAsString());
            }
            List<String> members = new ArrayList<>();
            for (String uid : uids.subList(1, uids.size())) {
                members.add(HX + uid);
            }
            JsonObject group = new JsonObject();
            group.addProperty("gid", IMServerSide.createGroup(title.toString(), HX + uids.get(0), members));
            group.addProperty("title", title.toString());
            group.addProperty("img", "");
            group.addProperty("notice", "");
            group.addProperty("category", 0);
            group.addProperty("group_type", Integer.parseInt(req.param("type")));
            group.addProperty("is_audit", 0);
            group.addProperty("owner", uids.get(0));
            group.add("members", strings(uids));
            s.stored("chat_groups").add(group);
            JsonObject out = new JsonObject();
            out.add("gid", group.get("gid"));
            out.add("title", group.get("title"));
            return out;
        });
        s.on(API + "easemob/group/info", req -> details(s, memberGroup(s, req), s.user(req)));
        s.on(API + "easemob/group/andmember", req -> {
            JsonObject group = memberGroup(s, req);
            int size = req.param("size") == null ? 0 : Integer.parseInt(req.param("size"));
            JsonObject info = new JsonObject();
            info.add("uid", group.get("owner"));
            for (String key : new String[]{"title", "img", "notice", "is_audit", "group_type"}) {
                info.add(key, group.get(key));
            }
            info.addProperty("category", group.get("category").getAsString());
            info.addProperty("numbers", group.getAsJsonArray("members").size());
            JsonArray list = new JsonArray();
            for (JsonElement uid : group.getAsJsonArray("members")) {
                if (size > 0 && list.size() == size) {
                    break;
                }
                JsonObject member = userInfo(find(SignInEndpoints.users(s), "uid", uid.getAsString(), "用户不存在"));
                member.addProperty("shutUp", muted(group, uid.getAsString()));
                list.add(member);
            }
            JsonObject out = new JsonObject();
            out.add("group_info", info);
            out.add("list", list);
            return out;
        });
        s.on(API + "easemob/group/update", req -> {
            JsonObject group = memberGroup(s, req);
            String title = req.param("title");
            if (title != null && !title.isEmpty()) {
                group.addProperty("title", title);
                im(() -> IMServerSide.rename(group.get("gid").getAsString(), title));
            }
            String notice = req.param("notice");
            if (notice != null && !notice.isEmpty()) {
                owner(s, req, group);
                group.addProperty("notice", notice);
            }
            if (req.param("is_audit") != null) {
                owner(s, req, group);
                group.addProperty("is_audit", Integer.parseInt(req.param("is_audit")));
            }
            return details(s, group, s.user(req));
        });
        s.on(API + "easemob/group/del", req -> {
            JsonObject group = owner(s, req, memberGroup(s, req));
            im(() -> IMServerSide.destroyGroup(group.get("gid").getAsString()));
            s.stored("chat_groups").remove(group);
            return new JsonObject();
        });
        s.on(API + "easemob/member/del", req -> {
            JsonObject group = memberGroup(s, req);
            String me = s.user(req).get("uid").getAsString();
            for (String uid : req.param("uids").split(",")) {
                if (uid.isEmpty()) {
                    continue;
                }
                if (!uid.equals(me)) {
                    owner(s, req, group);
                } else if (uid.equals(group.get("owner").getAsString())) {
                    throw new StubServer.Fail(400, "群主不能退出群聊，请先转让群主");
                }
                if (!group.getAsJsonArray("members").remove(new JsonPrimitive(uid))) {
                    throw new StubServer.Fail(400, "不是群成员");
                }
                im(() -> IMServerSide.removeMember(group.get("gid").getAsString(), HX + uid));
            }
            return new JsonObject();
        });
        // Adding members by a member's invite (inviter_uid; the invited may be the one asking, from a
        // group card): straight in when the group needs no approval or the owner invites; otherwise an
        // application waits for the owner (kept with the others in "groupApplies"), and the group hears
        // of it in the inviter's name, the owner with the link to confirm it (group_affirm).
        s.on(API + "easemob/member/add/audit", req -> {
            s.user(req);
            JsonObject group = group(s, req.param("gid"));
            String inviter = req.param("inviter_uid");
            if (!group.getAsJsonArray("members").contains(new JsonPrimitive(inviter))) {
                throw new StubServer.Fail(403, "邀请人不是该群成员");
            }
            if (group.get("is_audit").getAsInt() == 1 && !group.get("owner").getAsString().equals(inviter)) {
                JsonObject apply = new JsonObject();
                apply.addProperty("id", String.valueOf(7000 + s.stored("groupApplies").size()));
                apply.add("gid", group.get("gid"));
                apply.addProperty("inviter_uid", inviter);
                apply.addProperty("uids", req.param("uids"));
                apply.addProperty("status", 0);
                s.stored("groupApplies").add(apply);
                List<String> names = new ArrayList<>();
                for (String uid : req.param("uids").split(",")) {
                    if (!uid.isEmpty()) {
                        names.add(find(SignInEndpoints.users(s), "uid", uid, "用户不存在").get("nickname").getAsString());
                    }
                }
                String msg = find(SignInEndpoints.users(s), "uid", inviter, "用户不存在").get("nickname").getAsString()
                        + "邀请" + String.join("、", names) + "加入群聊";
                EMMessage notice = EMMessage.createTxtSendMessage(msg, group.get("gid").getAsString());
                notice.setChatType(EMMessage.ChatType.GroupChat);
                try {
                    notice.setAttribute("group_affirm", new JSONObject().put("msg", msg)
                            .put("apply_id", Integer.parseInt(apply.get("id").getAsString())).put("owner_uid", group.get("owner").getAsString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                IMServerSide.send(HX + inviter, notice);
                return new JsonObject();
            }
            addMembers(s, group, req.param("uids"));
            return new JsonObject();
        });
        s.on(API + "easemob/member/transfer", req -> {
            JsonObject group = owner(s, req, memberGroup(s, req));
            String uid = req.param("uid");
            if (!group.getAsJsonArray("members").contains(new JsonPrimitive(uid))) {
                throw new StubServer.Fail(400, "不是群成员");
            }
            im(() -> IMServerSide.changeOwner(group.get("gid").getAsString(), HX + uid));
            group.addProperty("owner", uid);
            return new JsonObject();
        });
    }

    /** Points red packets: points come from seed "points" and move with each packet sent or grabbed. */
    static void registerRedPackets(StubServer s) {
        Random random = new Random();
        s.on(API + "redpacket/account", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("scores", String.valueOf(points(s, s.user(req).get("uid").getAsString()).get("scores").getAsInt()));
            return out;
        });
        s.on(API + "redpacket/send", req -> {
            JsonObject me = s.user(req);
            int money = (int) Double.parseDouble(req.param("money"));
            int num = Integer.parseInt(req.param("num"));
            if (num < 1 || money < num) {
                throw new StubServer.Fail(400, "积分红包不能少于红包数量");
            }
            JsonObject account = points(s, me.get("uid").getAsString());
            if (account.get("scores").getAsInt() < money) {
                throw new StubServer.Fail(400, "可用积分不足");
            }
            account.addProperty("scores", account.get("scores").getAsInt() - money);
            // Lucky shares: each gets at least one point, the rest is dealt at random.
            int[] shares = new int[num];
            Arrays.fill(shares, 1);
            for (int left = money - num; left > 0; left--) {
                shares[random.nextInt(num)]++;
            }
            JsonObject packet = new JsonObject();
            packet.addProperty("redpacket_id", s.stored("redpackets").size() + 1);
            packet.add("sender", me.get("uid"));
            packet.addProperty("chat_id", req.param("chat_id"));
            packet.addProperty("desc", req.param("desc"));
            packet.addProperty("money", money);
            packet.addProperty("num", num);
            JsonArray left = new JsonArray();
            for (int share : shares) {
                left.add(share);
            }
            packet.add("left", left);
            packet.add("grabs", new JsonArray());
            packet.addProperty("time", now());
            s.stored("redpackets").add(packet);
            JsonObject out = new JsonObject();
            out.add("redpacket_id", packet.get("redpacket_id"));
            out.addProperty("caht_id", req.param("chat_id"));
            out.addProperty("desc", req.param("desc"));
            out.addProperty("title", me.get("nickname").getAsString() + "的积分红包");
            out.add("imgUrl", me.get("headimg"));
            out.addProperty("link", "");
            return out;
        });
        s.on(API + "redpacket/check", req -> packetView(s, packet(s, req.param("pid")), s.user(req), false));
        s.on(API + "redpacket/record", req -> packetView(s, packet(s, req.param("pid")), s.user(req), true));
        s.on(API + "redpacket/rob", req -> {
            JsonObject me = s.user(req);
            JsonObject packet = packet(s, req.param("pid"));
            synchronized (packet) {
                if (grabOf(packet, me) != null) {
                    throw new StubServer.Fail(400, "你已经领过这个红包了");
                }
                JsonArray left = packet.getAsJsonArray("left");
                if (left.size() == 0) {
                    throw new StubServer.Fail(400, "红包已被领完");
                }
                int money = left.remove(0).getAsInt();
                JsonObject grab = new JsonObject();
                grab.add("uid", me.get("uid"));
                grab.addProperty("money", money);
                grab.addProperty("time", now());
                packet.getAsJsonArray("grabs").add(grab);
                JsonObject account = points(s, me.get("uid").getAsString());
                account.addProperty("scores", account.get("scores").getAsInt() + money);
            }
            return packetView(s, packet, me, true);
        });
        s.on(API + "redpacket/roblog", req -> {
            JsonObject me = s.user(req);
            JsonArray log = new JsonArray();
            int sum = 0;
            for (Object o : s.stored("redpackets")) {
                JsonObject packet = (JsonObject) o;
                JsonObject grab = grabOf(packet, me);
                if (grab != null) {
                    JsonObject sender = find(SignInEndpoints.users(s), "uid", packet.get("sender").getAsString(), "");
                    log.add(logEntry(sender, grab.get("money").getAsInt(), grab.get("time").getAsString()));
                    sum += grab.get("money").getAsInt();
                }
            }
            return record(me, sum, log);
        });
        s.on(API + "redpacket/sendlog", req -> {
            JsonObject me = s.user(req);
            JsonArray log = new JsonArray();
            int sum = 0;
            for (Object o : s.stored("redpackets")) {
                JsonObject packet = (JsonObject) o;
                if (packet.get("sender").getAsString().equals(me.get("uid").getAsString())) {
                    log.add(logEntry(me, packet.get("money").getAsInt(), packet.get("time").getAsString()));
                    sum += packet.get("money").getAsInt();
                }
            }
            return record(me, sum, log);
        });
    }

    static JsonObject packet(StubServer s, String pid) {
        List<JsonObject> all = new ArrayList<>();
        s.stored("redpackets").forEach(p -> all.add((JsonObject) p));
        return find(all, "redpacket_id", pid, "红包不存在");
    }

    static JsonObject grabOf(JsonObject packet, JsonObject user) {
        for (JsonElement grab : packet.getAsJsonArray("grabs")) {
            if (grab.getAsJsonObject().get("uid").getAsString().equals(user.get("uid").getAsString())) {
                return grab.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A packet as the user sees it. On the check (before a grab) state 1 = the user may grab, 2 =
     * the user has grabbed, 0 = all shares are gone. On the record (and after a grab) state 1 = the
     * user has a share (money), 2 = the user has none yet but shares are left, 0 = all gone without
     * one for the user. The record lists the grabs, max = the best luck once all are gone.
     */
    static JsonObject packetView(StubServer s, JsonObject packet, JsonObject me, boolean forRecord) {
        JsonObject out = new JsonObject();
        JsonObject mine = grabOf(packet, me);
        boolean gone = packet.getAsJsonArray("left").size() == 0;
        int state = forRecord ? (mine != null ? 1 : gone ? 0 : 2) : (mine != null ? 2 : gone ? 0 : 1);
        out.addProperty("state", state);
        out.addProperty("money", mine == null ? "0" : mine.get("money").getAsString());
        JsonObject sender = find(SignInEndpoints.users(s), "uid", packet.get("sender").getAsString(), "");
        JsonObject info = new JsonObject();
        info.addProperty("redpacket_id", packet.get("redpacket_id").getAsString());
        info.add("nickname", sender.get("nickname"));
        info.add("headimg", sender.get("headimg"));
        info.add("desc", packet.get("desc"));
        info.addProperty("num", packet.get("num").getAsString());
        out.add("info", info);
        int best = 0;
        for (JsonElement grab : packet.getAsJsonArray("grabs")) {
            best = Math.max(best, grab.getAsJsonObject().get("money").getAsInt());
        }
        JsonArray record = new JsonArray();
        for (JsonElement e : packet.getAsJsonArray("grabs")) {
            JsonObject grab = e.getAsJsonObject();
            JsonObject user = find(SignInEndpoints.users(s), "uid", grab.get("uid").getAsString(), "");
            JsonObject row = logEntry(user, grab.get("money").getAsInt(), grab.get("time").getAsString());
            row.addProperty("max", gone && grab.get("money").getAsInt() == best ? 1 : 0);
            record.add(row);
        }
        out.add("record", record);
        return out;
    }

    static JsonObject logEntry(JsonObject user, int money, String time) {
        JsonObject row = new JsonObject();
        row.add("nickname", user.get("nickname"));
        row.add("headimg", user.get("headimg"));
        row.addProperty("money", String.valueOf(money));
        row.addProperty("time", time);
        return row;
    }

    static JsonObject record(JsonObject me, int sum, JsonArray log) {
        JsonObject out = new JsonObject();
        out.add("nickname", me.get("nickname"));
        out.add("headimg", me.get("headimg"));
        out.addProperty("sum", String.valueOf(sum));
        out.addProperty("count", log.size());
        out.add("log", log);
        return out;
    }

    /** The user's points account, opened from seed "points" (0 when the seed has none). */
    static JsonObject points(StubServer s, String uid) {
        for (Object o : s.stored("points")) {
            if (((JsonObject) o).get("uid").getAsString().equals(uid)) {
                return (JsonObject) o;
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("uid", uid);
        account.addProperty("scores", 0);
        for (JsonObject seeded : s.seed("points")) {
            if (seeded.get("uid").getAsString().equals(uid)) {
                account.add("scores", seeded.get("scores"));
            }
        }
        s.stored("points").add(account);
        return account;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    interface ImCall {
        void run() throws HyphenateException;
    }

    /** A change the backend makes on the IM server's side; its refusal ends the request. */
    static void im(ImCall call) {
        try {
            call.run();
        } catch (HyphenateException e) {
            throw new StubServer.Fail(500, e.getMessage());
        }
    }

    static JsonArray strings(List<String> values) {
        JsonArray out = new JsonArray();
        values.forEach(out::add);
        return out;
    }

    /** The group named by the request's gid, if the signed-in user is a member. */
    static JsonObject memberGroup(StubServer s, StubServer.Request req) {
        JsonObject group = group(s, req.param("gid"));
        if (!group.getAsJsonArray("members").contains(s.user(req).get("uid"))
                && !group.getAsJsonArray("members").contains(new JsonPrimitive(s.user(req).get("uid").getAsString()))) {
            throw new StubServer.Fail(403, "你不是该群成员");
        }
        return group;
    }

    /** New members (uids, comma-separated) of a chat group, in the stand-in's record and in the IM. */
    static void addMembers(StubServer s, JsonObject group, String uids) {
        List<String> added = new ArrayList<>();
        for (String uid : uids.split(",")) {
            if (!uid.isEmpty() && !group.getAsJsonArray("members").contains(new JsonPrimitive(uid))) {
                find(SignInEndpoints.users(s), "uid", uid, "用户不存在");
                group.getAsJsonArray("members").add(uid);
                added.add(HX + uid);
            }
        }
        im(() -> IMServerSide.addMembers(group.get("gid").getAsString(), added));
    }

    static JsonObject owner(StubServer s, StubServer.Request req, JsonObject group) {
        if (!group.get("owner").getAsString().equals(s.user(req).get("uid").getAsString())) {
            throw new StubServer.Fail(403, "只有群主可以操作");
        }
        return group;
    }

    static boolean muted(JsonObject group, String uid) {
        try {
            return IMServerSide.isMuted(group.get("gid").getAsString(), HX + uid);
        } catch (HyphenateException e) {
            return false;
        }
    }

    /** The group as GroupChatDetailsModel reads it; mute is whether the user is muted in it. */
    static JsonObject details(StubServer s, JsonObject group, JsonObject me) {
        JsonObject out = groupInfo(group);
        out.add("notice", group.get("notice"));
        out.addProperty("numbers", group.getAsJsonArray("members").size());
        out.addProperty("mute", muted(group, me.get("uid").getAsString()));
        return out;
    }

    /** The record whose field equals the value, or a failure with the message. */
    static JsonObject find(Iterable<JsonObject> records, String field, String value, String missing) {
        for (JsonObject record : records) {
            if (record.has(field) && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        throw new StubServer.Fail(404, missing);
    }

    /** A user as the app's UserInfo reads it (no password, mobile or token). */
    static JsonObject userInfo(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "headimg", "sex", "organization_code", "dutyName"}) {
            if (user.has(key)) {
                out.add(key, user.get(key));
            }
        }
        return out;
    }

    /** Chat groups: those the app created and those the back office set up (seed "chat_groups"). */
    static List<JsonObject> groups(StubServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (Object group : s.stored("chat_groups")) {
            all.add((JsonObject) group);
        }
        return all;
    }

    static JsonObject group(StubServer s, String gid) {
        return find(groups(s), "gid", gid, "群不存在");
    }

    static JsonObject groupInfo(JsonObject group) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"gid", "title", "img", "category"}) {
            JsonElement value = group.get(key);
            if (value != null) {
                out.add(key, value);
            }
        }
        return out;
    }
}
