/* Stand-in backend (see StubServer): meetings. v2 (go/rlt/meeting/v2/*): home, schedule, history, ranking, create,
 * detail, joining, sign-in, end/cancel, summary, notes, tasks; v1 (go/rlt/meeting/*): list, view, create, publish,
 * sign-in, slides, summary, shares; a conference recorded from a web page (api/v2/meeting/store). Staff and
 * organisations are the officeStaff seed records, chat groups the groups records, meeting kinds the dataDictionary
 * entries under code "METTING" (served by WorkEndpoints' search-by-code), and the meetings held before the app's
 * records (with the tasks the back office's task pages added to them) the meetings / meetingTasks seeds; everything
 * else is what the app posted. */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.welrarex.stubserver.AttendanceEndpoints.body;
import static com.welrarex.stubserver.AttendanceEndpoints.num;
import static com.welrarex.stubserver.AttendanceEndpoints.records;
import static com.welrarex.stubserver.AttendanceEndpoints.staff;
import static com.welrarex.stubserver.AttendanceEndpoints.str;
import static com.welrarex.stubserver.AttendanceEndpoints.uid;

public class MeetingEndpoints {

    static final DateTimeFormatter MINUTE = AttendanceEndpoints.MINUTE;
    static final DateTimeFormatter SECOND = AttendanceEndpoints.SECOND;
    /** How far from the meeting's place a sign-in may be, in metres. */
    static final double SIGN_IN_RADIUS = 1000;

