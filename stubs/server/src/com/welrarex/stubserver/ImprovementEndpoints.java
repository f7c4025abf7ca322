/*
 * Stand-in backend (see StubServer): the "small improvement" system. A staff member sends an improvement (a problem
 * and an idea) to a committee; the committee's members vote on it (identity 3), its head passes or rejects it
 * (identity 1), its secretary scores it and names who carries it out (identity 2). Committees, who holds which
 * identity, and the departments an executor is picked from are back-office records from the seed.
 * Status: 0 waiting for review, 1 passed the first review, 3 scored, 4 not passed.
 * Also the change proposals of the improvement spaces (registerProposals).
 */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ImprovementEndpoints {

    static final String API = WorkEndpoints.API;
    static final int HEAD = 1;
    static final int SECRETARY = 2;
    static final int MEMBER = 3;

    static void register(StubServer s) {
        registerProposals(s);
        registerPageFeedback(s);
        s.on(API + "go/improve/committee", req -> {
            s.user(req);
            String pid = req.params.getOrDefault("pid", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject committee : s.seed("improveCommittees")) {
                if (committee.get("pid").getAsString().equals(pid.isEmpty() ? "0" : pid)) {
                    out.add(committee);
                }
            }
            return out;
        });
        s.on(API + "go/improve/create", req -> {
            int uid = me(s, req);
            String complain = req.params.getOrDefault("complain", "").trim();
            String suggest = req.params.getOrDefault("suggest", "").trim();
            int type = Integer.parseInt(req.param("submit_type"));
            String committee = req.params.getOrDefault("committee_id", "");
            if (complain.isEmpty() || suggest.isEmpty()) {
                throw new StubServer.Fail(400, "请填写问题和改进意见");
            }
            if (type == 1 && committee(s, committee) == null) {
                throw new StubServer.Fail(400, "请选择委员会");
            }
            JsonObject improve = new JsonObject();
            improve.addProperty("id", improvements(s).size() + 1);
            improve.addProperty("uid", uid);
            improve.addProperty("committee_id", committee);
            improve.addProperty("committee_name", req.params.getOrDefault("committee_name", ""));
            improve.addProperty("complain", complain);
            improve.addProperty("suggest", suggest);
            improve.addProperty("is_anonymity", Integer.parseInt(req.params.getOrDefault("is_anonymity", "0")));
            improve.addProperty("complain_img", req.params.getOrDefault("complain_img", ""));
            improve.addProperty("suggest_img", req.params.getOrDefault("suggest_img", ""));
            improve.addProperty("submit_type", type);
            improve.addProperty("status", 0);
            improve.addProperty("score", 0);
            improve.add("votes", new JsonObject());
            improve.addProperty("created", System.currentTimeMillis());
            improve.addProperty("updated", 0L);
            s.stored("improvements").add(improve);
            JsonObject out = new JsonObject();
            out.addProperty("id", improve.get("id").getAsInt());
            return out;
        });
        s.on(API + "go/improve/my", req -> {
            int uid = me(s, req);
            int page = Integer.parseInt(req.param("page"));
            List<JsonObject> mine = new ArrayList<>();
            int effective = 0;
            int invalid = 0;
            int score = 0;
            for (JsonObject improve : improvements(s)) {
                if (improve.get("uid").getAsInt() == uid) {
                    mine.add(0, improve);
                    int status = improve.get("status").getAsInt();
                    effective += status == 1 || status == 3 ? 1 : 0;
                    invalid += status == 4 ? 1 : 0;
                    score += improve.get("score").getAsInt();
                }
            }
            JsonObject info = new JsonObject();
            info.add("userInfo", userInfo(s, uid));
            info.addProperty("improveCount", mine.size());
            info.addProperty("effectiveCount", effective);
            info.addProperty("invalidCount", invalid);
            info.addProperty("countScore", score);
            JsonObject out = new JsonObject();
            out.add("info", info);
            out.add("page", page(page, mine.size()));
            JsonArray list = new JsonArray();
            for (JsonObject improve : pageOf(mine, page)) {
                list.add(listItem(improve));
            }
            out.add("list", list);
            return out;
        });
        s.on(API + "go/improve/get", req -> {
            me(s, req);
            JsonObject improve = improvement(s, req.param("id"));
            JsonObject out = listItem(improve);
            out.addProperty("isAnonymity", improve.get("is_anonymity").getAsInt());
            out.addProperty("submitType", improve.get("submit_type").getAsString());
            out.add("complainImgStr", images(improve.get("complain_img").getAsString()));
            out.add("suggestImgStr", images(improve.get("suggest_img").getAsString()));
            out.addProperty("reviewSuggest", improve.has("review_suggest") ? improve.get("review_suggest").getAsString() : "");
            out.addProperty("updateTimeStr", time(improve.get("updated").getAsLong()));
            out.addProperty("rejectCount", count(improve, 2));
            out.addProperty("passCount", count(improve, 1));
            out.add("userInfo", userInfo(s, improve.get("uid").getAsInt()));
            if (improve.has("solve_uid")) {
                out.add("solveUserInfo", userInfo(s, improve.get("solve_uid").getAsInt()));
            }
            return out;
        });
        // A member's cards: improvements of the member's committees still waiting, not yet voted on by the member.
        s.on(API + "go/improve/review", req -> {
            int uid = me(s, req);
            return cards(s, uid, improve -> improve.get("status").getAsInt() == 0
                    && inRole(s, uid, MEMBER, improve) && !improve.getAsJsonObject("votes").has(String.valueOf(uid)));
        });
        // A head's cards: waiting improvements of the head's committees that members have voted on.
        s.on(API + "go/improve/review/staypass", req -> {
            int uid = me(s, req);
            return cards(s, uid, improve -> improve.get("status").getAsInt() == 0
                    && inRole(s, uid, HEAD, improve) && improve.getAsJsonObject("votes").size() > 0);
        });
        // A member's vote: status 1 agrees, 2 does not.
        s.on(API + "go/improve/review/res", req -> {
            int uid = me(s, req);
            JsonObject improve = improvement(s, req.param("improve_id"));
            int vote = Integer.parseInt(req.param("status"));
            if (improve.get("status").getAsInt() != 0 || !inRole(s, uid, MEMBER, improve) || (vote != 1 && vote != 2)) {
                throw new StubServer.Fail(403, "无权评审");
            }
            improve.getAsJsonObject("votes").addProperty(String.valueOf(uid), vote);
            return new JsonObject();
        });
        // The head's decision: pass 1 passes the first review, 2 rejects the improvement.
        s.on(API + "go/improve/review/approval", req -> {
            int uid = me(s, req);
            JsonObject improve = improvement(s, req.param("improve_id"));
            int pass = Integer.parseInt(req.param("pass"));
            if (improve.get("status").getAsInt() != 0 || !inRole(s, uid, HEAD, improve) || (pass != 1 && pass != 2)) {
                throw new StubServer.Fail(403, "无权审批");
            }
            improve.addProperty("status", pass == 1 ? 1 : 4);
            improve.addProperty("head_uid", uid);
            improve.addProperty("updated", System.currentTimeMillis());
            return new JsonObject();
        });
        // The secretary's list: passed improvements waiting for a score and an executor.
        s.on(API + "go/improve/review/assign", req -> {
            int uid = me(s, req);
            List<JsonObject> waiting = new ArrayList<>();
            for (JsonObject improve : improvements(s)) {
                if (improve.get("status").getAsInt() == 1 && inRole(s, uid, SECRETARY, improve)) {
                    waiting.add(improve);
                }
            }
            return assignList(pageOf(waiting, Integer.parseInt(req.param("page"))));
        });
        // The secretary scores the improvement (0 = not passed) and names its executor.
        s.on(API + "go/improve/review/resolve", req -> {
            int uid = me(s, req);
            JsonObject improve = improvement(s, req.param("improve_id"));
            int stars = Integer.parseInt(req.param("stars"));
            if (improve.get("status").getAsInt() != 1 || !inRole(s, uid, SECRETARY, improve)) {
                throw new StubServer.Fail(403, "无权办理");
            }
            if (stars > 0 && Integer.parseInt(req.params.getOrDefault("solve_uid", "0")) == 0) {
                throw new StubServer.Fail(400, "请指派执行人");
            }
            improve.addProperty("status", stars > 0 ? 3 : 4);
            improve.addProperty("score", stars);
            improve.addProperty("solve_uid", Integer.parseInt(req.params.getOrDefault("solve_uid", "0")));
            improve.addProperty("review_suggest", req.params.getOrDefault("review_suggest", ""));
            improve.addProperty("sec_uid", uid);
            improve.addProperty("updated", System.currentTimeMillis());
            return new JsonObject();
        });
        // What the user did in one identity: type 1 the improvements let through, 2 those turned down.
        s.on(API + "go/improve/review/history", req -> {
            int uid = me(s, req);
            int type = Integer.parseInt(req.param("type"));
            int identity = Integer.parseInt(req.param("identity"));
            List<JsonObject> done = new ArrayList<>();
            for (JsonObject improve : improvements(s)) {
                int status = improve.get("status").getAsInt();
                boolean through;
                if (identity == MEMBER && improve.getAsJsonObject("votes").has(String.valueOf(uid))) {
                    through = improve.getAsJsonObject("votes").get(String.valueOf(uid)).getAsInt() == 1;
                } else if (identity == HEAD && improve.has("head_uid") && improve.get("head_uid").getAsInt() == uid) {
                    through = status != 4 || improve.has("sec_uid");
                } else if (identity == SECRETARY && improve.has("sec_uid") && improve.get("sec_uid").getAsInt() == uid) {
                    through = status == 3;
                } else {
                    continue;
                }
                if (through == (type == 1)) {
                    done.add(0, improve);
                }
            }
            return assignList(pageOf(done, Integer.parseInt(req.param("page"))));
        });
        s.on(API + "go/improve/pending/quantity", req -> quantity(s, me(s, req)));
        // The monthly (type 1), quarterly (2) or yearly (3) ranking of all staff by the scores they earned.
        s.on(API + "go/improve/index", req -> {
            int uid = me(s, req);
            int type = Integer.parseInt(req.param("type"));
            int page = Integer.parseInt(req.param("page"));
            long since = periodStart(type);
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject person : staff(s)) {
                int id = person.get("uid").getAsInt();
                int score = 0;
                for (JsonObject improve : improvements(s)) {
                    if (improve.get("uid").getAsInt() == id && improve.get("updated").getAsLong() >= since) {
                        score += improve.get("score").getAsInt();
                    }
                }
                JsonObject entry = new JsonObject();
                entry.add("user", rankUser(s, id));
                entry.addProperty("countScore", score);
                entry.addProperty("praise", praisesOf(s, id).size());
                entry.addProperty("isPraise", praisesOf(s, id).contains(uid));
                ranked.add(entry);
            }
            ranked.sort((a, b) -> b.get("countScore").getAsInt() - a.get("countScore").getAsInt());
            JsonObject my = null;
            for (int i = 0; i < ranked.size(); i++) {
                ranked.get(i).addProperty("rank", i + 1);
                if (ranked.get(i).getAsJsonObject("user").get("uid").getAsInt() == uid) {
                    my = ranked.get(i);
                }
            }
            JsonObject out = new JsonObject();
            out.add("my", my);
            JsonArray list = new JsonArray();
            pageOf(ranked, page).forEach(list::add);
            out.add("list", list);
            out.add("page", page(page, ranked.size()));
            out.add("manage", new JsonObject());
            out.add("identities", quantity(s, uid).get("idtDesc"));
            return out;
        });
        s.on(API + "go/improve/praise", req -> {
            int uid = me(s, req);
            int to = staffUid(s, req.param("praiseuid"));
            if (!praisesOf(s, to).contains(uid)) {
                praisesOf(s, to).add(uid);
            }
            return new JsonObject();
        });
        s.on(API + "go/praise/cancel", req -> {
            int uid = me(s, req);
            praisesOf(s, staffUid(s, req.param("praiseuid"))).remove(Integer.valueOf(uid));
            return new JsonObject();
        });
        s.on(API + "go/improve/department/get", req -> {
            me(s, req);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject department : s.seed("improveDepartments")) {
                JsonObject item = new JsonObject();
                item.add("id", department.get("id"));
                item.add("name", department.get("name"));
                out.add(item);
            }
            return out;
        });
        s.on(API + "go/improve/staffs/get", req -> {
            me(s, req);
            for (JsonObject department : s.seed("improveDepartments")) {
                if (department.get("id").getAsString().equals(req.param("did"))) {
                    List<JsonObject> out = new ArrayList<>();
                    department.getAsJsonArray("staff").forEach(id -> {
                        JsonObject person = person(s, id.getAsInt());
                        JsonObject item = new JsonObject();
                        item.addProperty("uid", id.getAsString());
                        item.addProperty("name", WorkEndpoints.staffName(s, id.getAsInt()));
                        item.addProperty("postName", person != null && person.has("dutys") ? person.get("dutys").getAsString() : "");
                        out.add(item);
                    });
                    return out;
                }
            }
            throw new StubServer.Fail(404, "部门不存在");
        });
    }

    /**
     * Change proposals in an improvement space (code): a new wording for a passage of a document (improveType 1) or
     * feedback on the app (2). The space's voters vote on it, its approvers decide. State 1 in review, 2 adopted,
     * 101 not adopted. Spaces and who votes or approves in them are back-office records from the seed.
     */
    static void registerProposals(StubServer s) {
        s.on("go/rlt/improve/submit", req -> {
            int uid = s.user(req).get("uid").getAsInt();
            JsonObject post = WorkEndpoints.body(req);
            JsonObject space = space(s, WorkEndpoints.text(post, "code"));
            boolean doc = post.has("contentId") && post.get("contentId").getAsInt() > 0;
            if (doc ? WorkEndpoints.text(post, "freshContent").isEmpty() : WorkEndpoints.text(post, "desc").isEmpty()) {
                throw new StubServer.Fail(400, "请填写完整信息");
            }
            JsonObject proposal = new JsonObject();
            proposal.addProperty("id", s.stored("proposals").size() + 1);
            proposal.addProperty("uid", uid);
            proposal.addProperty("code", space.get("code").getAsString());
            proposal.addProperty("improveType", doc ? 1 : 2);
            proposal.addProperty("name", WorkEndpoints.text(post, "title").isEmpty() ? space.get("name").getAsString() : WorkEndpoints.text(post, "title"));
            for (String key : new String[]{"oldContent", "freshContent", "desc", "picUrl", "pageName", "equipmentLabel", "clientPageLabel"}) {
                proposal.addProperty(key, WorkEndpoints.text(post, key));
            }
            proposal.addProperty("contentTitle", proposal.get("name").getAsString());
            for (String key : new String[]{"contentId", "paragraphId", "start", "end", "equally"}) {
                proposal.addProperty(key, post.has(key) ? post.get(key).getAsInt() : 0);
            }
            proposal.addProperty("gmtCreate", WorkEndpoints.now());
            proposal.add("votes", new JsonArray());
            proposal.add("improveLog", new JsonArray());
            proposalState(proposal, 1);
            s.stored("proposals").add(proposal);
            return new JsonObject();
        });
        s.on("go/rlt/improve/view", req -> {
            int uid = s.user(req).get("uid").getAsInt();
            JsonObject proposal = proposal(s, WorkEndpoints.body(req).get("improveId").getAsInt());
            JsonObject space = space(s, proposal.get("code").getAsString());
            JsonObject out = proposal.deepCopy();
            out.remove("votes");
            boolean open = proposal.get("state").getAsInt() == 1;
            out.addProperty("voteButton", open && member(space, "voters", uid) && !voted(proposal, uid) ? 1 : 0);
            out.addProperty("approvalButton", open && member(space, "approvers", uid) ? 1 : 0);
            return out;
        });
        // A voter's opinion: 1 agree, 2 disagree, 3 hand on.
        s.on("go/rlt/improve/vote", req -> {
            JsonObject user = s.user(req);
            JsonObject post = WorkEndpoints.body(req);
            JsonObject proposal = proposal(s, post.get("improveId").getAsInt());
            int uid = user.get("uid").getAsInt();
            int state = post.get("state").getAsInt();
            if (proposal.get("state").getAsInt() != 1 || !member(space(s, proposal.get("code").getAsString()), "voters", uid)
                    || voted(proposal, uid) || state < 1 || state > 3) {
                throw new StubServer.Fail(403, "无权投票");
            }
            proposal.getAsJsonArray("votes").add(uid);
            log(s, proposal, user, state == 1 ? 2 : 101, WorkEndpoints.text(post, "remark"));
            return new JsonObject();
        });
        // An approver's decision: 2 adopted, 101 not adopted.
        s.on("go/rlt/improve/approval", req -> {
            JsonObject user = s.user(req);
            JsonObject post = WorkEndpoints.body(req);
            JsonObject proposal = proposal(s, post.get("improveId").getAsInt());
            int state = post.get("state").getAsInt();
            if (proposal.get("state").getAsInt() != 1 || !member(space(s, proposal.get("code").getAsString()), "approvers", user.get("uid").getAsInt())
                    || (state != 2 && state != 101)) {
                throw new StubServer.Fail(403, "无权审批");
            }
            proposalState(proposal, state);
            log(s, proposal, user, state, WorkEndpoints.text(post, "remark"));
            return new JsonObject();
        });
        s.on("go/rlt/improve/submit-list", req -> {
            int uid = s.user(req).get("uid").getAsInt();
            String code = WorkEndpoints.text(WorkEndpoints.body(req), "code");
            JsonArray list = new JsonArray();
            for (JsonObject proposal : proposals(s)) {
                if (proposal.get("uid").getAsInt() == uid && (code.isEmpty() || proposal.get("code").getAsString().equals(code))) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"id", "name", "gmtCreate", "state", "stateDes"}) {
                        item.add(key, proposal.get(key));
                    }
                    list.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // Proposals the user votes on or approves.
        s.on("go/rlt/improve/received-list", req -> {
            int uid = s.user(req).get("uid").getAsInt();
            String code = WorkEndpoints.text(WorkEndpoints.body(req), "code");
            JsonArray list = new JsonArray();
            for (JsonObject proposal : proposals(s)) {
                JsonObject space = space(s, proposal.get("code").getAsString());
                if ((member(space, "voters", uid) || member(space, "approvers", uid))
                        && (code.isEmpty() || proposal.get("code").getAsString().equals(code))) {
                    int from = proposal.get("uid").getAsInt();
                    JsonObject person = person(s, from);
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"id", "name", "gmtCreate", "state", "stateDes"}) {
                        item.add(key, proposal.get(key));
                    }
                    item.addProperty("avatar", headImg(s, from));
                    item.addProperty("realName", WorkEndpoints.staffName(s, from));
                    item.addProperty("dutyName", person != null && person.has("dutys") ? person.get("dutys").getAsString() : "");
                    item.addProperty("userCode", person != null && person.has("userCode") ? person.get("userCode").getAsString() : String.valueOf(from));
                    list.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
    }

    /** App feedback given on one page (pageLabel) of a space: the page's average stars and its feedback, newest first. */
    static List<JsonObject> pageFeedback(StubServer s, JsonObject post) {
        String code = WorkEndpoints.text(post, "code");
        String page = WorkEndpoints.text(post, "pageLabel");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject proposal : proposals(s)) {
            if (proposal.get("improveType").getAsInt() == 2 && proposal.get("code").getAsString().equals(code)
                    && proposal.get("pageName").getAsString().equals(page)) {
                out.add(proposal);
            }
        }
        return out;
    }

    static void registerPageFeedback(StubServer s) {
        s.on("go/rlt/improve/history-score", req -> {
            JsonObject user = s.user(req);
            JsonObject post = WorkEndpoints.body(req);
            float sum = 0;
            List<JsonObject> given = pageFeedback(s, post);
            for (JsonObject proposal : given) {
                sum += proposal.get("equally").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.addProperty("score", given.isEmpty() ? 0 : sum / given.size());
            out.addProperty("title", WorkEndpoints.text(post, "pageLabel"));
            out.addProperty("orgName", user.has("organization_code") ? WorkEndpoints.orgName(s, user.get("organization_code").getAsInt()) : "");
            out.addProperty("brandName", "");
            return out;
        });
        s.on("go/rlt/improve/history", req -> {
            s.user(req);
            JsonObject post = WorkEndpoints.body(req);
            int page = post.has("page") ? post.get("page").getAsInt() : 1;
            int size = post.has("size") && post.get("size").getAsInt() > 0 ? post.get("size").getAsInt() : 10;
            List<JsonObject> given = pageFeedback(s, post);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(given.size(), page * size); i++) {
                JsonObject proposal = given.get(i);
                int from = proposal.get("uid").getAsInt();
                JsonObject person = person(s, from);
                JsonObject item = new JsonObject();
                item.addProperty("id", proposal.get("id").getAsLong());
                item.addProperty("avatar", headImg(s, from));
                item.addProperty("realName", WorkEndpoints.staffName(s, from));
                item.addProperty("dutyName", person != null && person.has("dutys") ? person.get("dutys").getAsString() : "");
                item.addProperty("userCode", person != null && person.has("userCode") ? person.get("userCode").getAsString() : String.valueOf(from));
                item.addProperty("desc", proposal.get("desc").getAsString());
                item.addProperty("gmtCreate", proposal.get("gmtCreate").getAsString());
                item.addProperty("scoreKpi", "");
                item.addProperty("state", proposal.get("state").getAsInt());
                item.addProperty("indexNum", given.size() - i);
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("page", page);
            out.addProperty("total", given.size());
            out.add("list", list);
            return out;
        });
    }

    static JsonObject space(StubServer s, String code) {
        for (JsonObject space : s.seed("improveSpaces")) {
            if (space.get("code").getAsString().equals(code)) {
                return space;
            }
        }
        throw new StubServer.Fail(400, "改进空间不存在: " + code);
    }

    static boolean member(JsonObject space, String list, int uid) {
        for (com.google.gson.JsonElement id : space.getAsJsonArray(list)) {
            if (id.getAsInt() == uid) {
                return true;
            }
        }
        return false;
    }

    static boolean voted(JsonObject proposal, int uid) {
        for (com.google.gson.JsonElement id : proposal.getAsJsonArray("votes")) {
            if (id.getAsInt() == uid) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> proposals(StubServer s) {
        List<JsonObject> out = new ArrayList<>();
        s.stored("proposals").forEach(o -> out.add(0, (JsonObject) o));
        return out;
    }

    static JsonObject proposal(StubServer s, int id) {
        for (JsonObject proposal : proposals(s)) {
            if (proposal.get("id").getAsInt() == id) {
                return proposal;
            }
        }
        throw new StubServer.Fail(404, "改进不存在");
    }

    static void proposalState(JsonObject proposal, int state) {
        proposal.addProperty("state", state);
        proposal.addProperty("stateDes", state == 1 ? "审核中" : state == 2 ? "已采纳" : "未采纳");
    }

    static void log(StubServer s, JsonObject proposal, JsonObject user, int state, String remark) {
        int uid = user.get("uid").getAsInt();
        JsonObject person = person(s, uid);
        JsonObject line = new JsonObject();
        line.addProperty("gmtCreate", WorkEndpoints.now());
        line.addProperty("realName", WorkEndpoints.staffName(s, uid));
        line.addProperty("orgName", person != null && person.has("organization_code") ? WorkEndpoints.orgName(s, person.get("organization_code").getAsInt()) : "");
        line.addProperty("dutyName", person != null && person.has("dutys") ? person.get("dutys").getAsString() : "");
        line.addProperty("remark", remark);
        line.addProperty("state", state);
        JsonArray content = new JsonArray();
        content.add(line);
        JsonObject entry = new JsonObject();
        entry.add("logContent", content);
        proposal.getAsJsonArray("improveLog").add(entry);
    }

    interface Filter {
        boolean keep(JsonObject improve);
    }

    static int me(StubServer s, StubServer.Request req) {
        int uid = s.user(req).get("uid").getAsInt();
        if (req.params.containsKey("uid") && !req.param("uid").equals(String.valueOf(uid))) {
            throw new StubServer.Fail(403, "身份不符");
        }
        return uid;
    }

    static List<JsonObject> improvements(StubServer s) {
        List<JsonObject> out = new ArrayList<>();
        s.stored("improvements").forEach(o -> out.add((JsonObject) o));
        return out;
    }

    static JsonObject improvement(StubServer s, String id) {
        for (JsonObject improve : improvements(s)) {
            if (improve.get("id").getAsString().equals(id)) {
                return improve;
            }
        }
        throw new StubServer.Fail(404, "改进不存在");
    }

    static JsonObject committee(StubServer s, String id) {
        for (JsonObject committee : s.seed("improveCommittees")) {
            if (committee.get("id").getAsString().equals(id)) {
                return committee;
            }
        }
        return null;
    }

    /** Whether the user holds the identity for the improvement's committee (a complaint has none: any committee). */
    static boolean inRole(StubServer s, int uid, int identity, JsonObject improve) {
        String committee = improve.get("committee_id").getAsString();
        for (JsonObject role : s.seed("improveRoles")) {
            if (role.get("uid").getAsInt() == uid && role.get("identity").getAsInt() == identity
                    && (committee.isEmpty() || role.get("committee").getAsString().equals(committee))) {
                return true;
            }
        }
        return false;
    }

    static boolean holds(StubServer s, int uid, int identity) {
        for (JsonObject role : s.seed("improveRoles")) {
            if (role.get("uid").getAsInt() == uid && role.get("identity").getAsInt() == identity) {
                return true;
            }
        }
        return false;
    }

    /** The user's identities, each lit when held, with how many improvements wait for it. */
    static JsonObject quantity(StubServer s, int uid) {
        int[] waiting = new int[4];
        for (JsonObject improve : improvements(s)) {
            int status = improve.get("status").getAsInt();
            JsonObject votes = improve.getAsJsonObject("votes");
            if (status == 0 && inRole(s, uid, MEMBER, improve) && !votes.has(String.valueOf(uid))) {
                waiting[MEMBER]++;
            }
            if (status == 0 && inRole(s, uid, HEAD, improve) && votes.size() > 0) {
                waiting[HEAD]++;
            }
            if (status == 1 && inRole(s, uid, SECRETARY, improve)) {
                waiting[SECRETARY]++;
            }
        }
        JsonObject desc = new JsonObject();
        desc.add("committee", identity(s, uid, MEMBER, waiting[MEMBER]));
        desc.add("head", identity(s, uid, HEAD, waiting[HEAD]));
        desc.add("sec", identity(s, uid, SECRETARY, waiting[SECRETARY]));
        JsonObject out = new JsonObject();
        out.add("idtDesc", desc);
        out.addProperty("totalNum", waiting[MEMBER] + waiting[HEAD] + waiting[SECRETARY]);
        return out;
    }

    static JsonObject identity(StubServer s, int uid, int identity, int number) {
        JsonObject out = new JsonObject();
        out.addProperty("number", number);
        out.addProperty("isLight", holds(s, uid, identity));
        out.addProperty("identity", identity);
        return out;
    }

    static JsonObject cards(StubServer s, int uid, Filter filter) {
        JsonArray list = new JsonArray();
        int all = 0;
        for (JsonObject improve : improvements(s)) {
            if (improve.get("status").getAsInt() == 0) {
                all++;
            }
            if (filter.keep(improve)) {
                JsonObject card = new JsonObject();
                card.addProperty("id", improve.get("id").getAsInt());
                card.addProperty("committeeName", improve.get("committee_name").getAsString());
                card.addProperty("createTimeStr", time(improve.get("created").getAsLong()));
                card.addProperty("complain", improve.get("complain").getAsString());
                card.addProperty("suggest", improve.get("suggest").getAsString());
                card.add("complainImgStr", images(improve.get("complain_img").getAsString()));
                card.add("suggestImgStr", images(improve.get("suggest_img").getAsString()));
                card.addProperty("rejectCount", count(improve, 2));
                card.addProperty("passCount", count(improve, 1));
                list.add(card);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", all);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 7);
        out.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        JsonObject user = new JsonObject();
        user.addProperty("nickname", WorkEndpoints.staffName(s, uid));
        user.addProperty("headImg", headImg(s, uid));
        out.add("userInfo", user);
        out.add("list", list);
        return out;
    }

    static JsonObject assignList(List<JsonObject> improvements) {
        JsonArray list = new JsonArray();
        for (JsonObject improve : improvements) {
            JsonObject item = listItem(improve);
            item.addProperty("updateTimeStr", time(improve.get("updated").getAsLong()));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    static JsonObject listItem(JsonObject improve) {
        JsonObject item = new JsonObject();
        item.addProperty("id", improve.get("id").getAsInt());
        item.addProperty("status", improve.get("status").getAsInt());
        item.addProperty("score", improve.get("score").getAsInt());
        item.addProperty("committeeName", improve.get("committee_name").getAsString());
        item.addProperty("complain", improve.get("complain").getAsString());
        item.addProperty("suggest", improve.get("suggest").getAsString());
        item.addProperty("createTimeStr", time(improve.get("created").getAsLong()));
        return item;
    }

    static int count(JsonObject improve, int vote) {
        int n = 0;
        for (String voter : improve.getAsJsonObject("votes").keySet()) {
            n += improve.getAsJsonObject("votes").get(voter).getAsInt() == vote ? 1 : 0;
        }
        return n;
    }

    static JsonArray images(String keys) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (String key : keys.split(",")) {
            if (!key.isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("imgId", ++i);
                image.addProperty("thumbImgUrl", key);
                image.addProperty("originImgUrl", key);
                out.add(image);
            }
        }
        return out;
    }

    static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static JsonObject page(int page, int total) {
        JsonObject out = new JsonObject();
        out.addProperty("currentPage", page);
        out.addProperty("lastPage", Math.max(1, (total + 9) / 10));
        return out;
    }

    static List<JsonObject> pageOf(List<JsonObject> all, int page) {
        return all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
    }

    static long periodStart(int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        if (type == 2) {
            c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        } else if (type == 3) {
            c.set(Calendar.MONTH, 0);
        }
        return c.getTimeInMillis();
    }

    /** Everyone on the ranking: the staff users and the colleagues of the address book seed. */
    static List<JsonObject> staff(StubServer s) {
        List<JsonObject> out = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        List<JsonObject> people = new ArrayList<>();
        SignInEndpoints.users(s).forEach(people::add);
        people.addAll(s.seed("contacts"));
        for (JsonObject person : people) {
            if (person.has("staff") && person.get("staff").getAsBoolean() && !seen.contains(person.get("uid").getAsInt())) {
                seen.add(person.get("uid").getAsInt());
                out.add(person);
            }
        }
        return out;
    }

    static JsonObject person(StubServer s, int uid) {
        for (JsonObject person : staff(s)) {
            if (person.get("uid").getAsInt() == uid) {
                return person;
            }
        }
        return null;
    }

    static int staffUid(StubServer s, String uid) {
        if (person(s, Integer.parseInt(uid)) == null) {
            throw new StubServer.Fail(404, "员工不存在");
        }
        return Integer.parseInt(uid);
    }

    static String headImg(StubServer s, int uid) {
        JsonObject person = person(s, uid);
        return person != null && person.has("headimg") ? person.get("headimg").getAsString() : "";
    }

    static JsonObject userInfo(StubServer s, int uid) {
        JsonObject out = new JsonObject();
        out.addProperty("nickname", WorkEndpoints.staffName(s, uid));
        out.addProperty("headImg", headImg(s, uid));
        return out;
    }

    static JsonObject rankUser(StubServer s, int uid) {
        JsonObject out = userInfo(s, uid);
        out.addProperty("uid", uid);
        return out;
    }

    /** Who praised the staff member (uids). */
    @SuppressWarnings("unchecked")
    static List<Integer> praisesOf(StubServer s, int uid) {
        for (Object o : s.stored("improvePraises")) {
            Object[] entry = (Object[]) o;
            if ((Integer) entry[0] == uid) {
                return (List<Integer>) entry[1];
            }
        }
        List<Integer> list = new ArrayList<>();
        s.stored("improvePraises").add(new Object[]{uid, list});
        return list;
    }
}
