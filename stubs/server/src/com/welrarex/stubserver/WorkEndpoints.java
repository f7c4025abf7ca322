/* Stand-in backend (see StubServer): the work hub (module categories, the staff's usual modules, banners), insights, work orders and the global search. */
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
        registerInsights(s);
        registerWorkOrders(s);
        registerSearch(s);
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
                    JsonObject item = banner.deepCopy();
                    for (String key : new String[]{"pic", "link"}) {
                        if (item.has(key) && item.get(key).getAsString().startsWith("/")) {
                            item.addProperty(key, MineEndpoints.page(item.get(key).getAsString()));
                        }
                    }
                    list.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
    }

    /** Insights ("洞见"): problems (type 1) and highlights (2) handed to a colleague, summaries (3); feedback, deliver, evaluate. */
    static void registerInsights(StubServer s) {
        // The children of one data-dictionary entry (by code), e.g. the kinds of insight of a category.
        s.on("go/rlt/common/data-dictionary/search-by-code", req -> {
            s.user(req);
            String code = body(req).get("code").getAsString();
            JsonObject parent = null;
            for (JsonObject entry : s.seed("dataDictionary")) {
                if (entry.get("code").getAsString().equals(code)) {
                    parent = entry;
                }
            }
            if (parent == null) {
                throw new StubServer.Fail(400, "字典不存在: " + code);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject entry : s.seed("dataDictionary")) {
                if (entry.get("pid").getAsInt() == parent.get("id").getAsInt()) {
                    out.add(entry);
                }
            }
            return out;
        });
        s.on("go/rlt/insight/list", req -> {
            int me = s.user(req).get("uid").getAsInt();
            JsonObject post = body(req);
            JsonObject category = insightCategory(s, post.get("type").getAsString());
            int relationMe = post.has("relationMe") ? post.get("relationMe").getAsInt() : 0;
            int state = post.has("state") ? post.get("state").getAsInt() : 0;
            JsonArray list = new JsonArray();
            for (Object o : s.stored("insights")) {
                JsonObject insight = (JsonObject) o;
                boolean mine = insight.get("uid").getAsInt() == me || insight.get("opUid").getAsInt() == me;
                if (insight.get("type").getAsString().equals(category.get("code").getAsString())
                        && (relationMe == 0 || mine) && (state == 0 || insight.get("state").getAsInt() == state)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("insightId", insight.get("insightId").getAsInt());
                    for (String key : new String[]{"desc", "gmtCreate", "typeName", "orgName", "state", "stateDes"}) {
                        item.add(key, insight.get(key));
                    }
                    item.addProperty("relationMe", mine ? 1 : 0);
                    list.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("type", category.get("type").getAsInt());
            out.addProperty("submitButton", category.get("submitButton").getAsInt());
            out.add("list", list);
            return out;
        });
        s.on("go/rlt/insight/submit", req -> {
            JsonObject user = s.user(req);
            JsonObject post = body(req);
            JsonObject category = insightCategory(s, post.get("type").getAsString());
            String typeName = null;
            for (JsonObject entry : s.seed("dataDictionary")) {
                if (entry.has("sub_code") && entry.get("sub_code").getAsString().equals(post.get("typeCode").getAsString())) {
                    typeName = entry.get("name").getAsString();
                }
            }
            if (typeName == null) {
                throw new StubServer.Fail(400, "洞见类型不存在");
            }
            int opUid = post.has("opUid") ? post.get("opUid").getAsInt() : 0;
            JsonObject insight = new JsonObject();
            insight.addProperty("insightId", s.stored("insights").size() + 1);
            insight.addProperty("type", category.get("code").getAsString());
            insight.addProperty("typeName", typeName);
            insight.addProperty("uid", user.get("uid").getAsInt());
            insight.addProperty("name", staffName(s, user.get("uid").getAsInt()));
            insight.addProperty("opUid", opUid);
            insight.addProperty("receiveName", opUid == 0 ? "" : staffName(s, opUid));
            insight.addProperty("orgId", post.has("orgId") ? post.get("orgId").getAsInt() : 0);
            insight.addProperty("orgName", orgName(s, insight.get("orgId").getAsInt()));
            insight.addProperty("desc", text(post, "desc"));
            insight.addProperty("picUrl", text(post, "picUrl"));
            insight.addProperty("startTime", text(post, "startTime"));
            insight.addProperty("endTime", text(post, "endTime"));
            insight.addProperty("gmtCreate", now());
            insight.add("feedbackList", new JsonArray());
            insight.add("deliverList", new JsonArray());
            insight.add("evaluateList", new JsonArray());
            setState(insight, opUid == 0 ? 3 : 1);
            s.stored("insights").add(insight);
            return new JsonObject();
        });
        s.on("go/rlt/insight/view", req -> {
            int me = s.user(req).get("uid").getAsInt();
            JsonObject insight = insight(s, body(req));
            JsonObject out = insight.deepCopy();
            boolean handler = insight.get("opUid").getAsInt() == me && insight.get("state").getAsInt() == 1;
            out.addProperty("feedbackButton", handler ? 1 : 0);
            out.addProperty("deliverButton", handler ? 1 : 0);
            out.addProperty("evaluateButton", insight.get("uid").getAsInt() == me && insight.get("state").getAsInt() == 2 ? 1 : 0);
            return out;
        });
        // The handler answers the insight; it then waits for the submitter's evaluation.
        s.on("go/rlt/insight/feedback", req -> {
            JsonObject user = s.user(req);
            JsonObject post = body(req);
            JsonObject insight = insight(s, post);
            if (insight.get("opUid").getAsInt() != user.get("uid").getAsInt() || insight.get("state").getAsInt() != 1) {
                throw new StubServer.Fail(403, "无权反馈");
            }
            JsonObject feedback = entry(s, user, post);
            feedback.addProperty("picUrl", text(post, "picUrl"));
            insight.getAsJsonArray("feedbackList").add(feedback);
            setState(insight, 2);
            return new JsonObject();
        });
        // The handler hands the insight on to a colleague.
        s.on("go/rlt/insight/deliver", req -> {
            JsonObject user = s.user(req);
            JsonObject post = body(req);
            JsonObject insight = insight(s, post);
            JsonArray staff = post.has("staffList") ? post.getAsJsonArray("staffList") : new JsonArray();
            if (insight.get("opUid").getAsInt() != user.get("uid").getAsInt() || insight.get("state").getAsInt() != 1 || staff.size() == 0) {
                throw new StubServer.Fail(403, "无法转交");
            }
            int to = staff.get(0).getAsJsonObject().get("uid").getAsInt();
            JsonObject deliver = new JsonObject();
            deliver.addProperty("name", staffName(s, user.get("uid").getAsInt()));
            deliver.addProperty("receiveName", staffName(s, to));
            deliver.addProperty("gmtCreate", now());
            insight.getAsJsonArray("deliverList").add(deliver);
            insight.addProperty("opUid", to);
            insight.addProperty("receiveName", staffName(s, to));
            return new JsonObject();
        });
        // The submitter rates the handling, which closes the insight.
        s.on("go/rlt/insight/evaluate", req -> {
            JsonObject user = s.user(req);
            JsonObject post = body(req);
            JsonObject insight = insight(s, post);
            if (insight.get("uid").getAsInt() != user.get("uid").getAsInt() || insight.get("state").getAsInt() != 2) {
                throw new StubServer.Fail(403, "无权评价");
            }
            JsonObject evaluate = entry(s, user, post);
            evaluate.addProperty("score", post.get("score").getAsInt());
            insight.getAsJsonArray("evaluateList").add(evaluate);
            setState(insight, 3);
            return new JsonObject();
        });
    }

    /** The community service's path prefix (after the host). */
    static final String API = "api/v2/";

    /**
     * Work orders (bugs type 0, needs type 1) sent to the IT team. The team's own handling (accepting, finishing,
     * rejecting) happens in its back office: the orders it has already handled come from the seed.
     * Status: 0 waiting, 1 accepted, 2 done and waiting for the sender's rating, 3 rejected, 4 finished.
     */
    static void registerWorkOrders(StubServer s) {
        // Tab 0 open bugs, 1 handled bugs, 2 open needs, 3 handled needs; ten a page, newest first.
        s.on(API + "zt/getList", req -> {
            String mobile = s.user(req).get("mobile").getAsString();
            int tab = Integer.parseInt(req.param("type"));
            int page = Integer.parseInt(req.param("page"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : workOrders(s)) {
                int status = order.get("status").getAsInt();
                if (order.get("username").getAsString().equals(mobile) && order.get("type").getAsInt() == tab / 2
                        && (tab % 2 == 0) == (status <= 1)) {
                    mine.add(0, order);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                JsonObject order = mine.get(i);
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "type", "status", "title", "steps", "openedDate"}) {
                    item.add(key, order.get(key));
                }
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.on(API + "zt/getProduct", req -> {
            s.user(req);
            return s.seed("workProducts");
        });
        s.on(API + "zt/addForm", req -> {
            JsonObject user = s.user(req);
            String product = req.param("product");
            JsonObject found = null;
            for (JsonObject p : s.seed("workProducts")) {
                if (p.get("id").getAsString().equals(product)) {
                    found = p;
                }
            }
            if (found == null) {
                throw new StubServer.Fail(400, "产品不存在");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", 1000 + workOrders(s).size());
            order.addProperty("type", Integer.parseInt(req.param("type")));
            order.addProperty("status", 0);
            order.addProperty("title", req.param("title"));
            order.addProperty("steps", req.param("steps"));
            order.addProperty("product", product);
            order.addProperty("level", Integer.parseInt(req.param("level")));
            order.addProperty("phone", req.param("phone"));
            order.addProperty("file", req.params.getOrDefault("file", ""));
            order.addProperty("username", user.get("mobile").getAsString());
            order.addProperty("openedDate", now());
            order.addProperty("note", "");
            s.stored("workOrders").add(order);
            JsonObject out = new JsonObject();
            out.addProperty("id", order.get("id").getAsInt());
            return out;
        });
        s.on(API + "zt/formInfo", req -> {
            JsonObject user = s.user(req);
            JsonObject order = workOrder(s, req, user);
            JsonObject out = new JsonObject();
            for (String key : new String[]{"title", "steps", "note", "phone", "openedDate", "status"}) {
                out.add(key, order.get(key));
            }
            for (JsonObject p : s.seed("workProducts")) {
                if (p.get("id").getAsString().equals(order.get("product").getAsString())) {
                    out.addProperty("project", p.get("name").getAsString());
                }
            }
            int level = order.get("level").getAsInt();
            out.addProperty("interval", level == 1 ? "高" : level == 2 ? "中" : "低");
            JsonObject info = new JsonObject();
            info.addProperty("nickname", staffName(s, user.get("uid").getAsInt()));
            info.addProperty("account", user.get("mobile").getAsString());
            info.addProperty("avatar", user.has("headimg") ? user.get("headimg").getAsString() : "");
            out.add("userInfo", info);
            JsonArray files = new JsonArray();
            for (String path : order.get("file").getAsString().split(",")) {
                if (!path.isEmpty()) {
                    JsonObject file = new JsonObject();
                    file.addProperty("pathname", path);
                    files.add(file);
                }
            }
            out.add("file", files);
            return out;
        });
        // The sender rates a finished order, which closes it.
        s.on(API + "zt/evaluForm", req -> {
            JsonObject order = workOrder(s, req, s.user(req));
            if (order.get("status").getAsInt() != 2) {
                throw new StubServer.Fail(400, "工单不在待评价状态");
            }
            JsonObject rating = new JsonObject();
            for (String key : new String[]{"isSolve", "speedScore", "satisfiScore", "serviceScore"}) {
                rating.addProperty(key, Integer.parseInt(req.param(key)));
            }
            order.add("evaluation", rating);
            order.addProperty("status", 4);
            return new JsonObject();
        });
        // The sender sends a rejected order again.
        s.on(API + "zt/restartForm", req -> {
            JsonObject order = workOrder(s, req, s.user(req));
            if (order.get("status").getAsInt() != 3) {
                throw new StubServer.Fail(400, "工单未被驳回");
            }
            order.addProperty("status", 0);
            return new JsonObject();
        });
    }

    /** All work orders: the seed's handled ones, then those sent since. */
    static List<JsonObject> workOrders(StubServer s) {
        List<Object> kept = s.stored("workOrders");
        if (!kept.contains("seeded")) {
            kept.add(0, "seeded");
            s.seed("workOrders").forEach(o -> kept.add(o.deepCopy()));
        }
        List<JsonObject> out = new ArrayList<>();
        kept.forEach(o -> {
            if (o instanceof JsonObject) {
                out.add((JsonObject) o);
            }
        });
        return out;
    }

    static JsonObject workOrder(StubServer s, StubServer.Request req, JsonObject user) {
        String id = req.params.containsKey("id") ? req.param("id") : req.param("bid");
        for (JsonObject order : workOrders(s)) {
            if (order.get("id").getAsString().equals(id) && order.get("username").getAsString().equals(user.get("mobile").getAsString())) {
                return order;
            }
        }
        throw new StubServer.Fail(404, "工单不存在");
    }

    /**
     * The global search: colleagues by name and the user's chat groups by title, five of each with a flag when more
     * match; the group search gives all matching groups. (Staff alone go through relation/searchuser.)
     */
    static void registerSearch(StubServer s) {
        s.on(API + "relation/search/collect", req -> {
            int me = s.user(req).get("uid").getAsInt();
            String key = req.params.getOrDefault("keywords", "").trim();
            List<JsonObject> staff = CommunityEndpoints.people(s, p -> CommunityEndpoints.uid(p) != me
                    && p.has("staff") && p.get("staff").getAsBoolean() && !key.isEmpty()
                    && CommunityEndpoints.str(p, "nickname").contains(key));
            java.util.Set<Integer> seen = new java.util.HashSet<>();
            staff.removeIf(p -> !seen.add(CommunityEndpoints.uid(p)));
            List<JsonObject> groups = myGroups(s, me, key);
            JsonArray staffOut = new JsonArray();
            staff.stream().limit(5).forEach(p -> staffOut.add(CommunityEndpoints.userInfo(s, p)));
            JsonArray groupOut = new JsonArray();
            groups.stream().limit(5).forEach(groupOut::add);
            JsonObject out = new JsonObject();
            out.add("staff", staffOut);
            out.add("group", groupOut);
            out.addProperty("is_more_staff", staff.size() > 5);
            out.addProperty("is_more_group", groups.size() > 5);
            return out;
        });
        s.on(API + "relation/search/group", req -> myGroups(s, s.user(req).get("uid").getAsInt(), req.params.getOrDefault("keywords", "").trim()));
    }

    /** The user's groups (back-office and created ones) whose title holds the key, as the app's group rows. */
    static List<JsonObject> myGroups(StubServer s, int me, String key) {
        List<Object> all = new ArrayList<>(s.seed("groups"));
        all.addAll(s.stored("groups"));
        all.addAll(s.stored("chat_groups"));
        List<JsonObject> out = new ArrayList<>();
        for (Object o : all) {
            JsonObject group = (JsonObject) o;
            boolean member = !group.has("members");
            if (group.has("members")) {
                for (JsonElement uid : group.getAsJsonArray("members")) {
                    member |= uid.getAsString().equals(String.valueOf(me));
                }
            }
            String title = group.has("title") ? group.get("title").getAsString() : "";
            if (member && !key.isEmpty() && title.contains(key)) {
                JsonObject row = new JsonObject();
                row.add("gid", group.get("gid"));
                row.addProperty("title", title);
                row.addProperty("img", group.has("img") ? group.get("img").getAsString() : "");
                row.addProperty("numbers", group.has("members") ? group.getAsJsonArray("members").size() : 0);
                out.add(row);
            }
        }
        return out;
    }

    static JsonObject insightCategory(StubServer s, String code) {
        for (JsonObject category : s.seed("insightCategories")) {
            if (category.get("code").getAsString().equals(code)) {
                return category;
            }
        }
        throw new StubServer.Fail(400, "洞见分类不存在: " + code);
    }

    static JsonObject insight(StubServer s, JsonObject post) {
        int id = post.get("insightId").getAsInt();
        for (Object o : s.stored("insights")) {
            if (((JsonObject) o).get("insightId").getAsInt() == id) {
                return (JsonObject) o;
            }
        }
        throw new StubServer.Fail(404, "洞见不存在");
    }

    static void setState(JsonObject insight, int state) {
        insight.addProperty("state", state);
        insight.addProperty("stateDes", state == 1 ? "待处理" : state == 2 ? "待评价" : "已完成");
    }

    /** A feedback or evaluation line: who, when, what. */
    static JsonObject entry(StubServer s, JsonObject user, JsonObject post) {
        JsonObject entry = new JsonObject();
        entry.addProperty("name", staffName(s, user.get("uid").getAsInt()));
        entry.addProperty("avatar", user.has("headimg") ? user.get("headimg").getAsString() : "");
        entry.addProperty("gmtCreate", now());
        entry.addProperty("desc", text(post, "desc"));
        return entry;
    }

    static String text(JsonObject post, String key) {
        return post.has(key) && !post.get(key).isJsonNull() ? post.get(key).getAsString() : "";
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** A staff member's name: a user of the app, or a colleague from the address book seed. */
    static String staffName(StubServer s, int uid) {
        List<JsonObject> people = new ArrayList<>();
        SignInEndpoints.users(s).forEach(people::add);
        people.addAll(s.seed("contacts"));
        for (JsonObject person : people) {
            if (person.has("uid") && person.get("uid").getAsInt() == uid) {
                return person.has("realName") ? person.get("realName").getAsString() : person.get("nickname").getAsString();
            }
        }
        return "";
    }

    static String orgName(StubServer s, int id) {
        for (JsonObject org : s.seed("orgs")) {
            if (org.get("id").getAsInt() == id) {
                return org.get("name").getAsString();
            }
        }
        return "";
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
        for (JsonObject module : s.seed("workModules")) {
            if (module.get("pid").getAsInt() == pid) {
                out.add(module);
            }
        }
        return out;
    }

    static JsonObject module(StubServer s, int id) {
        for (JsonObject module : s.seed("workModules")) {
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