    static void register(StubServer s) {
        s.on("go/rlt/common/organization/get-staff-by-org-ids", req -> {
            s.user(req);
            List<String> codes = ids(str(body(req), "orgIds", ""));
            JsonArray out = new JsonArray();
            for (JsonObject staff : s.seed("officeStaff")) {
                for (String code : codes) {
                    // An organisation holds the staff of the organisations under it (codes extend their parent's).
                    if (staff.get("orgCode").getAsString().startsWith(code)) {
                        out.add(staffItem(staff));
                        break;
                    }
                }
            }
            return out;
        });

        s.on("go/rlt/common/organization/get-staff-by-group-ids", req -> {
            s.user(req);
            List<String> gids = ids(str(body(req), "groupIds", ""));
            List<Object> groups = new ArrayList<>(s.seed("groups"));
            groups.addAll(s.stored("groups"));
            groups.addAll(s.stored("chat_groups"));
            Set<Integer> uids = new LinkedHashSet<>();
            for (Object o : groups) {
                JsonObject group = (JsonObject) o;
                if (gids.contains(group.get("gid").getAsString()) && group.has("members")) {
                    for (JsonElement member : group.getAsJsonArray("members")) {
                        uids.add(Integer.parseInt(member.getAsString()));
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (int uid : uids) {
                JsonObject staff = staff(s, uid);
                if (staff != null) {
                    out.add(staffItem(staff));
                }
            }
            return out;
        });

        // ---- v2: lists
        s.on("go/rlt/meeting/v2/index", req -> {
            int uid = uid(s.user(req));
            LocalDate today = LocalDate.now();
            LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            int todayNum = 0;
            int weekNum = 0;
            int hisNum = 0;
            JsonArray schedule = new JsonArray();
            for (JsonObject m : mineV2(s, uid)) {
                LocalDate day = start(m).toLocalDate();
                int status = status(m);
                if (status == 3) {
                    hisNum++;
                }
                if (status == 4) {
                    continue;
                }
                if (day.equals(today)) {
                    todayNum++;
                    schedule.add(card(s, m, uid));
                }
                if (!day.isBefore(monday) && day.isBefore(monday.plusDays(7))) {
                    weekNum++;
                }
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("todayNum", todayNum);
            statistics.addProperty("weekNum", weekNum);
            statistics.addProperty("HisNum", hisNum);
            JsonObject out = new JsonObject();
            out.add("statistics", statistics);
            out.add("scheduleList", schedule);
            out.add("taskList", tasks(s, uid, 0));
            return out;
        });
        s.on("go/rlt/meeting/v2/schedule-list", req -> {
            int uid = uid(s.user(req));
            int type = num(body(req), "type");
            LocalDate today = LocalDate.now();
            LocalDate from = today;
            LocalDate to = today;
            if (type == 2) {
                from = to = today.plusDays(1);
            } else if (type == 3) {
                from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                to = from.plusDays(6);
            } else if (type == 4) {
                from = today.withDayOfMonth(1);
                to = today.with(TemporalAdjusters.lastDayOfMonth());
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : mineV2(s, uid)) {
                LocalDate day = start(m).toLocalDate();
                if (status(m) != 4 && !day.isBefore(from) && !day.isAfter(to)) {
                    rows.add(m);
                }
            }
            return cards(s, rows, uid, true);
        });
        s.on("go/rlt/meeting/v2/history-list", req -> {
            int uid = uid(s.user(req));
            int type = num(body(req), "type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : mineV2(s, uid)) {
                int status = status(m);
                if (status != 3 && status != 4) {
                    continue;
                }
                JsonObject me = attendee(m, uid);
                boolean keep = type == 1
                        || type == 2 && me != null && num(me, "joinState") == 1 && num(m, "initiator") != uid
                        || type == 3 && me != null && num(me, "joinState") == 2
                        || type == 4 && num(m, "initiator") == uid;
                if (keep) {
                    rows.add(m);
                }
            }
            return cards(s, rows, uid, false);
        });
        s.on("go/rlt/meeting/v2/rank-list", req -> {
            s.user(req);
            int limit = num(body(req), "limit");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject staff : s.seed("officeStaff")) {
                int count = 0;
                for (JsonObject m : meetings(s)) {
                    JsonObject a = attendee(m, num(staff, "uid"));
                    if (a != null && num(a, "signIn") == 1) {
                        count++;
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("realName", staff.get("realName").getAsString());
                row.addProperty("avatar", staff.get("avatar").getAsString());
                row.addProperty("orgName", staff.get("orgName").getAsString());
                row.addProperty("dutyName", staff.get("dutyName").getAsString());
                row.addProperty("count", count);
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((JsonObject r) -> -num(r, "count")));
            JsonArray out = new JsonArray();
            for (int i = 0; i < rows.size() && (limit <= 0 || i < limit); i++) {
                JsonObject row = rows.get(i);
                row.addProperty("rank", i + 1);
                // A for the top three who attended at all, B for the others who attended, C for none.
                int count = num(row, "count");
                row.addProperty("scoreKpi", count == 0 ? "C" : i < 3 ? "A" : "B");
                out.add(row);
            }
            return out;
        });

        // ---- v2: one meeting
        s.on("go/rlt/meeting/v2/meeting-create", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject kind = kind(s, str(body, "type", ""));
            String title = str(body, "title", "").trim();
            if (title.isEmpty()) {
                throw new StubServer.Fail(4001, "请填写会议标题");
            }
            LocalDateTime start = parseTime(str(body, "dateTime", ""));
            int duration = num(body, "duration");
            if (duration <= 0) {
                throw new StubServer.Fail(4002, "会议时长须大于0");
            }
            List<String> attendees = ids(str(body, "attendeeUids", ""));
            List<String> presenters = ids(str(body, "presenter", ""));
            if (attendees.isEmpty() || presenters.isEmpty()) {
                throw new StubServer.Fail(4003, "请选择主持人和参会人");
            }
            int meetingId = num(body, "meetingId");
            JsonObject m;
            if (meetingId > 0) {
                m = meeting(s, meetingId);
                if (num(m, "initiator") != uid) {
                    throw new StubServer.Fail(4004, "只有发起人可以修改会议");
                }
                if (status(m) != 1) {
                    throw new StubServer.Fail(4005, "会议已开始，不能修改");
                }
            } else {
                m = new JsonObject();
                m.addProperty("meetingId", nextId(s));
                m.addProperty("initiator", uid);
                m.addProperty("summary", "");
                m.addProperty("version", 2);
                s.stored("meetings").add(m);
            }
            m.addProperty("title", title);
            m.addProperty("type", kind.get("sub_code").getAsString());
            m.addProperty("meetingType", kind.get("name").getAsString());
            m.addProperty("theme", str(body, "theme", ""));
            m.addProperty("startTime", start.format(SECOND));
            m.addProperty("duration", duration);
            m.addProperty("address", str(body, "address", ""));
            m.addProperty("location", str(body, "location", ""));
            m.addProperty("lat", AttendanceEndpoints.dbl(body, "lat"));
            m.addProperty("lng", AttendanceEndpoints.dbl(body, "lng"));
            m.addProperty("presenter", String.join(",", presenters));
            m.addProperty("needDoc", num(body, "needDoc"));
            m.addProperty("signOffline", num(body, "signOffline"));
            m.addProperty("signAheadTime", num(body, "signAheadTime"));
            m.addProperty("cancelled", false);
            m.addProperty("ended", false);
            setAttendees(m, uid, presenters, attendees);
            return new JsonObject();
        });
        s.on("go/rlt/meeting/v2/meeting-view", req -> {
            int uid = uid(s.user(req));
            JsonObject m = meeting(s, num(body(req), "meetingId"));
            return detail(s, m, uid);
        });
        s.on("go/rlt/meeting/v2/is-join", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject m = meeting(s, num(body, "meetingId"));
            JsonObject me = attendee(m, uid);
            if (me == null) {
                throw new StubServer.Fail(4010, "您不是该会议的参会人");
            }
            if (num(m, "initiator") == uid) {
                throw new StubServer.Fail(4011, "发起人不能拒绝自己的会议");
            }
            int status = status(m);
            if (status == 3 || status == 4) {
                throw new StubServer.Fail(4012, status == 3 ? "会议已结束" : "会议已取消");
            }
            int isJoin = num(body, "isJoin");
            if (isJoin == 2 && str(body, "refuseCause", "").trim().isEmpty()) {
                throw new StubServer.Fail(4013, "请填写拒绝原因");
            }
            me.addProperty("joinState", isJoin == 1 ? 1 : 2);
            me.addProperty("refuseCause", isJoin == 1 ? "" : str(body, "refuseCause", "").trim());
            if (isJoin != 1) {
                me.addProperty("signIn", 0);
            }
            return new JsonObject();
        });
        s.on("go/rlt/meeting/v2/operate-meeting", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject m = meeting(s, num(body, "meetingId"));
            if (num(m, "initiator") != uid) {
                throw new StubServer.Fail(4020, "只有发起人可以操作会议");
            }
            int now = status(m);
            int to = num(body, "status");
            if (to == 4 && now == 1) {
                m.addProperty("cancelled", true);
            } else if (to == 3 && (now == 1 || now == 2)) {
                m.addProperty("ended", true);
                m.addProperty("endTime", LocalDateTime.now().format(SECOND));
            } else {
                throw new StubServer.Fail(4021, now == 4 ? "会议已取消" : now == 3 ? "会议已结束" : "会议已开始，不能取消");
            }
            return new JsonObject();
        });
        s.on("go/rlt/meeting/v2/meeting-sign-in", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject m = meeting(s, num(body, "meetingId"));
            JsonObject me = attendee(m, uid);
            if (me == null || num(me, "joinState") != 1) {
                throw new StubServer.Fail(4030, "您还未参加会议");
            }
            int status = status(m);
            if (status == 3 || status == 4) {
                throw new StubServer.Fail(4031, status == 3 ? "会议已结束" : "会议已取消");
            }
            if (status == 1 && countdown(m) > num(m, "signAheadTime") * 60L) {
                throw new StubServer.Fail(4032, "签到时间未到");
            }
            double lat = AttendanceEndpoints.dbl(body, "signInLat");
            double lng = AttendanceEndpoints.dbl(body, "signInLng");
            double mLat = m.get("lat").getAsDouble();
            double mLng = m.get("lng").getAsDouble();
            if ((mLat != 0 || mLng != 0)
                    && (lat == 0 && lng == 0 || AttendanceEndpoints.distance(lat, lng, mLat, mLng) > SIGN_IN_RADIUS)) {
                throw new StubServer.Fail(4033, "不在会议地点附近，无法签到");
            }
            if (num(me, "signIn") == 1) {
                throw new StubServer.Fail(4034, "您已签到");
            }
            LocalDateTime now = LocalDateTime.now();
            me.addProperty("signIn", 1);
            me.addProperty("late", now.isAfter(start(m)) ? 1 : 0);
            me.addProperty("signInTime", now.format(SECOND));
            return new JsonObject();
        });
        s.on("go/rlt/meeting/v2/sign-in/list", req -> {
            s.user(req);
            JsonObject m = meeting(s, num(body(req), "meetingId"));
            int actual = 0;
            int late = 0;
            int absent = 0;
            JsonArray staffList = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("attendees")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject staff = staff(s, num(a, "uid"));
                int signed = num(a, "signIn");
                int joinState = num(a, "joinState");
                if (signed == 1) {
                    actual++;
                    late += num(a, "late");
                } else if (joinState != 1 || status(m) == 3) {
                    absent++;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", num(a, "uid"));
                row.addProperty("uid", num(a, "uid"));
                row.addProperty("realName", staff.get("realName").getAsString());
                row.addProperty("avatar", staff.get("avatar").getAsString());
                row.addProperty("scoreKpi", "");
                row.addProperty("journalId", num(a, "journalId"));
                row.addProperty("refuseCause", str(a, "refuseCause", ""));
                row.addProperty("joinState", joinState);
                row.addProperty("roleType", num(m, "initiator") == num(a, "uid") ? 1
                        : ids(m.get("presenter").getAsString()).contains(String.valueOf(num(a, "uid"))) ? 2 : 3);
                row.addProperty("status", signed == 1 ? (num(a, "late") == 1 ? 2 : 1) : 0);
                row.addProperty("joinStateStr", signed == 1 ? (num(a, "late") == 1 ? "迟到" : "已签到")
                        : joinState == 2 ? "已拒绝" : joinState == 0 ? "未确认" : "未签到");
                staffList.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("due", m.getAsJsonArray("attendees").size());
            out.addProperty("actual", actual);
            out.addProperty("late", late);
            out.addProperty("absent", absent);
            out.add("attendStaff", staffList);
            return out;
        });
        s.on("go/rlt/meeting/v2/meeting-journal-bind", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject m = meeting(s, num(body, "meetingId"));
            JsonObject me = attendee(m, uid);
            if (me == null || num(me, "joinState") != 1) {
                throw new StubServer.Fail(4030, "您还未参加会议");
            }
            if (num(body, "journalId") <= 0) {
                throw new StubServer.Fail(4040, "请选择汇报");
            }
            me.addProperty("journalId", num(body, "journalId"));
            return new JsonObject();
        });

        // ---- v2: summary and tasks
        s.on("go/rlt/meeting/v2/get-summary", req -> {
            int uid = uid(s.user(req));
            JsonObject m = meeting(s, num(body(req), "meetingId"));
            JsonObject out = new JsonObject();
            out.addProperty("meetingId", num(m, "meetingId"));
            out.addProperty("summary", str(m, "summary", ""));
            out.addProperty("addTaskUri", "/h5/meeting/task-add?meetingId=" + num(m, "meetingId"));
            out.add("taskList", tasks(s, 0, num(m, "meetingId")));
            return out;
        });
        s.on("go/rlt/meeting/v2/save-summary", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject m = meeting(s, num(body, "meetingId"));
            if (num(m, "initiator") != uid) {
                throw new StubServer.Fail(4050, "只有发起人可以编辑纪要");
            }
            int status = status(m);
            if (status != 2 && status != 3) {
                throw new StubServer.Fail(4051, "会议开始后才能编辑纪要");
            }
            m.addProperty("summary", str(body, "summary", ""));
            return new JsonObject();
        });
        s.on("go/rlt/meeting/v2/task/list", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            return tasks(s, uid, num(body, "sourceId"));
        });
        s.on("go/rlt/task/open-or-close", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject task = null;
            for (JsonObject t : taskRecords(s)) {
                if (num(t, "taskId") == num(body, "taskId")) {
                    task = t;
                }
            }
            if (task == null) {
                throw new StubServer.Fail(404, "建账不存在");
            }
            JsonObject m = meeting(s, num(task, "sourceId"));
            if (num(task, "uid") != uid && num(m, "initiator") != uid) {
                throw new StubServer.Fail(4060, "无权操作该建账");
            }
            // 127 closes the task; any other state opens it again.
            task.addProperty("closed", num(body, "state") == 127);
            return new JsonObject();
        });

        // ---- v2: notes
        s.on("go/rlt/meeting/v2/meeting-note-save", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            String content = str(body, "content", "").trim();
            if (content.isEmpty()) {
                throw new StubServer.Fail(4070, "笔记内容不能为空");
            }
            int noteId = num(body, "noteId");
            JsonObject note;
            if (noteId > 0) {
                note = note(s, noteId);
                if (num(note, "uid") != uid) {
                    throw new StubServer.Fail(4071, "只能修改自己的笔记");
                }
            } else {
                JsonObject m = meeting(s, num(body, "meetingId"));
                if (attendee(m, uid) == null) {
                    throw new StubServer.Fail(4010, "您不是该会议的参会人");
                }
                note = new JsonObject();
                note.addProperty("noteId", s.stored("meetingNotes").size() + 1);
                note.addProperty("uid", uid);
                note.addProperty("meetingId", num(m, "meetingId"));
                note.add("sharedTo", new JsonArray());
                s.stored("meetingNotes").add(note);
            }
            note.addProperty("content", content);
            note.addProperty("gmtCreate", LocalDateTime.now().format(SECOND));
            return new JsonObject();
        });
        s.on("go/rlt/meeting/v2/meeting-note-view", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject note = null;
            if (num(body, "noteId") > 0) {
                note = visibleNote(s, num(body, "noteId"), uid);
            } else {
                // No note id: the user's own note on the meeting, if one was written.
                for (JsonObject one : records(s, "meetingNotes")) {
                    if (num(one, "uid") == uid && num(one, "meetingId") == num(body, "meetingId")) {
                        note = one;
                    }
                }
                if (note == null) {
                    return null;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("noteId", num(note, "noteId"));
            out.addProperty("uid", num(note, "uid"));
            out.addProperty("content", note.get("content").getAsString());
            return out;
        });
        s.on("go/rlt/meeting/v2/meeting-note-list", req -> {
            int uid = uid(s.user(req));
            JsonArray list = new JsonArray();
            List<JsonObject> notes = records(s, "meetingNotes");
            for (int i = notes.size() - 1; i >= 0; i--) {
                JsonObject note = notes.get(i);
                if (canSee(note, uid)) {
                    JsonObject m = meeting(s, num(note, "meetingId"));
                    JsonObject author = staff(s, num(note, "uid"));
                    JsonObject row = new JsonObject();
                    row.addProperty("noteId", num(note, "noteId"));
                    row.addProperty("title", m.get("title").getAsString());
                    row.addProperty("realName", author.get("realName").getAsString());
                    row.addProperty("avatar", author.get("avatar").getAsString());
                    row.addProperty("gmtCreate", note.get("gmtCreate").getAsString());
                    row.addProperty("content", note.get("content").getAsString());
                    row.addProperty("comment", "");
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.on("go/rlt/meeting/v2/meeting-note-share", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject note = note(s, num(body, "noteId"));
            if (num(note, "uid") != uid) {
                throw new StubServer.Fail(4072, "只能分享自己的笔记");
            }
            List<String> to = ids(str(body, "userIds", ""));
            List<String> groups = ids(str(body, "groupIds", ""));
            if (to.isEmpty() && groups.isEmpty()) {
                throw new StubServer.Fail(4073, "请选择分享对象");
            }
            JsonArray shared = note.getAsJsonArray("sharedTo");
            for (String one : to) {
                shared.add(Integer.parseInt(one));
            }
            // Chat groups are the IM's: kept on the note as they came.
            if (!note.has("sharedGroups")) {
                note.add("sharedGroups", new JsonArray());
            }
            for (String one : groups) {
                note.getAsJsonArray("sharedGroups").add(one);
            }
            return new JsonObject();
        });
        s.on("go/rlt/meeting/v2/meeting-note-del", req -> {
            int uid = uid(s.user(req));
            JsonObject note = note(s, num(body(req), "noteId"));
            if (num(note, "uid") != uid) {
                throw new StubServer.Fail(4074, "只能删除自己的笔记");
            }
            s.stored("meetingNotes").remove(note);
            return new JsonObject();
        });

        // ---- v1 (go/rlt/meeting/*): meetings by kind (the work hub's "meeting-*" keys)
        s.on("go/rlt/meeting/meeting-list", req -> {
            int uid = uid(s.user(req));
            String code = str(body(req), "code", "");
            JsonArray list = new JsonArray();
            for (JsonObject m : mine(s, uid)) {
                if (num(m, "version") == 1 && code.equals(str(m, "code", ""))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("meetingId", num(m, "meetingId"));
                    row.addProperty("title", m.get("title").getAsString());
                    row.addProperty("meetingDate", published(m) ? start(m).format(MINUTE) : "");
                    row.addProperty("address", str(m, "address", ""));
                    int status = status(m);
                    row.addProperty("status", status);
                    row.addProperty("docUploadTag", !published(m) ? "待发布" : status == 1 ? "未开始" : status == 2 ? "进行中" : "已结束");
                    row.addProperty("viewStatus", viewStatus(m, uid));
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.on("go/rlt/meeting/meeting-view", req -> {
            int uid = uid(s.user(req));
            JsonObject m = meeting(s, num(body(req), "id"));
            JsonObject out = new JsonObject();
            out.addProperty("theme", str(m, "theme", ""));
            out.addProperty("formatStartTime", published(m) ? start(m).format(SECOND) : "");
            out.addProperty("duration", num(m, "duration"));
            out.addProperty("address", str(m, "address", ""));
            out.addProperty("presenter", str(m, "presenter", ""));
            out.addProperty("summary", str(m, "summary", ""));
            JsonObject me = attendee(m, uid);
            int status = status(m);
            out.addProperty("isSignIn", published(m) && me != null && (status == 2
                    || status == 1 && countdown(m) <= num(m, "signAheadTime") * 60L));
            out.addProperty("signInStatus", me == null ? 0 : num(me, "signIn"));
            JsonArray presenters = new JsonArray();
            List<String> names = new ArrayList<>();
            for (String one : ids(str(m, "presenter", ""))) {
                JsonObject staff = staff(s, Integer.parseInt(one));
                names.add(staff.get("realName").getAsString());
                presenters.add(v1User(staff, attendee(m, Integer.parseInt(one)), status));
            }
            out.addProperty("presenterName", String.join(",", names));
            out.add("presenterUser", presenters);
            JsonArray users = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("attendees")) {
                JsonObject a = e.getAsJsonObject();
                users.add(v1User(staff(s, num(a, "uid")), a, status));
            }
            out.add("attendUserList", users);
            out.add("meetingAttach", m.has("meetingAttach") ? m.get("meetingAttach") : new JsonArray());
            out.add("docAttach", m.has("docAttach") ? m.get("docAttach") : new JsonArray());
            return out;
        });
        s.on("go/rlt/meeting/meeting-create", req -> {
            int uid = uid(s.user(req));
            JsonObject m = new JsonObject();
            m.addProperty("meetingId", nextId(s));
            m.addProperty("version", 1);
            m.addProperty("code", "meeting-other");
            m.addProperty("title", "其他会议");
            m.addProperty("initiator", uid);
            m.addProperty("summary", "");
            v1Fill(m, body(req), uid);
            s.stored("meetings").add(m);
            return new JsonObject();
        });
        s.on("go/rlt/meeting/meeting-publish", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject m = meeting(s, num(body, "meetingId"));
            if (num(m, "initiator") != uid) {
                throw new StubServer.Fail(4080, "只有发起人可以发布会议");
            }
            if (published(m) && status(m) != 1) {
                throw new StubServer.Fail(4005, "会议已开始，不能修改");
            }
            v1Fill(m, body, uid);
            return new JsonObject();
        });
        s.on("go/rlt/meeting/meeting-sign-in", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject m = meeting(s, num(body, "meetingId"));
            JsonObject me = attendee(m, uid);
            if (me == null || !published(m)) {
                throw new StubServer.Fail(4010, "您不是该会议的参会人");
            }
            int status = status(m);
            if (status == 3) {
                throw new StubServer.Fail(4031, "会议已结束");
            }
            if (status == 1 && countdown(m) > num(m, "signAheadTime") * 60L) {
                throw new StubServer.Fail(4032, "签到时间未到");
            }
            double lat = AttendanceEndpoints.dbl(body, "signInLat");
            double lng = AttendanceEndpoints.dbl(body, "signInLng");
            if (lat == 0 && lng == 0 || AttendanceEndpoints.distance(lat, lng, m.get("lat").getAsDouble(),
                    m.get("lng").getAsDouble()) > SIGN_IN_RADIUS) {
                throw new StubServer.Fail(4033, "不在会议地点附近，无法签到");
            }
            // Signing in again ("更新签到") keeps the first time.
            if (num(me, "signIn") != 1) {
                LocalDateTime now = LocalDateTime.now();
                me.addProperty("signIn", 1);
                me.addProperty("late", now.isAfter(start(m)) ? 1 : 0);
                me.addProperty("signInTime", now.format(SECOND));
            }
            return new JsonObject();
        });
        s.on("go/rlt/meeting/meeting-ppt", req -> attach(s, req, "docAttach"));
        s.on("go/rlt/meeting/meeting-summary", req -> attach(s, req, "meetingAttach"));
        s.on("go/rlt/meeting/meeting-share", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject m = meeting(s, num(body, "meetingId"));
            if (attendee(m, uid) == null) {
                throw new StubServer.Fail(4010, "您不是该会议的参会人");
            }
            if (str(body, "share", "").isEmpty()) {
                throw new StubServer.Fail(4090, "请输入分享内容");
            }
            JsonObject share = new JsonObject();
            share.addProperty("id", s.stored("meetingShares").size() + 1);
            share.addProperty("meetingId", num(m, "meetingId"));
            share.addProperty("uid", uid);
            share.addProperty("share", str(body, "share", ""));
            share.addProperty("date", LocalDateTime.now().format(MINUTE));
            share.add("likes", new JsonArray());
            s.stored("meetingShares").add(share);
            return new JsonObject();
        });
        s.on("go/rlt/meeting/meeting-share-list", req -> {
            int uid = uid(s.user(req));
            int meetingId = num(body(req), "meetingId");
            JsonArray list = new JsonArray();
            for (JsonObject share : records(s, "meetingShares")) {
                if (num(share, "meetingId") == meetingId) {
                    JsonObject staff = staff(s, num(share, "uid"));
                    JsonArray likes = share.getAsJsonArray("likes");
                    JsonObject row = new JsonObject();
                    row.addProperty("id", num(share, "id"));
                    row.addProperty("name", staff.get("realName").getAsString());
                    row.addProperty("avatar", staff.get("avatar").getAsString());
                    row.addProperty("date", share.get("date").getAsString());
                    row.addProperty("likeNum", likes.size());
                    boolean liked = false;
                    for (JsonElement e : likes) {
                        liked |= e.getAsInt() == uid;
                    }
                    row.addProperty("like", liked);
                    row.addProperty("share", share.get("share").getAsString());
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", list.size());
            out.add("list", list);
            return out;
        });
        s.on("go/rlt/meeting/meeting-share-like", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            for (JsonObject share : records(s, "meetingShares")) {
                if (num(share, "id") == num(body, "meetingShareId")) {
                    JsonArray likes = share.getAsJsonArray("likes");
                    for (JsonElement e : likes) {
                        if (e.getAsInt() == uid) {
                            throw new StubServer.Fail(4091, "已经点过赞了");
                        }
                    }
                    likes.add(uid);
                    return new JsonObject();
                }
            }
            throw new StubServer.Fail(404, "分享不存在");
        });

        // ---- a conference recorded from a web page (community service, form fields)
        s.on("api/v2/meeting/store", req -> {
            int uid = uid(s.user(req));
            String theme = req.param("theme") == null ? "" : req.param("theme").trim();
            List<String> attendees = ids(req.param("attendee_uids") == null ? "" : req.param("attendee_uids"));
            String attach = req.param("attach") == null ? "" : req.param("attach");
            if (theme.isEmpty() || attendees.isEmpty() || attach.isEmpty() || attach.equals("[]")) {
                throw new StubServer.Fail(4100, "请填写完整的会议信息");
            }
            int type = req.param("type") == null ? 0 : Integer.parseInt(req.param("type"));
            String kind = null;
            for (JsonObject entry : s.seed("dataDictionary")) {
                if (num(entry, "id") == type) {
                    kind = entry.get("name").getAsString();
                }
            }
            if (kind == null) {
                throw new StubServer.Fail(4007, "请选择会议类型");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", s.stored("conferences").size() + 1);
            record.addProperty("uid", uid);
            record.addProperty("storeId", req.param("store_id"));
            record.addProperty("brandId", req.param("brand_id"));
            record.addProperty("theme", theme);
            record.addProperty("intro", req.param("intro"));
            record.addProperty("type", kind);
            record.addProperty("compereUid", req.param("compere_uid"));
            record.addProperty("meetingTime", parseTime(req.param("meeting_time")).format(SECOND));
            record.addProperty("attendeeUids", String.join(",", attendees));
            record.add("attach", com.google.gson.JsonParser.parseString(attach));
            s.stored("conferences").add(record);
            return new JsonObject();
        });
    }

    // ---- v1

    /** Unpublished meetings are the slots the back office opened for their caller to fill in. */
    static boolean published(JsonObject m) {
        return !m.has("published") || m.get("published").getAsBoolean();
    }

    /**
     * What the user may do with a v1 meeting: 0 fill in and publish (its caller, before publishing); presenters 11 / 12
     * upload slides before / during it; 1 / 2 / 3 read it before / during / after; 31 its caller or presenter adds the
     * summary after it.
     */
    static int viewStatus(JsonObject m, int uid) {
        boolean caller = num(m, "initiator") == uid;
        if (!published(m)) {
            return caller ? 0 : 1;
        }
        boolean presenter = ids(str(m, "presenter", "")).contains(String.valueOf(uid));
        int status = status(m);
        if (status == 3) {
            return caller || presenter ? 31 : 3;
        }
        if (presenter) {
            return status == 1 ? 11 : 12;
        }
        return status;
    }

    /** An attendee as the v1 detail lists them; status 1 on time, 2 late, 3 absent (over, never signed in), 0 not yet. */
    static JsonObject v1User(JsonObject staff, JsonObject a, int meetingStatus) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", num(staff, "uid"));
        row.addProperty("realName", staff.get("realName").getAsString());
        row.addProperty("avatar", staff.get("avatar").getAsString());
        int status = 0;
        if (a != null && num(a, "signIn") == 1) {
            status = num(a, "late") == 1 ? 2 : 1;
        } else if (meetingStatus == 3) {
            status = 3;
        }
        row.addProperty("status", status);
        return row;
    }

    /** Fills a v1 meeting from the form and publishes it: every field is required, as the form asks. */
    static void v1Fill(JsonObject m, JsonObject body, int uid) {
        List<String> presenters = ids(str(body, "presenter", ""));
        List<String> attendees = ids(str(body, "attendeeUids", ""));
        if (presenters.isEmpty() || attendees.isEmpty() || str(body, "address", "").isEmpty()
                || num(body, "duration") <= 0 || AttendanceEndpoints.dbl(body, "lat") == 0) {
            throw new StubServer.Fail(4081, "请填写完整的会议信息");
        }
        m.addProperty("startTime", parseTime(str(body, "dateTime", "")).format(SECOND));
        m.addProperty("duration", num(body, "duration"));
        m.addProperty("address", str(body, "address", ""));
        m.addProperty("theme", str(body, "theme", ""));
        m.addProperty("lat", AttendanceEndpoints.dbl(body, "lat"));
        m.addProperty("lng", AttendanceEndpoints.dbl(body, "lng"));
        m.addProperty("presenter", String.join(",", presenters));
        m.addProperty("signAheadTime", 30);
        m.addProperty("needDoc", 0);
        m.addProperty("signOffline", 1);
        m.addProperty("cancelled", false);
        m.addProperty("ended", false);
        m.addProperty("published", true);
        // v1 attendees take part without being asked.
        setAttendees(m, uid, presenters, attendees);
        for (JsonElement e : m.getAsJsonArray("attendees")) {
            e.getAsJsonObject().addProperty("joinState", 1);
        }
    }

    /** Slides (docAttach, by presenters) or the summary with its files (meetingAttach, by caller or presenter). */
    static Object attach(StubServer s, StubServer.Request req, String kind) {
        int uid = uid(s.user(req));
        JsonObject body = body(req);
        JsonObject m = meeting(s, num(body, "meetingId"));
        int view = viewStatus(m, uid);
        boolean slides = kind.equals("docAttach");
        if (slides ? view != 11 && view != 12 : view != 31) {
            throw new StubServer.Fail(4082, slides ? "只有主持人可以上传资料" : "会议结束后由发起人或主持人上传纪要");
        }
        JsonArray files = new JsonArray();
        if (body.has("attachList")) {
            for (JsonElement e : body.getAsJsonArray("attachList")) {
                JsonObject one = new JsonObject();
                one.addProperty("name", str(e.getAsJsonObject(), "name", ""));
                one.addProperty("url", str(e.getAsJsonObject(), "url", ""));
                files.add(one);
            }
        }
        if (files.size() == 0) {
            throw new StubServer.Fail(4083, "请选择文件");
        }
        m.add(kind, files);
        if (!slides) {
            m.addProperty("summary", str(body, "summary", ""));
        }
        return new JsonObject();
    }

    // ---- meetings

    /** All meetings: those held before the app's records (seed, copied once so they can change) and the app's. */
    static List<JsonObject> meetings(StubServer s) {
        List<Object> all = s.stored("meetings");
        if (all.isEmpty()) {
            for (JsonObject m : s.seed("meetings")) {
                all.add(m.deepCopy());
            }
            s.stored("meetingTaskRecords").clear();
            for (JsonObject t : s.seed("meetingTasks")) {
                s.stored("meetingTaskRecords").add(t.deepCopy());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        all.forEach(o -> out.add((JsonObject) o));
        return out;
    }

    static int nextId(StubServer s) {
        int max = 0;
        for (JsonObject m : meetings(s)) {
            max = Math.max(max, num(m, "meetingId"));
        }
        return max + 1;
    }

    static JsonObject meeting(StubServer s, int id) {
        for (JsonObject m : meetings(s)) {
            if (num(m, "meetingId") == id) {
                return m;
            }
        }
        throw new StubServer.Fail(404, "会议不存在");
    }

    /** The v2 meetings a user started or is asked to. */
    static List<JsonObject> mineV2(StubServer s, int uid) {
        List<JsonObject> out = mine(s, uid);
        out.removeIf(m -> num(m, "version") == 1);
        return out;
    }

    /** The meetings a user started or is asked to. */
    static List<JsonObject> mine(StubServer s, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : meetings(s)) {
            if (num(m, "initiator") == uid || attendee(m, uid) != null) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing(MeetingEndpoints::start));
        return out;
    }

    static JsonObject attendee(JsonObject m, int uid) {
        for (JsonElement e : m.getAsJsonArray("attendees")) {
            if (num(e.getAsJsonObject(), "uid") == uid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Initiator and presenters take part from the start; the others are asked (joinState 0). */
    static void setAttendees(JsonObject m, int initiator, List<String> presenters, List<String> attendees) {
        JsonArray old = m.has("attendees") ? m.getAsJsonArray("attendees") : new JsonArray();
        Set<String> all = new LinkedHashSet<>();
        all.add(String.valueOf(initiator));
        all.addAll(presenters);
        all.addAll(attendees);
        JsonArray out = new JsonArray();
        for (String one : all) {
            int uid = Integer.parseInt(one);
            JsonObject a = null;
            for (JsonElement e : old) {
                if (num(e.getAsJsonObject(), "uid") == uid) {
                    a = e.getAsJsonObject();
                }
            }
            if (a == null) {
                a = new JsonObject();
                a.addProperty("uid", uid);
                a.addProperty("joinState", uid == initiator || presenters.contains(one) ? 1 : 0);
                a.addProperty("refuseCause", "");
                a.addProperty("signIn", 0);
                a.addProperty("journalId", 0);
            }
            out.add(a);
        }
        m.add("attendees", out);
    }

    /** The start; a meeting not yet published has none and sorts last. */
    static LocalDateTime start(JsonObject m) {
        String text = str(m, "startTime", "");
        return text.isEmpty() ? LocalDateTime.of(9999, 1, 1, 0, 0) : LocalDateTime.parse(text, SECOND);
    }

    /** 1 not started, 2 under way, 3 over (ended by its initiator or past its time), 4 cancelled. */
    static int status(JsonObject m) {
        if (!published(m)) {
            return 1;
        }
        if (m.get("cancelled").getAsBoolean()) {
            return 4;
        }
        if (m.get("ended").getAsBoolean()) {
            return 3;
        }
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(start(m))) {
            return 1;
        }
        return now.isBefore(start(m).plusMinutes(num(m, "duration"))) ? 2 : 3;
    }

    static long countdown(JsonObject m) {
        return Math.max(0, Duration.between(LocalDateTime.now(), start(m)).getSeconds());
    }

    /** "yyyy-MM-dd HH:mm[:ss]"; the old form writes month, day and hour without leading zeros. */
    static LocalDateTime parseTime(String text) {
        try {
            return LocalDateTime.parse(text.trim(), DateTimeFormatter.ofPattern("yyyy-M-d H:m[:s]"));
        } catch (RuntimeException e) {
            throw new StubServer.Fail(4006, "请选择会议时间");
        }
    }

    static JsonObject kind(StubServer s, String subCode) {
        JsonObject parent = null;
        for (JsonObject entry : s.seed("dataDictionary")) {
            if (entry.get("code").getAsString().equals("METTING")) {
                parent = entry;
            }
        }
        for (JsonObject entry : s.seed("dataDictionary")) {
            if (parent != null && entry.get("pid").getAsInt() == parent.get("id").getAsInt()
                    && str(entry, "sub_code", "").equals(subCode)) {
                return entry;
            }
        }
        throw new StubServer.Fail(4007, "请选择会议类型");
    }

    static JsonObject detail(StubServer s, JsonObject m, int uid) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"meetingId", "title", "type", "meetingType", "theme", "duration", "address",
                "location", "lat", "lng", "initiator", "presenter", "summary", "signAheadTime", "signOffline"}) {
            out.add(key, m.get(key));
        }
        out.addProperty("formatStartTime", start(m).format(MINUTE));
        out.addProperty("isNeedDoc", num(m, "needDoc"));
        List<String> names = new ArrayList<>();
        List<String> uids = new ArrayList<>();
        for (String one : ids(m.get("presenter").getAsString())) {
            names.add(staff(s, Integer.parseInt(one)).get("realName").getAsString());
        }
        out.addProperty("presenterName", String.join(",", names));
        out.addProperty("status", status(m));
        out.addProperty("countdown", countdown(m));
        JsonObject me = attendee(m, uid);
        out.addProperty("joinState", me == null ? 0 : num(me, "joinState"));
        out.addProperty("signInStatus", me == null ? 0 : num(me, "signIn"));
        out.addProperty("selfIsNeedDoc", num(m, "needDoc") == 1 && me != null && num(me, "journalId") == 0);
        JsonArray users = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("attendees")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject staff = staff(s, num(a, "uid"));
            uids.add(String.valueOf(num(a, "uid")));
            JsonObject row = new JsonObject();
            row.addProperty("uid", num(a, "uid"));
            row.addProperty("realName", staff.get("realName").getAsString());
            row.addProperty("avatar", staff.get("avatar").getAsString());
            row.addProperty("scoreKpi", "");
            row.addProperty("joinState", num(a, "joinState"));
            row.addProperty("refuseCause", str(a, "refuseCause", ""));
            row.addProperty("journalId", num(a, "journalId"));
            users.add(row);
        }
        out.addProperty("attendeeUids", String.join(",", uids));
        out.add("attendUserList", users);
        out.add("taskList", tasks(s, 0, num(m, "meetingId")));
        return out;
    }

    static JsonObject cards(StubServer s, List<JsonObject> rows, int uid, boolean ascending) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            list.add(card(s, rows.get(ascending ? i : rows.size() - 1 - i), uid));
        }
        JsonObject out = new JsonObject();
        out.addProperty("page", 1);
        out.addProperty("size", list.size());
        out.addProperty("total", list.size());
        out.add("list", list);
        return out;
    }

    /** A meeting as a schedule card for one user: its state in words and the buttons the user may use. */
    static JsonObject card(StubServer s, JsonObject m, int uid) {
        int status = status(m);
        JsonObject me = attendee(m, uid);
        int joinState = me == null ? 0 : num(me, "joinState");
        boolean initiator = num(m, "initiator") == uid;
        boolean signed = me != null && num(me, "signIn") == 1;
        JsonObject row = new JsonObject();
        row.addProperty("meetingId", num(m, "meetingId"));
        row.addProperty("title", m.get("title").getAsString());
        row.addProperty("theme", str(m, "theme", "").split("\n")[0]);
        row.addProperty("meetingDate", start(m).format(MINUTE));
        row.addProperty("status", status);
        row.addProperty("joinState", joinState);
        row.addProperty("initiator", initiator ? 1 : 2);
        row.addProperty("avatar", staff(s, num(m, "initiator")).get("avatar").getAsString());
        String summary = str(m, "summary", "");
        row.addProperty("firstLine", summary.isEmpty() ? m.get("title").getAsString() : summary.split("\n")[0]);
        row.addProperty("scoreKpi", "");
        row.addProperty("myState", signed ? 2 : joinState == 0 ? 1 : 0);
        row.addProperty("viewStatus", joinState == 1 ? 1 : 2);
        row.addProperty("journalState", joinState == 1 && num(m, "needDoc") == 1);
        String state = status == 4 ? "已取消" : joinState == 2 ? "已拒绝" : status == 1 ? "未开始" : status == 2 ? "进行中"
                : signed || initiator ? "已结束" : "未参会";
        row.addProperty("docUploadTag", state);
        JsonObject buttons = new JsonObject();
        buttons.addProperty("cancelMeeting", initiator && status == 1);
        buttons.addProperty("editMeeting", initiator && status == 1);
        buttons.addProperty("againOpen", initiator && (status == 3 || status == 4));
        buttons.addProperty("editSummary", initiator && (status == 2 || status == 3));
        buttons.addProperty("agree", !initiator && joinState == 0 && status <= 2);
        buttons.addProperty("refuse", !initiator && joinState == 0 && status <= 2);
        buttons.addProperty("againAgree", !initiator && joinState == 2 && status <= 2);
        buttons.addProperty("quit", !initiator && joinState == 1 && status <= 2);
        buttons.addProperty("addJournal", joinState == 1 && num(m, "needDoc") == 1 && me != null && num(me, "journalId") == 0
                && status <= 2);
        buttons.addProperty("saveNote", joinState == 1 && status == 2);
        row.add("buttonOnOff", buttons);
        return row;
    }

    // ---- tasks (added in the back office's task pages) and notes

    static List<JsonObject> taskRecords(StubServer s) {
        return records(s, "meetingTaskRecords");
    }

    /** Open tasks, of one assignee (0: anyone) and one meeting (0: any). */
    static JsonArray tasks(StubServer s, int uid, int meetingId) {
        meetings(s);
        JsonArray out = new JsonArray();
        for (JsonObject t : taskRecords(s)) {
            if (!t.get("closed").getAsBoolean() && (uid == 0 || num(t, "uid") == uid)
                    && (meetingId == 0 || num(t, "sourceId") == meetingId)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"taskId", "sourceId", "desc", "deadline", "detailUri"}) {
                    row.add(key, t.get(key));
                }
                out.add(row);
            }
        }
        return out;
    }

    static JsonObject note(StubServer s, int noteId) {
        for (JsonObject note : records(s, "meetingNotes")) {
            if (num(note, "noteId") == noteId) {
                return note;
            }
        }
        // The words the note screen reads as "this note is gone".
        throw new StubServer.Fail(404, "数据已删除");
    }

    static boolean canSee(JsonObject note, int uid) {
        if (num(note, "uid") == uid) {
            return true;
        }
        for (JsonElement e : note.getAsJsonArray("sharedTo")) {
            if (e.getAsInt() == uid) {
                return true;
            }
        }
        return false;
    }

    static JsonObject visibleNote(StubServer s, int noteId, int uid) {
        JsonObject note = note(s, noteId);
        if (!canSee(note, uid)) {
            throw new StubServer.Fail(4075, "无权查看该笔记");
        }
        return note;
    }

    static JsonObject staffItem(JsonObject staff) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", num(staff, "uid"));
        row.addProperty("realName", staff.get("realName").getAsString());
        row.addProperty("avatar", staff.get("avatar").getAsString());
        return row;
    }

    static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        for (String one : text.split(",")) {
            if (!one.trim().isEmpty() && !out.contains(one.trim())) {
                out.add(one.trim());
            }
        }
        return out;
    }
}
