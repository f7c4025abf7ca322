/* Stand-in backend (see StubServer): clock-in (schedules, punches), leave (types, balances, requests) and going
 * out (requests, approval). Staff, attendance rules, schedules, leave types and quotas are seed records
 * (officeStaff, attendanceRules, schedules, leaveTypes, leaveQuotas); punches, leaves and go-out requests are what
 * the app posted. */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public class AttendanceEndpoints {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] LEAVE_STATUS = {"待审批", "已通过", "已拒绝", "已撤销"};

    static void register(StubServer s) {
        // ---- clock-in
        s.on("go/rlt/schedule/staff-schedule-info", req -> {
            JsonObject user = s.user(req);
            JsonObject body = body(req);
            return scheduleInfo(s, uid(user), str(body, "scheduleDate", LocalDate.now().toString()),
                    num(body, "scheduleId"), dbl(body, "latitude"), dbl(body, "longitude"), str(body, "networkName", ""));
        });
        s.on("go/rlt/schedule/punch-in", req -> {
            JsonObject user = s.user(req);
            JsonObject body = body(req);
            int uid = uid(user);
            String date = str(body, "attendanceDate", LocalDate.now().toString());
            JsonObject schedule = schedule(s, uid, num(body, "scheduleId"));
            if (schedule == null) {
                throw new StubServer.Fail(3001, "今日无排班，无需打卡");
            }
            int index = num(body, "punchIndex");
            List<String[]> slots = slots(schedule);
            if (index < 1 || index > slots.size()) {
                throw new StubServer.Fail(3002, "打卡时段不存在");
            }
            JsonObject rule = rule(s, schedule);
            String remark = str(body, "remark", "");
            String pic = str(body, "pic", "");
            boolean inRange = inRange(rule, dbl(body, "latitude"), dbl(body, "longitude"), str(body, "networkName", ""));
            if (!inRange) {
                if (num(rule, "canOnOut") != 1) {
                    throw new StubServer.Fail(3003, "当前不在考勤范围内");
                }
                if (num(rule, "onOutRemarkMust") == 1 && remark.isEmpty()) {
                    throw new StubServer.Fail(3004, "外出备注为必填");
                }
                if (num(rule, "onOutPhotoMust") == 1 && pic.isEmpty()) {
                    throw new StubServer.Fail(3005, "外出图片为必填");
                }
            }
            boolean clockIn = index % 2 == 1;
            JsonObject punch = punch(s, uid, date, schedule.get("id").getAsInt(), index);
            if (punch != null && clockIn) {
                throw new StubServer.Fail(3006, "已打过上班卡");
            }
            if (punch == null) {
                punch = new JsonObject();
                punch.addProperty("id", s.stored("punches").size() + 1);
                punch.addProperty("uid", uid);
                punch.addProperty("attendanceDate", date);
                punch.addProperty("scheduleId", schedule.get("id").getAsInt());
                punch.addProperty("punchIndex", index);
                s.stored("punches").add(punch);
            }
            LocalDateTime now = LocalDateTime.now();
            LocalTime slotTime = LocalTime.parse(slots.get(index - 1)[0]);
            boolean early = !clockIn && now.toLocalTime().isBefore(slotTime);
            boolean late = clockIn && now.toLocalTime().isAfter(slotTime);
            punch.addProperty("gmtCreate", now.format(SECOND));
            punch.addProperty("address", str(body, "address", ""));
            punch.addProperty("networkName", str(body, "networkName", ""));
            punch.addProperty("onOut", inRange ? 0 : 1);
            punch.addProperty("remark", remark);
            punch.addProperty("pic", pic);
            punch.addProperty("punchState", late ? 2 : early ? 3 : 1);
            return new JsonObject();
        });
        s.on("go/rlt/go-out/get-by-date", req -> {
            int uid = uid(s.user(req));
            LocalDate date = LocalDate.parse(str(body(req), "date", LocalDate.now().toString()));
            JsonArray out = new JsonArray();
            for (JsonObject go : records(s, "goOuts")) {
                LocalDateTime start = LocalDateTime.parse(go.get("startTime").getAsString(), SECOND);
                LocalDateTime end = LocalDateTime.parse(go.get("endTime").getAsString(), SECOND);
                if (num(go, "uid") == uid && num(go, "status") <= 1
                        && !date.isBefore(start.toLocalDate()) && !date.isAfter(end.toLocalDate())) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", num(go, "id"));
                    row.addProperty("date", date.toString());
                    row.addProperty("fmtStart", start.format(MINUTE));
                    row.addProperty("fmtEnd", end.format(MINUTE));
                    row.addProperty("duration", num(go, "duration") + "小时");
                    out.add(row);
                }
            }
            return out;
        });
        s.on("go/rlt/vacation/leave/clock", req -> {
            int uid = uid(s.user(req));
            LocalDate date = LocalDate.parse(str(body(req), "date", LocalDate.now().toString()));
            JsonArray out = new JsonArray();
            for (JsonObject leave : records(s, "leaves")) {
                if (num(leave, "uid") == uid && num(leave, "status") <= 1 && covers(leave, date)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", num(leave, "id"));
                    row.addProperty("date", halfDay(leave, "start") + " - " + halfDay(leave, "end"));
                    row.addProperty("vctTypeText", leave.get("leaveTypeDesc").getAsString());
                    row.addProperty("duration", leave.get("days").getAsFloat() + "天");
                    out.add(row);
                }
            }
            return out;
        });

        // ---- leave
        s.on("go/rlt/vacation/vct-used-list", req -> {
            int uid = uid(s.user(req));
            String code = str(body(req), "code", "");
            JsonArray out = new JsonArray();
            for (JsonObject type : s.seed("leaveTypes")) {
                if (!code.isEmpty() && !code.equals(type.get("group").getAsString())) {
                    continue;
                }
                JsonObject row = type.deepCopy();
                row.remove("group");
                if (num(type, "isLimit") == 1) {
                    float now = quota(s, uid, type, "now");
                    float pre = quota(s, uid, type, "pre");
                    int year = LocalDate.now().getYear();
                    float nowUsed = used(s, uid, type.get("code").getAsString(), year);
                    float preUsed = used(s, uid, type.get("code").getAsString(), year - 1);
                    row.addProperty("nowUsed", nowUsed);
                    row.addProperty("nowBalance", now - nowUsed);
                    row.addProperty("preUsed", preUsed);
                    row.addProperty("preBalance", pre - preUsed);
                    row.addProperty("balance", now - nowUsed);
                    row.addProperty("balanceTypeText", "已发生或即将发生");
                }
                out.add(row);
            }
            return out;
        });
        s.on("go/rlt/vacation/get-days", req -> {
            s.user(req);
            JsonObject body = body(req);
            leaveType(s, str(body, "leaveType", ""));
            return days(str(body, "startTime", ""), str(body, "endTime", ""));
        });
        s.on("go/rlt/vacation/add-leave", req -> {
            JsonObject user = s.user(req);
            int uid = uid(user);
            JsonObject body = body(req);
            JsonObject type = leaveType(s, str(body, "leaveType", ""));
            String start = str(body, "startTime", "");
            String end = str(body, "endTime", "");
            float days = days(start, end);
            JsonObject leave = new JsonObject();
            leave.addProperty("startTime", start.split(" ")[0]);
            leave.addProperty("startDayType", Integer.parseInt(start.split(" ")[1]));
            leave.addProperty("endTime", end.split(" ")[0]);
            leave.addProperty("endDayType", Integer.parseInt(end.split(" ")[1]));
            for (JsonObject other : records(s, "leaves")) {
                if (num(other, "uid") == uid && num(other, "status") <= 1 && overlaps(other, leave)) {
                    throw new StubServer.Fail(3101, "该时间段已有请假申请");
                }
            }
            if (num(type, "isLimit") == 1) {
                int year = LocalDate.parse(leave.get("startTime").getAsString()).getYear();
                float balance = quota(s, uid, type, "now") - used(s, uid, type.get("code").getAsString(), year);
                if (days > balance) {
                    throw new StubServer.Fail(3102, type.get("name").getAsString() + "剩余" + balance + "天，不足" + days + "天");
                }
            }
            JsonObject staff = staff(s, uid);
            leave.addProperty("id", s.stored("leaves").size() + 1);
            leave.addProperty("uid", uid);
            leave.addProperty("leaveType", type.get("code").getAsString());
            leave.addProperty("leaveTypeDesc", type.get("name").getAsString());
            leave.addProperty("days", days);
            leave.addProperty("remark", str(body, "remark", ""));
            leave.addProperty("attach", str(body, "attach", ""));
            leave.addProperty("status", 0);
            leave.addProperty("storeId", str(body, "storeId", "0"));
            leave.addProperty("gmtCreate", LocalDateTime.now().format(SECOND));
            leave.addProperty("approverUid", num(staff, "leaderUid"));
            s.stored("leaves").add(leave);
            return new JsonObject();
        });
        s.on("go/rlt/vacation/list-leave", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject leave : records(s, "leaves")) {
                if (num(leave, "uid") == uid) {
                    mine.add(0, leave);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject leave : page(mine, num(body, "page"), num(body, "size"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(leave, "id"));
                row.addProperty("avatar", staff(s, uid).get("avatar").getAsString());
                for (String key : new String[]{"startTime", "startDayType", "endTime", "endDayType", "status"}) {
                    row.add(key, leave.get(key));
                }
                row.addProperty("statusDesc", LEAVE_STATUS[num(leave, "status")]);
                out.add(row);
            }
            return out;
        });
        s.on("go/rlt/vacation/view-leave", req -> {
            int uid = uid(s.user(req));
            JsonObject leave = byId(s, "leaves", num(body(req), "id"), "请假记录不存在");
            if (num(leave, "uid") != uid && num(leave, "approverUid") != uid) {
                throw new StubServer.Fail(3103, "无权查看该请假记录");
            }
            JsonObject staff = staff(s, num(leave, "uid"));
            JsonObject out = new JsonObject();
            out.addProperty("realName", staff.get("realName").getAsString());
            out.addProperty("avatar", staff.get("avatar").getAsString());
            out.addProperty("userCode", staff.get("userCode").getAsString());
            out.addProperty("dutyName", staff.get("dutyName").getAsString());
            for (String key : new String[]{"status", "startTime", "startDayType", "endTime", "endDayType", "days",
                    "leaveTypeDesc", "remark", "attach"}) {
                out.add(key, leave.get(key));
            }
            JsonArray logs = new JsonArray();
            JsonObject approver = staff(s, num(leave, "approverUid"));
            if (approver != null) {
                JsonObject log = new JsonObject();
                log.addProperty("avatar", approver.get("avatar").getAsString());
                log.addProperty("name", approver.get("realName").getAsString());
                log.addProperty("gmtCreate", leave.get("gmtCreate").getAsString());
                log.addProperty("remark", "");
                log.addProperty("status", num(leave, "status"));
                logs.add(log);
            }
            out.add("logs", logs);
            return out;
        });

        // ---- going out
        s.on("go/rlt/go-out/apply", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            LocalDateTime start = LocalDateTime.parse(str(body, "startTime", ""), SECOND);
            LocalDateTime end = LocalDateTime.parse(str(body, "endTime", ""), SECOND);
            if (!end.isAfter(start)) {
                throw new StubServer.Fail(3201, "结束时间须晚于开始时间");
            }
            if (str(body, "reason", "").trim().isEmpty()) {
                throw new StubServer.Fail(3202, "请填写外出原因");
            }
            JsonObject go = new JsonObject();
            go.addProperty("id", s.stored("goOuts").size() + 1);
            go.addProperty("uid", uid);
            go.addProperty("startTime", start.format(SECOND));
            go.addProperty("endTime", end.format(SECOND));
            go.addProperty("duration", (int) Duration.between(start, end).toHours());
            go.addProperty("reason", str(body, "reason", ""));
            go.addProperty("pics", str(body, "pics", ""));
            go.addProperty("status", 0);
            go.addProperty("approverUid", num(staff(s, uid), "leaderUid"));
            go.add("approvalList", new JsonArray());
            s.stored("goOuts").add(go);
            return new JsonObject();
        });
        s.on("go/rlt/go-out/apply-list", req -> {
            int uid = uid(s.user(req));
            return outList(s, req, go -> num(go, "uid") == uid);
        });
        s.on("go/rlt/go-out/approval-list", req -> {
            int uid = uid(s.user(req));
            boolean undone = num(body(req), "unApproval") == 1;
            return outList(s, req, go -> num(go, "approverUid") == uid && (!undone || num(go, "status") == 0));
        });
        s.on("go/rlt/go-out/detail", req -> {
            int uid = uid(s.user(req));
            JsonObject go = byId(s, "goOuts", num(body(req), "id"), "外出记录不存在");
            if (num(go, "uid") != uid && num(go, "approverUid") != uid) {
                throw new StubServer.Fail(3203, "无权查看该外出记录");
            }
            JsonObject out = outRow(s, go);
            out.addProperty("reason", go.get("reason").getAsString());
            out.addProperty("pics", go.get("pics").getAsString());
            out.add("approvalList", go.get("approvalList").deepCopy());
            return out;
        });
        s.on("go/rlt/go-out/apply-cancel", req -> {
            int uid = uid(s.user(req));
            JsonObject go = byId(s, "goOuts", num(body(req), "id"), "外出记录不存在");
            if (num(go, "uid") != uid) {
                throw new StubServer.Fail(3204, "只能撤销自己的外出申请");
            }
            if (num(go, "status") >= 2) {
                throw new StubServer.Fail(3205, "该申请已" + LEAVE_STATUS[num(go, "status")].substring(1) + "，无法撤销");
            }
            go.addProperty("status", 3);
            go.getAsJsonArray("approvalList").add(approval(s, uid, 3, ""));
            return new JsonObject();
        });
        s.on("go/rlt/go-out/approval", req -> {
            int uid = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject go = byId(s, "goOuts", num(body, "goId"), "外出记录不存在");
            if (num(go, "approverUid") != uid) {
                throw new StubServer.Fail(3206, "无权审批该外出申请");
            }
            if (num(go, "status") != 0) {
                throw new StubServer.Fail(3207, "该申请已处理");
            }
            int op = num(body, "op");
            if (op != 1 && op != 2) {
                throw new StubServer.Fail(3208, "审批结果无效");
            }
            go.addProperty("status", op);
            go.getAsJsonArray("approvalList").add(approval(s, uid, op, str(body, "opReason", "")));
            return new JsonObject();
        });
    }

    // ---- clock-in rules

    /** The day's schedule, slots and punch state for a staff member at a place and network. */
    static JsonObject scheduleInfo(StubServer s, int uid, String date, int scheduleId, double lat, double lng, String network) {
        JsonObject out = new JsonObject();
        JsonObject staff = staff(s, uid);
        out.addProperty("scheduleDate", date);
        out.addProperty("avatar", staff == null ? "" : staff.get("avatar").getAsString());
        out.addProperty("isRestDay", 0);
        List<JsonObject> mine = schedules(s, uid);
        JsonObject schedule = schedule(s, uid, scheduleId);
        if (schedule == null) {
            out.addProperty("hasSchedule", 0);
            out.addProperty("buttonStatus", 0);
            out.addProperty("buttonStatusDes", "今日无排班");
            return out;
        }
        JsonObject rule = rule(s, schedule);
        out.addProperty("hasSchedule", 1);
        out.addProperty("canChoice", mine.size() > 1 ? 1 : 0);
        JsonArray list = new JsonArray();
        for (JsonObject one : mine) {
            JsonObject row = new JsonObject();
            row.addProperty("ruleId", num(one, "ruleId"));
            row.addProperty("scheduleId", num(one, "id"));
            row.addProperty("scheduleName", one.get("name").getAsString());
            for (String key : new String[]{"shiftsType", "firstStartTime", "firstEndTime", "secondStartTime", "secondEndTime"}) {
                if (one.has(key)) {
                    row.add(key, one.get(key));
                }
            }
            list.add(row);
        }
        out.add("scheduleList", list);
        JsonObject info = schedule.deepCopy();
        info.remove("uids");
        out.add("scheduleInfo", info);
        boolean inRange = inRange(rule, lat, lng, network);
        out.addProperty("onOut", inRange ? 0 : 1);
        for (String key : new String[]{"canOnOut", "onOutRemarkMust", "onOutPhotoMust", "mustExam", "examAmount"}) {
            out.addProperty(key, num(rule, key));
        }
        JsonArray punches = new JsonArray();
        List<String[]> slots = slots(schedule);
        int current = 0;
        LocalDate day = LocalDate.parse(date);
        for (int i = 1; i <= slots.size(); i++) {
            JsonObject punch = punch(s, uid, date, num(schedule, "id"), i);
            JsonObject row = punch == null ? new JsonObject() : punch.deepCopy();
            row.remove("uid");
            row.addProperty("punchIndex", i);
            row.addProperty("scheduleId", num(schedule, "id"));
            row.addProperty("attendanceDate", date);
            row.addProperty("type", i % 2 == 1 ? 1 : 2);
            row.addProperty("actionType", i % 2 == 1 ? 1 : 2);
            row.addProperty("scheduleTime", slots.get(i - 1)[0]);
            LocalDateTime at = LocalDateTime.of(day, LocalTime.parse(slots.get(i - 1)[0]));
            row.addProperty("onRest", onLeave(s, uid, day, i % 2 == 1) ? 1 : 0);
            row.addProperty("onGoOut", goingOut(s, uid, at) ? 1 : 0);
            row.addProperty("canUpdate", punch != null && i % 2 == 0 ? "1" : "0");
            if (punch == null && current == 0) {
                current = i;
            }
            row.addProperty("isCurrent", current == i ? 1 : 0);
            punches.add(row);
        }
        out.add("punchInList", punches);
        if (current == 0) {
            out.addProperty("buttonStatus", 3);
            out.addProperty("buttonStatusDes", "今日打卡已完成");
        } else {
            out.addProperty("buttonStatus", current % 2 == 1 ? 1 : 2);
            out.addProperty("buttonStatusDes", current % 2 == 1 ? "上班打卡" : "下班打卡");
        }
        return out;
    }

    /** Inside the rule's place: on one of its Wi-Fi networks, or a fix within its radius. */
    static boolean inRange(JsonObject rule, double lat, double lng, String network) {
        if (!network.isEmpty() && rule.has("wifi")) {
            for (JsonElement name : rule.getAsJsonArray("wifi")) {
                if (name.getAsString().equals(network)) {
                    return true;
                }
            }
        }
        if (lat == 0 && lng == 0) {
            return false;
        }
        return distance(lat, lng, rule.get("latitude").getAsDouble(), rule.get("longitude").getAsDouble())
                <= rule.get("radius").getAsDouble();
    }

    /** Metres between two points on the earth's surface. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Punch times of a schedule: clock-in and clock-out of each of its one or two time ranges. */
    static List<String[]> slots(JsonObject schedule) {
        List<String[]> out = new ArrayList<>();
        out.add(new String[]{schedule.get("firstStartTime").getAsString()});
        out.add(new String[]{schedule.get("firstEndTime").getAsString()});
        if (num(schedule, "shiftsType") != 1) {
            out.add(new String[]{schedule.get("secondStartTime").getAsString()});
            out.add(new String[]{schedule.get("secondEndTime").getAsString()});
        }
        return out;
    }

    static List<JsonObject> schedules(StubServer s, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject schedule : s.seed("schedules")) {
            for (JsonElement one : schedule.getAsJsonArray("uids")) {
                if (one.getAsInt() == uid) {
                    out.add(schedule);
                }
            }
        }
        return out;
    }

    /** The chosen schedule when it is the user's, else the user's first; null without one. */
    static JsonObject schedule(StubServer s, int uid, int scheduleId) {
        List<JsonObject> mine = schedules(s, uid);
        for (JsonObject one : mine) {
            if (num(one, "id") == scheduleId) {
                return one;
            }
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    static JsonObject rule(StubServer s, JsonObject schedule) {
        for (JsonObject rule : s.seed("attendanceRules")) {
            if (num(rule, "id") == num(schedule, "ruleId")) {
                return rule;
            }
        }
        throw new StubServer.Fail(3000, "考勤规则不存在");
    }

    static JsonObject punch(StubServer s, int uid, String date, int scheduleId, int index) {
        for (JsonObject punch : records(s, "punches")) {
            if (num(punch, "uid") == uid && punch.get("attendanceDate").getAsString().equals(date)
                    && num(punch, "scheduleId") == scheduleId && num(punch, "punchIndex") == index) {
                return punch;
            }
        }
        return null;
    }

    /** An approved leave covers this half of the day (morning for clock-in, afternoon for clock-out). */
    static boolean onLeave(StubServer s, int uid, LocalDate day, boolean morning) {
        for (JsonObject leave : records(s, "leaves")) {
            if (num(leave, "uid") == uid && num(leave, "status") == 1) {
                int half = morning ? 1 : 2;
                LocalDate start = LocalDate.parse(leave.get("startTime").getAsString());
                LocalDate end = LocalDate.parse(leave.get("endTime").getAsString());
                boolean after = day.isAfter(start) || day.equals(start) && num(leave, "startDayType") <= half;
                boolean before = day.isBefore(end) || day.equals(end) && num(leave, "endDayType") >= half;
                if (after && before) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean goingOut(StubServer s, int uid, LocalDateTime at) {
        for (JsonObject go : records(s, "goOuts")) {
            if (num(go, "uid") == uid && num(go, "status") == 1
                    && !at.isBefore(LocalDateTime.parse(go.get("startTime").getAsString(), SECOND))
                    && !at.isAfter(LocalDateTime.parse(go.get("endTime").getAsString(), SECOND))) {
                return true;
            }
        }
        return false;
    }

    // ---- leave rules

    static JsonObject leaveType(StubServer s, String code) {
        for (JsonObject type : s.seed("leaveTypes")) {
            if (type.get("code").getAsString().equals(code)) {
                return type;
            }
        }
        throw new StubServer.Fail(3100, "请选择请假类型");
    }

    /** Days between two half-days "yyyy-MM-dd 1|2" (1 morning, 2 afternoon), both included: a half day counts 0.5. */
    static float days(String start, String end) {
        try {
            String[] a = start.split(" ");
            String[] b = end.split(" ");
            long dayDiff = ChronoUnit.DAYS.between(LocalDate.parse(a[0]), LocalDate.parse(b[0]));
            long halves = dayDiff * 2 + Integer.parseInt(b[1]) - Integer.parseInt(a[1]) + 1;
            if (halves <= 0) {
                throw new StubServer.Fail(3104, "结束时间须晚于开始时间");
            }
            return halves / 2f;
        } catch (RuntimeException e) {
            if (e instanceof StubServer.Fail) {
                throw e;
            }
            throw new StubServer.Fail(3105, "请选择请假时间");
        }
    }

    static boolean covers(JsonObject leave, LocalDate day) {
        return !day.isBefore(LocalDate.parse(leave.get("startTime").getAsString()))
                && !day.isAfter(LocalDate.parse(leave.get("endTime").getAsString()));
    }

    static boolean overlaps(JsonObject a, JsonObject b) {
        return halfIndex(a, "start") <= halfIndex(b, "end") && halfIndex(b, "start") <= halfIndex(a, "end");
    }

    private static long halfIndex(JsonObject leave, String end) {
        return LocalDate.parse(leave.get(end + "Time").getAsString()).toEpochDay() * 2 + num(leave, end + "DayType");
    }

    static String halfDay(JsonObject leave, String end) {
        return leave.get(end + "Time").getAsString() + (num(leave, end + "DayType") == 1 ? " 上午" : " 下午");
    }

    /** The staff member's quota of a limited leave type: "now" this year, "pre" last year. */
    static float quota(StubServer s, int uid, JsonObject type, String which) {
        for (JsonObject quota : s.seed("leaveQuotas")) {
            if (num(quota, "uid") == uid && quota.get("code").getAsString().equals(type.get("code").getAsString())) {
                return quota.get(which).getAsFloat();
            }
        }
        return 0;
    }

    /** Days of a leave type asked for or granted (not refused or withdrawn) starting in a year. */
    static float used(StubServer s, int uid, String code, int year) {
        float sum = 0;
        for (JsonObject leave : records(s, "leaves")) {
            if (num(leave, "uid") == uid && leave.get("leaveType").getAsString().equals(code) && num(leave, "status") <= 1
                    && LocalDate.parse(leave.get("startTime").getAsString()).getYear() == year) {
                sum += leave.get("days").getAsFloat();
            }
        }
        return sum;
    }

    // ---- going out

    interface Filter {
        boolean keep(JsonObject go);
    }

    static JsonObject outList(StubServer s, StubServer.Request req, Filter filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject go : records(s, "goOuts")) {
            if (filter.keep(go)) {
                rows.add(0, go);
            }
        }
        JsonObject body = body(req);
        JsonArray list = new JsonArray();
        for (JsonObject go : page(rows, num(body, "page"), num(body, "size"))) {
            list.add(outRow(s, go));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    static JsonObject outRow(StubServer s, JsonObject go) {
        JsonObject row = new JsonObject();
        row.addProperty("id", num(go, "id"));
        row.add("staffBrief", brief(staff(s, num(go, "uid"))));
        row.addProperty("fmtStart", LocalDateTime.parse(go.get("startTime").getAsString(), SECOND).format(MINUTE));
        row.addProperty("fmtEnd", LocalDateTime.parse(go.get("endTime").getAsString(), SECOND).format(MINUTE));
        row.addProperty("duration", num(go, "duration"));
        row.addProperty("status", num(go, "status"));
        return row;
    }

    static JsonObject approval(StubServer s, int uid, int op, String reason) {
        JsonObject row = new JsonObject();
        row.add("staffBrief", brief(staff(s, uid)));
        row.addProperty("op", op);
        row.addProperty("opReason", reason);
        row.addProperty("gmtModified", LocalDateTime.now().format(SECOND));
        return row;
    }

    static JsonObject brief(JsonObject staff) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"realName", "avatar", "userCode", "dutyNo", "dutyName", "orgName"}) {
            out.add(key, staff.get(key));
        }
        return out;
    }

    // ---- shared

    /** The staff record (officeStaff) of a user id, or null. */
    static JsonObject staff(StubServer s, int uid) {
        for (JsonObject staff : s.seed("officeStaff")) {
            if (num(staff, "uid") == uid) {
                return staff;
            }
        }
        return null;
    }

    static int uid(JsonObject user) {
        return user.get("uid").getAsInt();
    }

    static List<JsonObject> records(StubServer s, String kind) {
        List<JsonObject> out = new ArrayList<>();
        s.stored(kind).forEach(o -> out.add((JsonObject) o));
        return out;
    }

    static JsonObject byId(StubServer s, String kind, int id, String missing) {
        for (JsonObject one : records(s, kind)) {
            if (num(one, "id") == id) {
                return one;
            }
        }
        throw new StubServer.Fail(404, missing);
    }

    static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        if (page < 1 || size < 1) {
            return rows;
        }
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    static JsonObject body(StubServer.Request req) {
        return req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static double dbl(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }
}
