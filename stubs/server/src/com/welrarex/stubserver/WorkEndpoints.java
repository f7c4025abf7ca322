/* Stand-in backend (see StubServer): the work hub (module categories, the staff's usual modules, banners). */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkEndpoints {

    static void register(StubServer s) {
        // A hub's categories (modules under pid), each with the modules under it.
        s.on("go/rlt/module/category-list", req -> {
            s.user(req);
            int pid = body(req).has("pid") ? body(req).get("pid").getAsInt() : 0;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject category : children(s, pid)) {
                JsonObject group = new JsonObject();
                group.addProperty("name", category.get("name").getAsString());
                JsonArray child = new JsonArray();
                children(s, category.get("id").getAsInt()).forEach(child::add);
                group.add("child", child);
                out.add(group);
            }
            return out;
        });
        // The staff's usual modules, in the order saved.
        s.on("go/rlt/module/staff-module-list", req -> {
            String uid = uid(s, req);
            List<JsonObject> out = new ArrayList<>();
            for (Object id : usual(s).getOrDefault(uid, new ArrayList<>())) {
                JsonObject module = module(s, (Integer) id);
                if (module != null) {
                    out.add(module);
                }
            }
            return out;
        });
        s.on("go/rlt/module/staff-module-save", req -> {
            String uid = uid(s, req);
            List<Object> ids = new ArrayList<>();
            JsonElement given = body(req).get("ids");
            if (given != null && given.isJsonArray()) {
                for (JsonElement id : given.getAsJsonArray()) {
                    if (module(s, id.getAsInt()) == null) {
                        throw new StubServer.Fail(400, "模块不存在");
                    }
                    ids.add(id.getAsInt());
                }
            }
            usual(s).put(uid, ids);
            return new JsonObject();
        });
        // Banners of one place (code).
        s.on("go/rlt/banner/list", req -> {
            s.user(req);
            JsonElement code = body(req).get("code");
            JsonArray list = new JsonArray();
            for (JsonObject banner : s.seed("banners")) {
                if (code != null && !code.isJsonNull() && banner.get("code").getAsString().equals(code.getAsString())) {
                    list.add(banner);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
    }

    /** The JSON body the Retrofit call posted (an empty object when there is none). */
    static JsonObject body(StubServer.Request req) {
        return req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
    }

    static String uid(StubServer s, StubServer.Request req) {
        return s.user(req).get("uid").getAsString();
    }

    static List<JsonObject> children(StubServer s, int pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject module : s.seed("modules")) {
            if (module.get("pid").getAsInt() == pid) {
                out.add(module);
            }
        }
        return out;
    }

    static JsonObject module(StubServer s, int id) {
        for (JsonObject module : s.seed("modules")) {
            if (module.get("id").getAsInt() == id) {
                return module;
            }
        }
        return null;
    }

    /** Saved usual module ids, by staff uid. */
    @SuppressWarnings("unchecked")
    static Map<String, List<Object>> usual(StubServer s) {
        List<Object> kept = s.stored("usual-modules");
        if (kept.isEmpty()) {
            kept.add(new LinkedHashMap<String, List<Object>>());
        }
        return (Map<String, List<Object>>) kept.get(0);
    }
}
