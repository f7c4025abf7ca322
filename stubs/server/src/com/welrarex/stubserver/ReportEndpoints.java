/*
 * Stand-in backend (see StubServer): work journals (field set, business data, drafts, submit, history, detail,
 * comments), meeting slides built from templates, the organisation matrix table and the ranking with praise.
 * Back-office records come from seed.json: journalFields, journalStaff, journalBusinessData, pptExtractFields,
 * matrixOrgs, matrixPosts, rankScores.
 */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportEndpoints {

    /** The answer code the app reads as "a journal for this period was already submitted". */
    static final int ALREADY_SUBMITTED = 502;

    /** The period word of each journal type (1 day ... 5 year). */
    static final String[] PERIODS = {"", "今日", "本周", "本月", "本季度", "今年"};

    static final String[] JOURNAL_TEXTS = {"finishWork", "summary", "selfReflect", "needSupport", "risk", "url",
            "plan", "planSupport", "address", "pic", "planPic"};

    static void register(StubServer s) {
        // ---- journals ----
        s.on("go/rlt/journal/field-list", req -> {
            s.user(req);
            JsonArray out = new JsonArray();
            s.seed("journalFields").forEach(out::add);
            return out;
        });
        s.on("go/rlt/journal/business-data", req -> {
            JsonObject user = s.user(req);
            JsonObject body = body(req);
            LocalDate start = LocalDate.parse(str(body, "startTime"));
            LocalDate end = LocalDate.parse(str(body, "endTime"));
            long days = ChronoUnit.DAYS.between(start, end) + 1;
            JsonArray out = new JsonArray();
            for (JsonObject item : s.seed("journalBusinessData")) {
                if (!str(item, "org").equals(str(user, "organization_code"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("title", str(item, "title"));
                long current = sumDaily(item, start, days);
                long before = sumDaily(item, start.minusDays(days), days);
                row.addProperty("currentData", String.valueOf(current));
                row.addProperty("contrastTitle", "环比");
                row.addProperty("contrastData", before == 0 ? "" : Math.round((current - before) * 100.0 / before) + "%");
                out.add(row);
            }
            return out;
        });
        s.on("go/rlt/journal/default-receiver", req -> {
            JsonObject me = staff(s, uid(s.user(req)));
            JsonArray out = new JsonArray();
            if (me != null && me.has("superiors")) {
                for (JsonElement sup : me.getAsJsonArray("superiors")) {
                    JsonObject boss = staff(s, sup.getAsInt());
                    JsonObject row = new JsonObject();
                    row.addProperty("uid", sup.getAsInt());
                    row.addProperty("realName", boss == null ? "" : str(boss, "realName"));
                    row.addProperty("avatar", boss == null ? "" : str(boss, "avatar"));
                    out.add(row);
                }
            }
            return out;
        });
        s.on("go/rlt/journal/draft-get", req -> {
            int uid = uid(s.user(req));
            int category = body(req).get("category").getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("isDraft", 0);
            for (Object o : s.stored("journalDrafts")) {
                JsonObject draft = (JsonObject) o;
                if (draft.get("uid").getAsInt() == uid && draft.get("type").getAsInt() == category) {
                    out.addProperty("isDraft", 1);
                    out.addProperty("content", draft.get("content").getAsString());
                }
            }
            return out;
        });
        s.on("go/rlt/journal/draft", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req).deepCopy();
            body.remove("token");
            int type = body.get("type").getAsInt();
            s.stored("journalDrafts").removeIf(o -> ((JsonObject) o).get("uid").getAsInt() == uid
                    && ((JsonObject) o).get("type").getAsInt() == type);
            JsonObject draft = new JsonObject();
            draft.addProperty("uid", uid);
            draft.addProperty("type", type);
            draft.addProperty("content", body.toString());
            s.stored("journalDrafts").add(draft);
            return new JsonObject();
        });
        s.on("go/rlt/journal/submit", req -> {
            JsonObject user = s.user(req);
            int uid = uid(user);
            JsonObject body = body(req);
            int id = intOf(body, "id");
            int type = body.get("type").getAsInt();
            JsonObject journal;
            if (id != 0) {
                journal = journal(s, id);
                if (journal == null || journal.get("uid").getAsInt() != uid) {
                    throw new StubServer.Fail(404, "日志不存在");
                }
                if (intOf(body, "sendNotice") == 1) {
                    // Receivers are told again: the journal counts as unread once more.
                    journal.add("readers", new JsonArray());
                }
            } else {
                if (intOf(body, "confirm") == 0) {
                    for (Object o : s.stored("journals")) {
                        JsonObject j = (JsonObject) o;
                        if (j.get("uid").getAsInt() == uid && j.get("type").getAsInt() == type
                                && str(j, "startTime").equals(str(body, "startTime"))) {
                            throw new StubServer.Fail(ALREADY_SUBMITTED, "该日期已提交");
                        }
                    }
                }
                journal = new JsonObject();
                journal.addProperty("id", s.stored("journals").size() + 1);
                journal.addProperty("uid", uid);
                journal.add("readers", new JsonArray());
                journal.addProperty("gmtCreate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                s.stored("journals").add(journal);
            }
            journal.addProperty("type", type);
            journal.addProperty("startTime", str(body, "startTime"));
            journal.addProperty("endTime", str(body, "endTime"));
            for (String key : JOURNAL_TEXTS) {
                journal.addProperty(key, str(body, key));
            }
            journal.addProperty("receiver", str(body, "receiver"));
            journal.addProperty("receiveGroup", str(body, "receiveGroup"));
            s.stored("journalDrafts").removeIf(o -> ((JsonObject) o).get("uid").getAsInt() == uid
                    && ((JsonObject) o).get("type").getAsInt() == type);
            return new JsonObject();
        });
        s.on("go/rlt/journal/list", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            int type = intOf(body, "type");
            int listType = intOf(body, "listType");
            int page = Math.max(1, intOf(body, "page"));
            int size = intOf(body, "size") > 0 ? intOf(body, "size") : 20;
            String keyword = str(body, "keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = s.stored("journals").size() - 1; i >= 0; i--) {
                JsonObject j = (JsonObject) s.stored("journals").get(i);
                boolean mine = j.get("uid").getAsInt() == uid;
                boolean received = receivers(j).contains(uid);
                // listType: 0 all of mine and received, 1 sent by me, 2 received
                boolean listed = listType == 1 ? mine : listType == 2 ? received : mine || received;
                if ((type != 0 && j.get("type").getAsInt() != type) || !listed) {
                    continue;
                }
                JsonObject author = staff(s, j.get("uid").getAsInt());
                // keyType: 1 by person, 2 by content
                boolean byName = str(author, "realName").contains(keyword);
                boolean byText = false;
                for (String key : JOURNAL_TEXTS) {
                    byText |= str(j, key).contains(keyword);
                }
                int keyType = intOf(body, "keyType");
                if (!keyword.isEmpty() && !(keyType == 1 ? byName : keyType == 2 ? byText : byName || byText)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", j.get("id").getAsInt());
                row.addProperty("type", j.get("type").getAsInt());
                row.addProperty("listType", mine ? 1 : 2);
                row.addProperty("state", j.getAsJsonArray("readers").size() > 0 ? 2 : 1);
                row.addProperty("name", str(author, "realName") + " " + str(j, "startTime")
                        + (str(j, "startTime").equals(str(j, "endTime")) ? "" : "~" + str(j, "endTime")));
                row.addProperty("avatar", str(author, "avatar"));
                row.addProperty("pic", str(j, "pic").split(",")[0]);
                row.addProperty("gmtCreate", str(j, "gmtCreate"));
                row.addProperty("scoreLpi", str(j, "scoreLpi"));
                row.addProperty("finishWork", str(j, "finishWork"));
                row.addProperty("summary", str(j, "summary"));
                row.addProperty("selfReflect", str(j, "selfReflect"));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("type", type);
            out.addProperty("keyType", intOf(body, "keyType"));
            out.addProperty("page", page);
            out.addProperty("total", rows.size());
            JsonArray list = new JsonArray();
            rows.stream().skip((long) (page - 1) * size).limit(size).forEach(list::add);
            out.addProperty("size", list.size());
            out.add("list", list);
            return out;
        });
        s.on("go/rlt/journal/delete", req -> {
            int uid = uid(s.user(req));
            int id = intOf(body(req), "id");
            if (!s.stored("journals").removeIf(o -> ((JsonObject) o).get("id").getAsInt() == id
                    && ((JsonObject) o).get("uid").getAsInt() == uid)) {
                throw new StubServer.Fail(404, "日志不存在");
            }
            return new JsonObject();
        });
        s.on("go/rlt/journal/view", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject j = journal(s, intOf(body, "id") != 0 ? intOf(body, "id") : intOf(body, "journalId"));
            if (j == null || (j.get("uid").getAsInt() != uid && !receivers(j).contains(uid))) {
                throw new StubServer.Fail(501, "日志不存在或无权查看");
            }
            JsonArray readers = j.getAsJsonArray("readers");
            if (j.get("uid").getAsInt() != uid && !readers.contains(new com.google.gson.JsonPrimitive(uid))) {
                readers.add(uid);
            }
            JsonObject author = staff(s, j.get("uid").getAsInt());
            JsonObject out = new JsonObject();
            out.addProperty("uid", j.get("uid").getAsInt());
            out.addProperty("type", j.get("type").getAsInt());
            out.addProperty("name", str(author, "realName"));
            out.addProperty("realName", str(author, "realName"));
            out.addProperty("avatar", str(author, "avatar"));
            out.addProperty("orgName", str(author, "orgName"));
            out.addProperty("dutyName", str(author, "dutyName"));
            out.addProperty("startTime", str(j, "startTime"));
            out.addProperty("endTime", str(j, "endTime"));
            out.addProperty("readTotal", readers.size());
            for (String key : JOURNAL_TEXTS) {
                out.addProperty(key, str(j, key));
            }
            for (JsonObject set : s.seed("journalFields")) {
                if (set.get("journalType").getAsInt() == j.get("type").getAsInt()) {
                    out.add("fieldList", set.get("fieldList"));
                }
            }
            JsonArray receiverList = new JsonArray();
            for (int r : receivers(j)) {
                JsonObject st = staff(s, r);
                JsonObject row = new JsonObject();
                row.addProperty("uidX", r);
                row.addProperty("realName", str(st, "realName"));
                row.addProperty("avatar", str(st, "avatar"));
                row.addProperty("state", readers.contains(new com.google.gson.JsonPrimitive(r)) ? 2 : 1);
                receiverList.add(row);
            }
            out.add("receiverList", receiverList);
            // Without shared groups the field stays out, as the app expects (it lays out one row per group).
            JsonArray groups = new JsonArray();
            Arrays.stream(str(j, "receiveGroup").split(",")).map(String::trim).filter(g -> !g.isEmpty()).forEach(g -> {
                JsonObject row = new JsonObject();
                row.addProperty("gid", g);
                row.addProperty("name", g);
                groups.add(row);
            });
            if (groups.size() > 0) {
                out.add("receiveGroup", groups);
            }
            out.add("taskList", new JsonArray());
            return out;
        });

        // ---- meeting slides ("PPT") built from template pages ----
        s.on("go/rlt/journal/extract", req -> {
            int uid = uid(s.user(req));
            JsonObject j = journal(s, intOf(body(req), "journalId"));
            if (j == null || (j.get("uid").getAsInt() != uid && !receivers(j).contains(uid))) {
                throw new StubServer.Fail(404, "日志不存在");
            }
            String period = PERIODS[j.get("type").getAsInt()];
            JsonObject author = staff(s, j.get("uid").getAsInt());
            JsonArray pages = new JsonArray();
            JsonObject cover = new JsonObject();
            cover.addProperty("tplId", 1);
            cover.addProperty("title", str(author, "realName") + "的" + period + "汇报");
            cover.addProperty("content", str(j, "startTime") + (str(j, "startTime").equals(str(j, "endTime")) ? "" : "~" + str(j, "endTime")));
            pages.add(cover);
            for (JsonObject field : s.seed("pptExtractFields")) {
                String text = str(j, str(field, "field"));
                if (!text.isEmpty()) {
                    JsonObject page = new JsonObject();
                    page.addProperty("tplId", field.get("tplId").getAsInt());
                    page.addProperty("title", String.format(str(field, "title"), period));
                    page.addProperty("content", text);
                    pages.add(page);
                }
            }
            return pages;
        });
        s.on("go/rlt/ppt/save", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject ppt = ppt(s, intOf(body, "pptId"));
            if (intOf(body, "pptId") != 0 && (ppt == null || ppt.get("uid").getAsInt() != uid)) {
                throw new StubServer.Fail(404, "汇报不存在");
            }
            if (body.getAsJsonArray("tplList") == null || body.getAsJsonArray("tplList").size() == 0) {
                throw new StubServer.Fail(400, "汇报没有内容");
            }
            if (ppt == null) {
                int last = 0;
                for (Object o : s.stored("ppts")) {
                    last = Math.max(last, ((JsonObject) o).get("pptId").getAsInt());
                }
                ppt = new JsonObject();
                ppt.addProperty("pptId", last + 1);
                ppt.addProperty("uid", uid);
                s.stored("ppts").add(ppt);
            }
            ppt.addProperty("bizId", intOf(body, "bizId"));
            ppt.addProperty("bizType", intOf(body, "bizType"));
            JsonArray pages = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("tplList")) {
                JsonObject page = new JsonObject();
                for (String key : new String[]{"tplId", "title", "content", "url1", "url2"}) {
                    if (e.getAsJsonObject().has(key)) {
                        page.add(key, e.getAsJsonObject().get(key));
                    }
                }
                pages.add(page);
            }
            ppt.add("tplList", pages);
            // Slides for a meeting (bizType 1) are the attendee's document there, as a bound journal is.
            for (JsonObject m : MeetingEndpoints.meetings(s)) {
                JsonObject me = MeetingEndpoints.attendee(m, uid);
                if (intOf(body, "bizType") == 1 && m.get("meetingId").getAsInt() == intOf(body, "bizId") && me != null) {
                    me.addProperty("journalId", ppt.get("pptId").getAsInt());
                }
            }
            return new JsonObject();
        });
        // Deleting a meeting's document (bizType 1): the bound journal or slides leave the meeting; slides made for it go.
        s.on("go/rlt/ppt/del", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            int id = intOf(body, "pptId");
            JsonObject me = MeetingEndpoints.attendee(MeetingEndpoints.meeting(s, intOf(body, "bizId")), uid);
            if (me == null || id == 0 || me.get("journalId").getAsInt() != id) {
                throw new StubServer.Fail(404, "汇报不存在");
            }
            me.addProperty("journalId", 0);
            JsonObject ppt = ppt(s, id);
            if (ppt != null && ppt.get("uid").getAsInt() == uid && intOf(ppt, "bizType") == 1 && intOf(ppt, "bizId") == intOf(body, "bizId")) {
                s.stored("ppts").remove(ppt);
            }
            return new JsonObject();
        });
        s.on("go/rlt/ppt/view", req -> {
            s.user(req);
            JsonObject ppt = ppt(s, intOf(body(req), "pptId"));
            if (ppt == null) {
                throw new StubServer.Fail(404, "汇报不存在");
            }
            JsonObject out = ppt.deepCopy();
            out.remove("uid");
            return out;
        });

        // ---- organisation matrix: columns are the orgs under pid, rows the posts, cells who holds each post there ----
        s.on("go/rlt/matrix/view", req -> {
            int uid = uid(s.user(req));
            int pid = intOf(body(req), "pid");
            List<Integer> visible = new ArrayList<>();
            for (JsonObject v : s.seed("matrixViewers")) {
                if (v.get("uid").getAsInt() == uid) {
                    v.getAsJsonArray("orgIds").forEach(o -> visible.add(o.getAsInt()));
                }
            }
            JsonArray x = new JsonArray();
            List<JsonObject> columns = new ArrayList<>();
            for (JsonObject org : s.seed("matrixOrgs")) {
                if (org.get("pid").getAsInt() == pid) {
                    columns.add(org);
                    JsonObject col = new JsonObject();
                    col.addProperty("name", str(org, "name"));
                    col.addProperty("orgId", org.get("orgId").getAsInt());
                    col.addProperty("count", holders(s, org.get("orgId").getAsInt(), null).size());
                    x.add(col);
                }
            }
            JsonObject out = new JsonObject();
            if (columns.isEmpty()) {
                return out;
            }
            JsonArray y = new JsonArray();
            for (JsonObject post : s.seed("matrixPosts")) {
                JsonObject row = new JsonObject();
                row.addProperty("name", str(post, "name"));
                row.addProperty("realName", str(post, "realName"));
                row.addProperty("dutyName", str(post, "dutyName"));
                row.addProperty("hasPerson", str(post, "realName").isEmpty() ? 0 : 1);
                JsonArray data = new JsonArray();
                for (JsonObject org : columns) {
                    int orgId = org.get("orgId").getAsInt();
                    JsonObject cell = new JsonObject();
                    List<JsonObject> staff = holders(s, orgId, str(post, "name"));
                    // point: 1 held (with its staff), 2 vacant, 3 outside what the viewer may see
                    if (!within(s, orgId, visible)) {
                        cell.addProperty("point", 3);
                    } else if (staff.isEmpty()) {
                        cell.addProperty("point", 2);
                    } else {
                        cell.addProperty("point", 1);
                        JsonArray list = new JsonArray();
                        for (JsonObject st : staff) {
                            JsonObject person = new JsonObject();
                            person.addProperty("uid", st.get("uid").getAsInt());
                            person.addProperty("realName", str(st, "realName"));
                            person.addProperty("joinDate", str(st, "joinDate"));
                            person.addProperty("score", str(st, "score"));
                            list.add(person);
                        }
                        cell.add("staffList", list);
                    }
                    data.add(cell);
                }
                row.add("data", data);
                y.add(row);
            }
            out.add("x", x);
            out.add("y", y);
            return out;
        });

        // ---- ranking of a group's rank type, with praise ----
        s.on("api/v2/rank/list", req -> {
            int me = uid(s.user(req));
            String rankType = req.params.getOrDefault("rank_type", "");
            int dateType = Integer.parseInt(req.params.getOrDefault("date_type", "0"));
            String period = period(dateType, req.param("time"));
            int page = Math.max(1, Integer.parseInt(req.params.getOrDefault("page", "1")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject score : s.seed("rankScores")) {
                if (str(score, "rank_type").equals(rankType)) {
                    rows.add(rankRow(s, score, dateType, period, me));
                }
            }
            rows.sort((a, b) -> b.get("countScore").getAsInt() - a.get("countScore").getAsInt());
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("rank", i + 1);
            }
            JsonObject out = new JsonObject();
            for (JsonObject row : rows) {
                if (row.getAsJsonObject("user").get("uid").getAsInt() == me) {
                    out.add("my", row);
                }
            }
            int size = 10;
            int last = Math.max(1, (rows.size() + size - 1) / size);
            JsonArray list = new JsonArray();
            rows.stream().skip((long) (page - 1) * size).limit(size).forEach(list::add);
            out.add("list", list);
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("currentPage", page);
            pageInfo.addProperty("lastPage", last);
            out.add("page", pageInfo);
            return out;
        });
        // The same call praises and takes the praise back.
        s.on("api/v2/rank/praise", req -> {
            int me = uid(s.user(req));
            String key = req.params.getOrDefault("rank_type", "") + "|" + period(Integer.parseInt(req.params.getOrDefault("date_type", "0")), req.param("time"))
                    + "|" + req.param("uid");
            if (!s.stored("rankPraises").removeIf(o -> ((JsonObject) o).get("key").getAsString().equals(key)
                    && ((JsonObject) o).get("by").getAsInt() == me)) {
                JsonObject praise = new JsonObject();
                praise.addProperty("key", key);
                praise.addProperty("by", me);
                praise.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                s.stored("rankPraises").add(praise);
            }
            return new JsonObject();
        });
        s.on("api/v2/rank/praise/list", req -> {
            s.user(req);
            String key = req.params.getOrDefault("rank_type", "") + "|" + period(Integer.parseInt(req.params.getOrDefault("date_type", "0")), req.param("time"))
                    + "|" + req.param("uid");
            JsonArray out = new JsonArray();
            for (Object o : s.stored("rankPraises")) {
                JsonObject praise = (JsonObject) o;
                if (praise.get("key").getAsString().equals(key)) {
                    JsonObject row = new JsonObject();
                    row.add("user", rankUser(s, praise.get("by").getAsInt()));
                    row.addProperty("time", str(praise, "time"));
                    out.add(row);
                }
            }
            return out;
        });

        // ---- comments on a journal (bizType 2) or another record, by bizType and bizId ----
        s.on("go/rlt/comment/list", req -> {
            s.user(req);
            JsonObject body = body(req);
            JsonArray out = new JsonArray();
            for (Object o : s.stored("comments")) {
                JsonObject c = (JsonObject) o;
                if (c.get("bizType").getAsInt() == intOf(body, "bizType") && c.get("bizId").getAsInt() == intOf(body, "bizId")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", c.get("id").getAsInt());
                    row.addProperty("desc", str(c, "desc"));
                    row.addProperty("time", str(c, "time"));
                    row.add("author", author(s, c.get("uid").getAsInt()));
                    // Always present: replyId 0 marks a top-level comment.
                    JsonObject parent = c.has("pid") ? comment(s, c.get("pid").getAsInt()) : null;
                    JsonObject reply = new JsonObject();
                    reply.addProperty("replyId", parent == null ? 0 : parent.get("id").getAsInt());
                    reply.add("author", parent == null ? new JsonObject() : author(s, parent.get("uid").getAsInt()));
                    row.add("reply", reply);
                    out.add(row);
                }
            }
            return out;
        });
        s.on("go/rlt/comment/add", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            if (str(body, "desc").trim().isEmpty()) {
                throw new StubServer.Fail(400, "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.stored("comments").size() + 1);
            c.addProperty("uid", uid);
            c.addProperty("bizType", intOf(body, "bizType"));
            c.addProperty("bizId", intOf(body, "bizId"));
            c.addProperty("desc", str(body, "desc"));
            if (body.has("pid") && !body.get("pid").isJsonNull()) {
                c.addProperty("pid", body.get("pid").getAsInt());
            }
            c.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            s.stored("comments").add(c);
            return new JsonObject();
        });
        s.on("go/rlt/comment/del", req -> {
            int uid = uid(s.user(req));
            int id = intOf(body(req), "id");
            if (!s.stored("comments").removeIf(o -> ((JsonObject) o).get("id").getAsInt() == id
                    && ((JsonObject) o).get("uid").getAsInt() == uid)) {
                throw new StubServer.Fail(404, "评论不存在");
            }
            return new JsonObject();
        });
    }

    // ---- helpers ----

    static JsonObject body(StubServer.Request req) {
        return req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int intOf(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static int uid(JsonObject user) {
        return user.get("uid").getAsInt();
    }

    /** A staff record of the back office (name, avatar, org, duty, superiors). */
    static JsonObject staff(StubServer s, int uid) {
        for (JsonObject st : s.seed("journalStaff")) {
            if (st.get("uid").getAsInt() == uid) {
                return st;
            }
        }
        return null;
    }

    static JsonObject author(StubServer s, int uid) {
        JsonObject st = staff(s, uid);
        JsonObject a = new JsonObject();
        a.addProperty("uid", uid);
        a.addProperty("realName", str(st, "realName"));
        a.addProperty("avatar", str(st, "avatar"));
        return a;
    }

    static JsonObject journal(StubServer s, int id) {
        for (Object o : s.stored("journals")) {
            if (((JsonObject) o).get("id").getAsInt() == id) {
                return (JsonObject) o;
            }
        }
        return null;
    }

    /** Whether the org is one of the given ones or lies under one of them. */
    static boolean within(StubServer s, int orgId, List<Integer> roots) {
        for (int id = orgId; id != 0; ) {
            if (roots.contains(id)) {
                return true;
            }
            int current = id;
            id = 0;
            for (JsonObject org : s.seed("matrixOrgs")) {
                if (org.get("orgId").getAsInt() == current) {
                    id = org.get("pid").getAsInt();
                }
            }
        }
        return false;
    }

    /** Staff placed in the org or below it, holding the post (any post when null). */
    static List<JsonObject> holders(StubServer s, int orgId, String post) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : s.seed("matrixStaff")) {
            if ((post == null || str(st, "post").equals(post)) && within(s, st.get("orgId").getAsInt(), List.of(orgId))) {
                out.add(st);
            }
        }
        return out;
    }

    /** The period a ranking covers: the given time, or the current month (0), quarter (1) or year (2). */
    static String period(int dateType, String time) {
        if (time != null && !time.isEmpty()) {
            return time;
        }
        LocalDate today = LocalDate.now();
        return dateType == 2 ? String.valueOf(today.getYear())
                : dateType == 1 ? today.getYear() + "-Q" + ((today.getMonthValue() - 1) / 3 + 1)
                : today.getYear() + "-" + String.format("%02d", today.getMonthValue());
    }

    static JsonObject rankUser(StubServer s, int uid) {
        JsonObject st = staff(s, uid);
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("nickname", str(st, "realName"));
        user.addProperty("headimg", str(st, "avatar"));
        return user;
    }

    /** One ranking row: a staff member's score over the period (a daily rate times the days it spans) and praise. */
    static JsonObject rankRow(StubServer s, JsonObject score, int dateType, String period, int me) {
        int uid = score.get("uid").getAsInt();
        int days = dateType == 2 ? 365 : dateType == 1 ? 91 : 30;
        String key = str(score, "rank_type") + "|" + period + "|" + uid;
        int praise = 0;
        boolean mine = false;
        for (Object o : s.stored("rankPraises")) {
            JsonObject p = (JsonObject) o;
            if (p.get("key").getAsString().equals(key)) {
                praise++;
                mine |= p.get("by").getAsInt() == me;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("countScore", score.get("perDay").getAsInt() * days);
        row.addProperty("praise", praise);
        row.addProperty("isPraise", mine);
        row.addProperty("store_name", str(staff(s, uid), "orgName"));
        row.add("user", rankUser(s, uid));
        return row;
    }

    static JsonObject ppt(StubServer s, int id) {
        for (Object o : s.stored("ppts")) {
            if (((JsonObject) o).get("pptId").getAsInt() == id) {
                return (JsonObject) o;
            }
        }
        return null;
    }

    static JsonObject comment(StubServer s, int id) {
        for (Object o : s.stored("comments")) {
            if (((JsonObject) o).get("id").getAsInt() == id) {
                return (JsonObject) o;
            }
        }
        return null;
    }

    static List<Integer> receivers(JsonObject journal) {
        List<Integer> out = new ArrayList<>();
        Arrays.stream(str(journal, "receiver").split(",")).map(String::trim).filter(x -> !x.isEmpty())
                .forEach(x -> out.add(Integer.parseInt(x)));
        return out;
    }

    /** The sum of a daily figure over the days from start: the figure of a day is daily scaled by its weekday. */
    static long sumDaily(JsonObject item, LocalDate start, long days) {
        JsonArray weekdays = item.getAsJsonArray("byWeekday");
        long sum = 0;
        for (long d = 0; d < days; d++) {
            sum += weekdays.get(start.plusDays(d).getDayOfWeek().getValue() - 1).getAsLong();
        }
        return sum;
    }
}
