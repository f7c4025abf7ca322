/* Stand-in backend (see StubServer): contacts and the community (CommunityService under COMMUNITY_URL): the
 * organisation and its staff, members (vips), follows and fans, friends and friend requests, the black list, posts
 * (topics) with pictures, comments, praise and reposts, reports, the invite poster and the OSS upload token.
 * People are the seed users plus the seed "contacts"; organisations, member bindings come from the seed; everything
 * else is what the app stored. */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommunityEndpoints {

    /** Path of COMMUNITY_URL after its host. */
    static final String API = "api/v2/";
    static final int PAGE_SIZE = 10;
    /**
     * The folder every stored file's key starts with (upload/oss/token's path). FileHelper's OSS client puts each
     * picture to the stand-in (HttpUrl.ossEndpoint) at //<key>, so the stand-in answers this folder as a host, and
     * serves the files back from there.
     */
    static final String FILES = "community";

    static void register(StubServer s) {
        // ---- address book
        s.on(API + "relation/newfriendnum", req -> {
            int me = uid(s.user(req));
            int pending = applies(s, a -> a.get("to").getAsInt() == me && a.get("status").getAsInt() == 0).size();
            JsonObject out = new JsonObject();
            out.addProperty("red_dot", pending > 0 ? 1 : 0);
            out.addProperty("new_friend_num", pending);
            return out;
        });
        s.on(API + "relation/vipslist", req -> page(rows(s, uid(s.user(req)), vipsOf(s, uid(s.user(req)))), req));
        s.on(API + "relation/fanslist", req -> page(rows(s, uid(s.user(req)), fansOf(s, uid(s.user(req)))), req));
        s.on(API + "relation/search", req -> {
            int me = uid(s.user(req));
            String key = req.param("keywords") == null ? "" : req.param("keywords");
            List<JsonObject> people;
            switch (req.param("type")) {
                case "1":
                    people = vipsOf(s, me);
                    break;
                case "2":
                    people = fansOf(s, me);
                    break;
                default:
                    people = followedBy(s, me);
                    break;
            }
            people.removeIf(p -> !str(p, "nickname").contains(key));
            JsonObject out = new JsonObject();
            out.add("list", rows(s, me, people));
            return out;
        });
        s.on(API + "relation/follow", req -> {
            int me = uid(s.user(req));
            int to = Integer.parseInt(req.param("to_uid"));
            if (person(s, to) == null) {
                throw new StubServer.Fail(404, "用户不存在");
            }
            if (!s.stored("follows").removeIf(f -> follow(f, me, to))) {
                JsonObject f = new JsonObject();
                f.addProperty("from", me);
                f.addProperty("to", to);
                f.addProperty("date", java.time.LocalDate.now().toString());
                s.stored("follows").add(f);
            }
            JsonObject out = new JsonObject();
            out.addProperty("to_uid", String.valueOf(to));
            out.addProperty("is_follow", follows(s, me, to) ? 1 : 0);
            out.addProperty("type", follows(s, me, to) && follows(s, to, me) ? 1 : 0);
            return out;
        });
        s.on(API + "contacts/company", req -> {
            int me = uid(s.user(req));
            List<JsonObject> staff = people(s, p -> p.get("staff").getAsBoolean() && uid(p) != me);
            JsonObject out = new JsonObject();
            out.add("list", rows(s, me, staff));
            return out;
        });
        s.on(API + "contacts/org", req -> org(s, req.param("code")));
        s.on(API + "perm/org", req -> org(s, req.param("code")));

        // ---- invite poster: a QR link carrying the inviter, over the back office's poster pictures
        s.on(API + "public/poster", req -> {
            int me = uid(s.user(req));
            JsonObject out = new JsonObject();
            out.addProperty("poster_url", "http://" + req.headers.get("host") + "/invite?inviter=" + me);
            JsonArray imgs = new JsonArray();
            s.seed.getAsJsonArray("posters").forEach(key -> imgs.add(fileUrl(req, key.getAsString())));
            out.add("poster_imgs", imgs);
            return out;
        });
        s.on(API + "public/share", req -> {
            JsonObject p = someone(s, req.param("uid"));
            JsonObject out = new JsonObject();
            out.addProperty("title", str(p, "nickname") + "邀请你加入");
            out.addProperty("desc", "扫码或点击链接注册，和" + str(p, "nickname") + "成为好友");
            out.addProperty("link", "http://" + req.headers.get("host") + "/invite?inviter=" + uid(p));
            out.addProperty("imgUrl", str(p, "headimg"));
            return out;
        });

        // ---- picture upload: an STS-like token for the OSS client, and the bucket that takes its PUTs
        s.on(API + "upload/oss/token", req -> {
            int me = uid(s.user(req));
            JsonObject token = new JsonObject();
            token.addProperty("AccessKeyId", "STS." + Long.toHexString(Double.doubleToLongBits(Math.random())));
            token.addProperty("AccessKeySecret", Long.toHexString(Double.doubleToLongBits(Math.random())));
            token.addProperty("SecurityToken", Long.toHexString(Double.doubleToLongBits(Math.random())));
            s.stored("oss_tokens").add(token.get("AccessKeyId").getAsString());
            JsonObject out = new JsonObject();
            out.add("token", token);
            out.addProperty("path", FILES + "/" + req.param("action") + "/" + me + "/");
            return out;
        });
        s.onHost(FILES, req -> {
            String key = FILES + "/" + req.path;
            if ("PUT".equals(req.method)) {
                String auth = req.headers.getOrDefault("authorization", "");
                // Only the access key id between "OSS " and the colon is checked against the ids
                // that upload/oss/token handed out; the signature after the colon is never
                // verified, unlike OSS, which recomputes it from the request and the secret and
                // rejects a mismatch.
                String keyId = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.indexOf(':')) : "";
                // Ids in oss_tokens are never removed, so a token from any earlier
                // upload/oss/token call keeps working for PUTs, whereas STS credentials expire.
                if (!s.stored("oss_tokens").contains(keyId)) {
                    return null;
                }
                s.stored("oss_files").removeIf(f -> ((Map.Entry<?, ?>) f).getKey().equals(key));
                s.stored("oss_files").add(new AbstractMap.SimpleEntry<>(key, req.body));
                return new byte[0];
            }
            for (Object f : s.stored("oss_files")) {
                if (((Map.Entry<?, ?>) f).getKey().equals(key)) {
                    return (byte[]) ((Map.Entry<?, ?>) f).getValue();
                }
            }
            File file = new File("stubs/server/files", key);
            try {
                return file.isFile() && !key.contains("..") ? Files.readAllBytes(file.toPath()) : null;
            } catch (IOException e) {
                return null;
            }
        });
        // The static hosts the app itself puts before a stored key (HttpUrl.fileUrl) serve the same files, and the
        // back office's files kept under stubs/server/files/<host>.
        for (String host : new String[]{"community-static.27aichi.com", "static.example", "community-static.example", "cdn.example", "files.example"}) {
            s.onHost(host, req -> s.stored("oss_files").stream().filter(f -> ((Map.Entry<?, ?>) f).getKey().equals(req.path))
                    .map(f -> (byte[]) ((Map.Entry<?, ?>) f).getValue()).findFirst().orElseGet(() -> {
                        File file = new File("stubs/server/files/" + host, req.path);
                        try {
                            return file.isFile() && !req.path.contains("..") ? Files.readAllBytes(file.toPath()) : null;
                        } catch (IOException e) {
                            return null;
                        }
                    }));
        }

        // ---- black list
        s.on(API + "blacklist/list", req -> {
            int me = uid(s.user(req));
            JsonArray out = new JsonArray();
            for (JsonObject p : people(s, p -> blacklisted(s, me, uid(p)))) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid(p));
                row.addProperty("nickname", str(p, "nickname"));
                row.addProperty("headimg", str(p, "headimg"));
                row.addProperty("user_type", p.has("userType") ? p.get("userType").getAsInt() : 0);
                row.addProperty("level_id", isVip(s, uid(p)) ? "15" : "");
                out.add(row);
            }
            return out;
        });
        s.on(API + "blacklist/add", req -> {
            int me = uid(s.user(req));
            int black = uid(someone(s, req.param("black_uid")));
            if (!blacklisted(s, me, black)) {
                JsonObject b = new JsonObject();
                b.addProperty("uid", me);
                b.addProperty("black_uid", black);
                s.stored("blacklist").add(b);
            }
            return none();
        });
        s.on(API + "blacklist/del", req -> {
            int me = uid(s.user(req));
            int black = Integer.parseInt(req.param("black_uid"));
            if (!s.stored("blacklist").removeIf(b -> blocks(b, me, black))) {
                throw new StubServer.Fail(404, "该用户不在黑名单中");
            }
            return none();
        });

        // ---- posts (topics): feeds, a post with its comments, praise, publish and repost, delete, report
        s.on(API + "index/public", req -> {
            int me = uid(s.user(req));
            return feed(s, req, me, topics(s, t -> !hidden(s, me, t)));
        });
        s.on(API + "index/friend", req -> {
            int me = uid(s.user(req));
            return feed(s, req, me, topics(s, t -> !hidden(s, me, t) && (author(t) == me
                    || (t.get("type").getAsInt() == 1 && (follows(s, me, author(t)) || friends(s, me, author(t)))))));
        });
        s.on(API + "topic/byuserlist", req -> {
            int me = uid(s.user(req));
            int of = uid(someone(s, req.param("uid")));
            return feed(s, req, me, topics(s, t -> author(t) == of && !hidden(s, me, t)));
        });
        s.on(API + "topic/store", req -> {
            JsonObject user = s.user(req);
            int transId = req.param("trans_id") == null || req.param("trans_id").isEmpty() ? 0 : Integer.parseInt(req.param("trans_id"));
            String content = req.param("content") == null ? "" : req.param("content");
            JsonArray pics = new JsonArray();
            if (req.param("pic_ids") != null && !req.param("pic_ids").isEmpty()) {
                for (String key : req.param("pic_ids").split(",")) {
                    pics.add(key);
                }
            }
            if (transId != 0) {
                topic(s, transId);
            } else if (content.isEmpty() && pics.size() == 0) {
                throw new StubServer.Fail(400, "请输入内容");
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", nextId(s, "topics"));
            t.addProperty("uid", uid(user));
            t.addProperty("content", content);
            t.add("pics", pics);
            t.addProperty("trans_id", transId);
            t.addProperty("type", req.param("type") == null ? 1 : Integer.parseInt(req.param("type")));
            t.addProperty("notify_vip", req.param("notify_vip"));
            t.addProperty("notify_fans", req.param("notify_fans"));
            t.addProperty("time", now());
            s.stored("topics").add(t);
            JsonObject out = new JsonObject();
            out.addProperty("trans_id", String.valueOf(transId));
            return out;
        });
        s.on(API + "topic/show", req -> {
            int me = uid(s.user(req));
            JsonObject t = topic(s, Integer.parseInt(req.param("id")));
            JsonObject out = new JsonObject();
            out.add("topic", post(s, req, me, t));
            out.add("comment", comments(s, t, 1));
            out.add("userinfo", userInfo(s, person(s, author(t))));
            out.addProperty("is_follow", follows(s, me, author(t)) ? 1 : 0);
            return out;
        });
        s.on(API + "topic/commentlist", req -> {
            JsonObject t = topic(s, Integer.parseInt(req.param("topic_id")));
            JsonObject out = new JsonObject();
            out.add("comment", comments(s, t, req.param("page") == null ? 1 : Integer.parseInt(req.param("page"))));
            return out;
        });
        s.on(API + "topic/comment", req -> {
            int me = uid(s.user(req));
            JsonObject t = topic(s, Integer.parseInt(req.param("topic_id")));
            String content = req.param("content") == null ? "" : req.param("content").trim();
            if (content.isEmpty()) {
                throw new StubServer.Fail(400, "请输入内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(s, "comments"));
            c.addProperty("topic_id", t.get("id").getAsInt());
            c.addProperty("uid", me);
            c.addProperty("content", content);
            c.addProperty("to_uid", req.param("to_uid") == null ? 0 : Integer.parseInt(req.param("to_uid")));
            c.addProperty("create_time", now());
            s.stored("comments").add(c);
            JsonObject out = new JsonObject();
            out.addProperty("topic_id", t.get("id").getAsInt());
            return out;
        });
        s.on(API + "topic/praise", req -> {
            int me = uid(s.user(req));
            int id = topic(s, Integer.parseInt(req.param("topic_id"))).get("id").getAsInt();
            if (!s.stored("praises").removeIf(p -> praised(p, id, me))) {
                JsonObject p = new JsonObject();
                p.addProperty("topic_id", id);
                p.addProperty("uid", me);
                s.stored("praises").add(p);
            }
            JsonObject out = new JsonObject();
            out.addProperty("topic_id", String.valueOf(id));
            out.addProperty("is_praise", praised(s, id, me) ? 1 : 0);
            return out;
        });
        s.on(API + "topic/del", req -> {
            int me = uid(s.user(req));
            JsonObject t = topic(s, Integer.parseInt(req.param("topic_id")));
            if (author(t) != me) {
                throw new StubServer.Fail(403, "只能删除自己发布的动态");
            }
            s.stored("topics").remove(t);
            JsonObject out = new JsonObject();
            out.addProperty("topic_id", String.valueOf(t.get("id").getAsInt()));
            return out;
        });
        s.on(API + "topic/inform", req -> {
            int me = uid(s.user(req));
            JsonObject t = topic(s, Integer.parseInt(req.param("topic_id")));
            if ("6".equals(req.param("type")) && (req.param("desc") == null || req.param("desc").trim().isEmpty())) {
                throw new StubServer.Fail(400, "提交举报不能为空");
            }
            JsonObject r = new JsonObject();
            r.addProperty("topic_id", t.get("id").getAsInt());
            r.addProperty("uid", me);
            r.addProperty("type", req.param("type"));
            r.addProperty("desc", req.param("desc"));
            s.stored("informs").add(r);
            return none();
        });
        s.on(API + "user", req -> {
            int me = uid(s.user(req));
            JsonObject p = someone(s, req.param("uid"));
            JsonObject user = new JsonObject();
            user.add("userinfo", userInfo(s, p));
            user.addProperty("is_follow", follows(s, me, uid(p)) ? 1 : 0);
            user.addProperty("type", follows(s, me, uid(p)) && follows(s, uid(p), me) ? 1 : 0);
            user.addProperty("report_show", uid(p) == me && p.get("staff").getAsBoolean() ? 1 : 0);
            user.addProperty("total_vip", vipsOf(s, uid(p)).size());
            user.addProperty("total_fans", fansOf(s, uid(p)).size());
            user.addProperty("total_reward", p.has("reward") ? p.get("reward").getAsString() : "0");
            user.addProperty("total_scores", p.has("scores") ? p.get("scores").getAsInt() : 0);
            user.addProperty("monitor_url", "");
            JsonArray follow = new JsonArray();
            for (JsonObject f : followedBy(s, uid(p))) {
                JsonObject row = new JsonObject();
                row.add("userinfo", userInfo(s, f));
                follow.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("user", user);
            out.add("follow", follow);
            return out;
        });

        // ---- friends
        s.on(API + "relation/searchuser", req -> {
            int me = uid(s.user(req));
            String key = req.param("keywords") == null ? "" : req.param("keywords").trim();
            JsonArray out = new JsonArray();
            people(s, p -> uid(p) != me && !key.isEmpty()
                    && (key.equals(str(p, "mobile")) || key.equals(String.valueOf(uid(p))) || str(p, "nickname").contains(key)))
                    .forEach(p -> out.add(userInfo(s, p)));
            return out;
        });
        s.on(API + "friend/info", req -> {
            int me = uid(s.user(req));
            JsonObject p = someone(s, req.param("uid"));
            JsonObject out = new JsonObject();
            out.add("userinfo", userInfo(s, p));
            out.addProperty("fans_count", fansOf(s, uid(p)).size());
            out.addProperty("num_vip", vipsOf(s, uid(p)).size());
            out.addProperty("is_friend", friends(s, me, uid(p)) ? 1 : 0);
            return out;
        });
        s.on(API + "friend/add", req -> {
            int me = uid(s.user(req));
            int to = uid(someone(s, req.param("uid")));
            if (to == me) {
                throw new StubServer.Fail(400, "不能添加自己为好友");
            }
            if (friends(s, me, to)) {
                throw new StubServer.Fail(400, "你们已经是好友了");
            }
            s.stored("friend_applies").removeIf(a -> ((JsonObject) a).get("from").getAsInt() == me
                    && ((JsonObject) a).get("to").getAsInt() == to && ((JsonObject) a).get("status").getAsInt() == 0);
            JsonObject apply = new JsonObject();
            apply.addProperty("id", nextId(s, "friend_applies"));
            apply.addProperty("from", me);
            apply.addProperty("to", to);
            apply.addProperty("message", req.param("message") == null ? "" : req.param("message"));
            apply.addProperty("status", 0);
            apply.addProperty("time", now());
            s.stored("friend_applies").add(apply);
            return none();
        });
        s.on(API + "contacts/newfriends", req -> {
            int me = uid(s.user(req));
            JsonArray out = new JsonArray();
            for (JsonObject a : applies(s, a -> a.get("to").getAsInt() == me)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", a.get("id").getAsInt());
                row.addProperty("status", a.get("status").getAsInt());
                row.addProperty("message", str(a, "message"));
                row.addProperty("time", str(a, "time"));
                row.add("userinfo", userInfo(s, person(s, a.get("from").getAsInt())));
                out.add(row);
            }
            return out;
        });
        s.on(API + "friend/deal", req -> {
            int me = uid(s.user(req));
            int id = Integer.parseInt(req.param("fa_id"));
            List<JsonObject> found = applies(s, a -> a.get("id").getAsInt() == id && a.get("to").getAsInt() == me
                    && String.valueOf(a.get("from").getAsInt()).equals(req.param("uid")));
            if (found.isEmpty()) {
                throw new StubServer.Fail(404, "好友申请不存在");
            }
            JsonObject apply = found.get(0);
            if ("1".equals(req.param("type")) && apply.get("status").getAsInt() == 0) {
                apply.addProperty("status", 1);
                JsonObject pair = new JsonObject();
                pair.addProperty("a", apply.get("from").getAsInt());
                pair.addProperty("b", me);
                s.stored("friends").add(pair);
            }
            return none();
        });
    }

    /** Where the app reads a stored file: the files host on the stand-in. */
    static String fileUrl(StubServer.Request req, String key) {
        return "http://" + req.headers.get("host") + "/" + key;
    }

    // ---- people

    /** The users, and the seed contacts who are not users (a contact's extra fields join the user of the same uid). */
    static List<JsonObject> people(StubServer s, Predicate<JsonObject> which) {
        Map<Integer, JsonObject> byUid = new LinkedHashMap<>();
        SignInEndpoints.users(s).forEach(u -> byUid.put(uid(u), u));
        for (JsonObject contact : s.seed("contacts")) {
            JsonObject user = byUid.get(uid(contact));
            if (user == null) {
                byUid.put(uid(contact), contact);
            } else {
                JsonObject joined = user.deepCopy();
                contact.entrySet().forEach(e -> {
                    if (!joined.has(e.getKey())) {
                        joined.add(e.getKey(), e.getValue());
                    }
                });
                byUid.put(uid(contact), joined);
            }
        }
        List<JsonObject> out = new ArrayList<>(byUid.values());
        out.removeIf(which.negate());
        return out;
    }

    static JsonObject person(StubServer s, int uid) {
        List<JsonObject> found = people(s, p -> uid(p) == uid);
        return found.isEmpty() ? null : found.get(0);
    }

    static int uid(JsonObject person) {
        return person.get("uid").getAsInt();
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The UserInfo the app reads for a person. */
    static JsonObject userInfo(StubServer s, JsonObject p) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid(p));
        u.addProperty("nickname", str(p, "nickname"));
        u.addProperty("headimg", str(p, "headimg"));
        u.addProperty("sex", p.has("sex") ? p.get("sex").getAsInt() : 0);
        u.addProperty("user_type", p.has("userType") ? p.get("userType").getAsInt() : 0);
        u.addProperty("is_vip", isVip(s, uid(p)) ? 1 : 0);
        u.addProperty("userCode", str(p, "userCode"));
        u.addProperty("dutyName", str(p, "dutys"));
        u.addProperty("organization_code", str(p, "organization_code"));
        return u;
    }

    static boolean isVip(StubServer s, int uid) {
        return s.seed("vips").stream().anyMatch(v -> v.get("uid").getAsInt() == uid);
    }

    static List<JsonObject> vipsOf(StubServer s, int staff) {
        return people(s, p -> s.seed("vips").stream()
                .anyMatch(v -> v.get("staff").getAsInt() == staff && v.get("uid").getAsInt() == uid(p)));
    }

    static boolean follow(Object f, int from, int to) {
        JsonObject o = (JsonObject) f;
        return o.get("from").getAsInt() == from && o.get("to").getAsInt() == to;
    }

    static boolean follows(StubServer s, int from, int to) {
        return s.stored("follows").stream().anyMatch(f -> follow(f, from, to));
    }

    static List<JsonObject> fansOf(StubServer s, int me) {
        return people(s, p -> follows(s, uid(p), me));
    }

    static List<JsonObject> followedBy(StubServer s, int me) {
        return people(s, p -> follows(s, me, uid(p)));
    }

    /** Rows {userinfo, is_follow} as seen by me. */
    static JsonArray rows(StubServer s, int me, List<JsonObject> people) {
        JsonArray out = new JsonArray();
        for (JsonObject p : people) {
            JsonObject row = new JsonObject();
            row.add("userinfo", userInfo(s, p));
            row.addProperty("is_follow", follows(s, me, uid(p)) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    /** One page (form field "page", from 1) of the rows: {page:{current_page,last_page}, list}. */
    static JsonObject page(JsonArray all, StubServer.Request req) {
        int page = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.addProperty("last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        JsonObject out = new JsonObject();
        out.add("page", p);
        out.add("list", list);
        return out;
    }

    // ---- organisation

    /** The departments under the code ("" = top) with their staff counts, and the staff directly in it. */
    static JsonObject org(StubServer s, String code) {
        String at = code == null ? "" : code;
        JsonArray departments = new JsonArray();
        for (JsonObject o : s.seed("orgs")) {
            if (str(o, "parent").equals(at)) {
                JsonObject d = new JsonObject();
                d.addProperty("id", o.get("id").getAsInt());
                d.addProperty("code", str(o, "code"));
                d.addProperty("name", str(o, "name"));
                d.addProperty("type", o.get("type").getAsInt());
                d.addProperty("count", people(s, p -> p.get("staff").getAsBoolean()
                        && str(p, "organization_code").startsWith(str(o, "code"))).size());
                departments.add(d);
            }
        }
        JsonArray staffs = new JsonArray();
        if (!at.isEmpty()) {
            people(s, p -> p.get("staff").getAsBoolean() && str(p, "organization_code").equals(at))
                    .forEach(p -> staffs.add(userInfo(s, p)));
        }
        JsonObject out = new JsonObject();
        out.add("department", departments);
        out.add("staffs", staffs);
        return out;
    }

    // ---- posts

    static int author(JsonObject topic) {
        return topic.get("uid").getAsInt();
    }

    /** Posts of people on my black list, or who put me on theirs, are not shown to me. */
    static boolean hidden(StubServer s, int me, JsonObject topic) {
        return blacklisted(s, me, author(topic)) || blacklisted(s, author(topic), me);
    }

    /** Stored posts, newest first. */
    static List<JsonObject> topics(StubServer s, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (Object t : s.stored("topics")) {
            if (which.test((JsonObject) t)) {
                out.add(0, (JsonObject) t);
            }
        }
        return out;
    }

    static JsonObject topic(StubServer s, int id) {
        List<JsonObject> found = topics(s, t -> t.get("id").getAsInt() == id);
        if (found.isEmpty()) {
            throw new StubServer.Fail(404, "动态不存在或已删除");
        }
        return found.get(0);
    }

    static boolean praised(Object p, int topic, int uid) {
        return ((JsonObject) p).get("topic_id").getAsInt() == topic && ((JsonObject) p).get("uid").getAsInt() == uid;
    }

    static boolean praised(StubServer s, int topic, int uid) {
        return s.stored("praises").stream().anyMatch(p -> praised(p, topic, uid));
    }

    static JsonArray pictures(StubServer.Request req, JsonObject topic) {
        JsonArray out = new JsonArray();
        topic.getAsJsonArray("pics").forEach(key -> out.add(fileUrl(req, key.getAsString())));
        return out;
    }

    /** A post as the feeds and the detail read it, with its counts, my praise and follow, and the original of a repost. */
    static JsonObject post(StubServer s, StubServer.Request req, int me, JsonObject t) {
        int id = t.get("id").getAsInt();
        JsonObject by = person(s, author(t));
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("uid", author(t));
        out.addProperty("nickname", str(by, "nickname"));
        out.addProperty("trans_id", t.get("trans_id").getAsInt());
        out.addProperty("content", str(t, "content"));
        out.addProperty("time", str(t, "time"));
        out.add("userinfo", userInfo(s, by));
        out.add("img_url", pictures(req, t));
        out.add("thumb_url", pictures(req, t));
        out.addProperty("is_praise", praised(s, id, me) ? 1 : 0);
        out.addProperty("is_follow", follows(s, me, author(t)) ? 1 : 0);
        out.addProperty("praise_count", (int) s.stored("praises").stream().filter(p -> ((JsonObject) p).get("topic_id").getAsInt() == id).count());
        out.addProperty("comment_count", (int) s.stored("comments").stream().filter(c -> ((JsonObject) c).get("topic_id").getAsInt() == id).count());
        out.addProperty("trans_count", topics(s, o -> o.get("trans_id").getAsInt() == id).size());
        int transId = t.get("trans_id").getAsInt();
        List<JsonObject> original = topics(s, o -> o.get("id").getAsInt() == transId);
        if (transId != 0 && !original.isEmpty()) {
            JsonObject o = original.get(0);
            JsonObject retweeted = new JsonObject();
            retweeted.addProperty("id", transId);
            retweeted.addProperty("content", str(o, "content"));
            retweeted.add("userinfo", userInfo(s, person(s, author(o))));
            retweeted.add("img_url", pictures(req, o));
            retweeted.add("thumb_url", pictures(req, o));
            out.add("retweeted", retweeted);
        }
        return out;
    }

    /** One page of posts: {list}. */
    static JsonObject feed(StubServer s, StubServer.Request req, int me, List<JsonObject> topics) {
        JsonArray all = new JsonArray();
        topics.forEach(t -> all.add(post(s, req, me, t)));
        JsonObject out = new JsonObject();
        out.add("list", page(all, req).get("list"));
        return out;
    }

    /** One page of a post's comments, oldest first: {topic_id, content, create_time, from_user, to_user}. */
    static JsonArray comments(StubServer s, JsonObject topic, int page) {
        JsonArray all = new JsonArray();
        for (Object o : s.stored("comments")) {
            JsonObject c = (JsonObject) o;
            if (c.get("topic_id").getAsInt() != topic.get("id").getAsInt()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("topic_id", c.get("topic_id").getAsInt());
            row.addProperty("content", str(c, "content"));
            row.addProperty("create_time", str(c, "create_time"));
            row.add("from_user", userInfo(s, person(s, c.get("uid").getAsInt())));
            JsonObject to = c.get("to_uid").getAsInt() == 0 ? null : person(s, c.get("to_uid").getAsInt());
            row.add("to_user", to == null ? new JsonObject() : userInfo(s, to));
            all.add(row);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    // ---- friends

    /** The person the uid field names; an unknown one is answered as such. */
    static JsonObject someone(StubServer s, String uid) {
        JsonObject p = uid == null || !uid.matches("\\d+") ? null : person(s, Integer.parseInt(uid));
        if (p == null) {
            throw new StubServer.Fail(404, "用户不存在");
        }
        return p;
    }

    static boolean blocks(Object b, int uid, int black) {
        return ((JsonObject) b).get("uid").getAsInt() == uid && ((JsonObject) b).get("black_uid").getAsInt() == black;
    }

    static boolean blacklisted(StubServer s, int uid, int black) {
        return s.stored("blacklist").stream().anyMatch(b -> blocks(b, uid, black));
    }

    static boolean friends(StubServer s, int x, int y) {
        return s.stored("friends").stream().map(f -> (JsonObject) f).anyMatch(f ->
                (f.get("a").getAsInt() == x && f.get("b").getAsInt() == y) || (f.get("a").getAsInt() == y && f.get("b").getAsInt() == x));
    }

    /** One more than the largest id stored under the kind. */
    static int nextId(StubServer s, String kind) {
        return 1 + s.stored(kind).stream().mapToInt(o -> ((JsonObject) o).get("id").getAsInt()).max().orElse(0);
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date());
    }

    static List<JsonObject> applies(StubServer s, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (Object a : s.stored("friend_applies")) {
            if (which.test((JsonObject) a)) {
                out.add((JsonObject) a);
            }
        }
        return out;
    }

    static JsonElement none() {
        return new JsonArray();
    }
}
