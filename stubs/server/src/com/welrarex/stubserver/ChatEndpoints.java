/* Stand-in backend (see StubServer): the chat area (easemob/*, redpacket/*), plus the chat tab's banners and modules. */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
        s.on("go/rlt/banner/list", req -> {
            String code = req.json.getAsJsonObject().get("code").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject banner : s.seed("banners")) {
                if (banner.get("code").getAsString().equals(code)) {
                    list.add(banner);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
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
