/*
 * Stand-in backend (see StubServer): the document library (types, lists, reading, likes and comments) and the
 * courses (course page, playing a lesson, learning progress, favourites and the exam state). Documents and courses
 * are back-office records from seed.json: docTypes, docs, courses.
 */
package com.welrarex.stubserver;

import static com.welrarex.stubserver.ReportEndpoints.body;
import static com.welrarex.stubserver.ReportEndpoints.intOf;
import static com.welrarex.stubserver.ReportEndpoints.str;
import static com.welrarex.stubserver.ReportEndpoints.uid;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class KnowledgeEndpoints {

    static final String API = "app/go-rlt-edu-api/v1/education/";

    static void register(StubServer s) {
        // ---- documents ----
        s.on("go/rlt/document/doc-types", req -> {
            s.user(req);
            int parent = intOf(body(req), "docTypeId");
            JsonArray out = new JsonArray();
            for (JsonObject type : s.seed("docTypes")) {
                if (type.get("pid").getAsInt() == parent) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", type.get("id").getAsInt());
                    row.addProperty("name", str(type, "name"));
                    row.addProperty("icon", str(type, "icon"));
                    // 0: has sub-types; 1: the end of the tree, which lists documents
                    boolean hasChildren = s.seed("docTypes").stream().anyMatch(t -> t.get("pid").getAsInt() == type.get("id").getAsInt());
                    row.addProperty("isEnd", hasChildren ? 0 : 1);
                    out.add(row);
                }
            }
            return out;
        });
        s.on("go/rlt/document/doc-list", req -> {
            s.user(req);
            int type = intOf(body(req), "docTypeId");
            JsonArray out = new JsonArray();
            for (JsonObject doc : s.seed("docs")) {
                if (doc.get("docTypeId").getAsInt() == type) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", doc.get("id").getAsInt());
                    row.addProperty("name", str(doc, "title"));
                    row.addProperty("icon", str(doc, "icon"));
                    row.addProperty("isEnd", 1);
                    out.add(row);
                }
            }
            return out;
        });
        s.on("go/rlt/document/doc-detail", req -> {
            int me = uid(s.user(req));
            JsonObject doc = doc(s, intOf(body(req), "docId"));
            JsonObject out = new JsonObject();
            out.addProperty("id", doc.get("id").getAsInt());
            out.addProperty("title", str(doc, "title"));
            out.addProperty("hasImprove", doc.has("improveCode"));
            out.addProperty("improveName", str(doc, "improveName"));
            out.addProperty("improveCode", str(doc, "improveCode"));
            out.addProperty("media", str(doc, "media"));
            out.addProperty("likeNum", likes(s, "doc", doc.get("id").getAsInt()).size());
            out.addProperty("like", likes(s, "doc", doc.get("id").getAsInt()).contains(me));
            out.addProperty("commentNum", comments(s, doc.get("id").getAsInt()).size());
            JsonArray fragments = new JsonArray();
            int index = 0;
            for (JsonElement e : doc.getAsJsonArray("fragments")) {
                JsonObject fragment = new JsonObject();
                fragment.addProperty("idX", index++);
                fragment.addProperty("key", str(e.getAsJsonObject(), "key"));
                fragment.addProperty("value", str(e.getAsJsonObject(), "value"));
                fragments.add(fragment);
            }
            out.add("docFragmentList", fragments);
            return out;
        });
        s.on("go/rlt/document/comment-list", req -> {
            int me = uid(s.user(req));
            JsonObject body = body(req);
            List<JsonObject> all = comments(s, doc(s, intOf(body, "docId")).get("id").getAsInt());
            int page = Math.max(1, intOf(body, "page"));
            int size = intOf(body, "size") > 0 ? intOf(body, "size") : 20;
            JsonArray list = new JsonArray();
            all.stream().skip((long) (page - 1) * size).limit(size).forEach(c -> {
                JsonObject author = ReportEndpoints.staff(s, c.get("uid").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("id", c.get("id").getAsInt());
                row.addProperty("name", str(author, "realName"));
                row.addProperty("avatar", str(author, "avatar"));
                row.addProperty("date", str(c, "date"));
                row.addProperty("comment", str(c, "comment"));
                row.addProperty("likeNum", likes(s, "comment", c.get("id").getAsInt()).size());
                row.addProperty("like", likes(s, "comment", c.get("id").getAsInt()).contains(me));
                list.add(row);
            });
            JsonObject out = new JsonObject();
            out.addProperty("total", all.size());
            out.add("list", list);
            return out;
        });
        s.on("go/rlt/document/comment-add", req -> {
            int me = uid(s.user(req));
            JsonObject body = body(req);
            int docId = doc(s, intOf(body, "docId")).get("id").getAsInt();
            if (str(body, "comment").trim().isEmpty()) {
                throw new StubServer.Fail(400, "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.stored("docComments").size() + 1);
            c.addProperty("docId", docId);
            c.addProperty("uid", me);
            c.addProperty("comment", str(body, "comment"));
            c.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            s.stored("docComments").add(c);
            return new JsonObject();
        });
        // type 1 likes the document, type 2 one of its comments; likeStatus is the state before the tap (1 liked).
        s.on("go/rlt/document/doc-comment-like", req -> {
            int me = uid(s.user(req));
            JsonObject body = body(req);
            String kind = intOf(body, "type") == 2 ? "comment" : "doc";
            int target = kind.equals("doc") ? doc(s, intOf(body, "docId")).get("id").getAsInt() : intOf(body, "docCommentId");
            s.stored("docLikes").removeIf(o -> same((JsonObject) o, kind, target, me));
            if (intOf(body, "likeStatus") == 0) {
                JsonObject like = new JsonObject();
                like.addProperty("kind", kind);
                like.addProperty("target", target);
                like.addProperty("uid", me);
                s.stored("docLikes").add(like);
            }
            return new JsonObject();
        });

        // ---- courses ----
        s.on(API + "course/index", req -> {
            int me = uid(s.user(req));
            JsonObject course = course(s, intOf(body(req), "courseId"));
            int courseId = course.get("courseId").getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("courseId", courseId);
            out.addProperty("courseName", str(course, "courseName"));
            out.addProperty("courseImage", str(course, "courseImage"));
            out.addProperty("courseDesc", str(course, "courseDesc"));
            out.addProperty("score", course.get("score").getAsFloat());
            out.addProperty("isFavorite", favourite(s, me, courseId) ? 1 : 0);
            out.addProperty("locked", false);
            JsonArray chapters = new JsonArray();
            for (JsonElement c : course.getAsJsonArray("chapters")) {
                JsonObject chapter = new JsonObject();
                chapter.addProperty("chapterTitle", str(c.getAsJsonObject(), "chapterTitle"));
                JsonArray resources = new JsonArray();
                for (JsonElement r : c.getAsJsonObject().getAsJsonArray("resources")) {
                    JsonObject res = r.getAsJsonObject();
                    int resourceId = res.get("courseResourceId").getAsInt();
                    JsonObject row = new JsonObject();
                    row.addProperty("courseId", courseId);
                    row.addProperty("courseResourceId", resourceId);
                    row.addProperty("resourceTitle", str(res, "resourceTitle"));
                    row.addProperty("mediaType", res.get("mediaType").getAsInt());
                    row.addProperty("durationStr", durationStr(res.get("duration").getAsInt()));
                    row.addProperty("playAmount", (int) s.stored("coursePlays").stream()
                            .filter(o -> ((JsonObject) o).get("courseResourceId").getAsInt() == resourceId).count());
                    row.addProperty("commentAmount", 0);
                    row.addProperty("scoreAvg", course.get("score").getAsFloat());
                    row.addProperty("studyStatusCode", statusCode(s, me, course, resourceId));
                    row.addProperty("locked", locked(s, me, course, resourceId));
                    resources.add(row);
                }
                chapter.add("resources", resources);
                chapters.add(chapter);
            }
            out.add("chapters", chapters);
            return out;
        });
        s.on(API + "course/play", req -> {
            int me = uid(s.user(req));
            JsonObject body = body(req);
            JsonObject course = course(s, intOf(body, "courseId"));
            int resourceId = intOf(body, "courseResourceId");
            if (locked(s, me, course, resourceId)) {
                throw new StubServer.Fail(403, "请先学完前面的课程");
            }
            JsonObject res = null;
            int chapterId = 0;
            int sort = 0;
            for (JsonElement c : course.getAsJsonArray("chapters")) {
                for (JsonElement r : c.getAsJsonObject().getAsJsonArray("resources")) {
                    sort++;
                    if (r.getAsJsonObject().get("courseResourceId").getAsInt() == resourceId) {
                        res = r.getAsJsonObject();
                        chapterId = c.getAsJsonObject().get("chapterId").getAsInt();
                        break;
                    }
                }
                if (res != null) {
                    break;
                }
            }
            if (res == null) {
                throw new StubServer.Fail(404, "课程内容不存在");
            }
            String requestId = "play-" + (s.stored("coursePlays").size() + 1);
            JsonObject play = new JsonObject();
            play.addProperty("requestId", requestId);
            play.addProperty("uid", me);
            play.addProperty("courseResourceId", resourceId);
            s.stored("coursePlays").add(play);
            int state = studyState(s, me, resourceId);
            JsonObject info = new JsonObject();
            info.addProperty("commentFlag", true);
            info.addProperty("content", str(res, "content"));
            info.addProperty("media", str(res, "media"));
            info.addProperty("resourceId", resourceId);
            info.addProperty("resourceTitle", str(res, "resourceTitle"));
            info.addProperty("resourceType", res.get("mediaType").getAsInt() == 1 ? "text" : res.get("mediaType").getAsInt() == 2 ? "audio" : "video");
            JsonObject out = new JsonObject();
            out.addProperty("chapterId", chapterId);
            out.addProperty("commentAmount", 0);
            out.addProperty("courseId", course.get("courseId").getAsInt());
            out.addProperty("courseResourceId", resourceId);
            out.addProperty("resourceId", resourceId);
            out.addProperty("duration", res.get("duration").getAsInt());
            out.addProperty("durationStr", durationStr(res.get("duration").getAsInt()));
            out.addProperty("locked", false);
            out.addProperty("mediaType", res.get("mediaType").getAsInt());
            out.add("resourceInfo", info);
            out.addProperty("resourceTitle", str(res, "resourceTitle"));
            out.addProperty("scoreAvg", course.get("score").getAsFloat());
            out.addProperty("sortNum", sort);
            out.addProperty("studyStatus", state == 2 ? "已学完" : state == 1 ? "学习中" : "未学习");
            out.addProperty("studyStatusCode", statusCode(s, me, course, resourceId));
            // learnState 2: learned, so no timer runs and the self-test is open
            out.addProperty("learnState", state);
            out.addProperty("requestId", requestId);
            return out;
        });
        s.on(API + "course/process", req -> {
            int me = uid(s.user(req));
            JsonObject body = body(req);
            boolean played = s.stored("coursePlays").stream().anyMatch(o -> str((JsonObject) o, "requestId").equals(str(body, "requestId"))
                    && ((JsonObject) o).get("uid").getAsInt() == me
                    && ((JsonObject) o).get("courseResourceId").getAsInt() == intOf(body, "courseResourceId"));
            if (!played) {
                throw new StubServer.Fail(400, "无效的学习记录");
            }
            JsonObject progress = progress(s, me, intOf(body, "courseResourceId"));
            if (progress == null) {
                progress = new JsonObject();
                progress.addProperty("uid", me);
                progress.addProperty("courseResourceId", intOf(body, "courseResourceId"));
                progress.addProperty("progress", 0);
                s.stored("courseProgress").add(progress);
            }
            // Progress only grows: leaving a lesson early never undoes a finished one.
            progress.addProperty("progress", Math.max(progress.get("progress").getAsInt(), intOf(body, "progress")));
            return new JsonObject();
        });
        s.on(API + "favorite/submit", req -> {
            int me = uid(s.user(req));
            JsonObject body = body(req);
            if (body.getAsJsonArray("courseIds") == null) {
                throw new StubServer.Fail(400, "缺少课程");
            }
            for (JsonElement id : body.getAsJsonArray("courseIds")) {
                int courseId = course(s, id.getAsInt()).get("courseId").getAsInt();
                s.stored("courseFavorites").removeIf(o -> ((JsonObject) o).get("uid").getAsInt() == me
                        && ((JsonObject) o).get("courseId").getAsInt() == courseId);
                // state 1 collects the course, 2 takes it out
                if (intOf(body, "state") == 1) {
                    JsonObject fav = new JsonObject();
                    fav.addProperty("uid", me);
                    fav.addProperty("courseId", courseId);
                    s.stored("courseFavorites").add(fav);
                }
            }
            return new JsonObject();
        });
        s.on(API + "paper/exam/check", req -> {
            int me = uid(s.user(req));
            JsonObject course = course(s, intOf(body(req), "courseId"));
            boolean allLearned = true;
            for (JsonElement c : course.getAsJsonArray("chapters")) {
                for (JsonElement r : c.getAsJsonObject().getAsJsonArray("resources")) {
                    allLearned &= studyState(s, me, r.getAsJsonObject().get("courseResourceId").getAsInt()) == 2;
                }
            }
            JsonObject out = new JsonObject();
            // state 0 hides the exam button until every lesson is learned; 1 opens the exam
            out.addProperty("state", allLearned ? 1 : 0);
            out.addProperty("stateDesc", allLearned ? "开始考试" : "学完全部课程后可考试");
            out.addProperty("examId", 0);
            out.addProperty("paperId", course.get("paperId").getAsInt());
            out.addProperty("showDirection", course.has("direction"));
            out.addProperty("direction", str(course, "direction"));
            return out;
        });
    }

    static JsonObject doc(StubServer s, int id) {
        for (JsonObject doc : s.seed("docs")) {
            if (doc.get("id").getAsInt() == id) {
                return doc;
            }
        }
        throw new StubServer.Fail(404, "文档不存在");
    }

    static List<JsonObject> comments(StubServer s, int docId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = s.stored("docComments").size() - 1; i >= 0; i--) {
            JsonObject c = (JsonObject) s.stored("docComments").get(i);
            if (c.get("docId").getAsInt() == docId) {
                out.add(c);
            }
        }
        return out;
    }

    static List<Integer> likes(StubServer s, String kind, int target) {
        List<Integer> out = new ArrayList<>();
        for (Object o : s.stored("docLikes")) {
            JsonObject like = (JsonObject) o;
            if (str(like, "kind").equals(kind) && like.get("target").getAsInt() == target) {
                out.add(like.get("uid").getAsInt());
            }
        }
        return out;
    }

    static boolean same(JsonObject like, String kind, int target, int uid) {
        return str(like, "kind").equals(kind) && like.get("target").getAsInt() == target && like.get("uid").getAsInt() == uid;
    }

    static JsonObject course(StubServer s, int id) {
        for (JsonObject course : s.seed("courses")) {
            if (course.get("courseId").getAsInt() == id) {
                return course;
            }
        }
        throw new StubServer.Fail(404, "课程不存在");
    }

    static boolean favourite(StubServer s, int uid, int courseId) {
        return s.stored("courseFavorites").stream().anyMatch(o -> ((JsonObject) o).get("uid").getAsInt() == uid
                && ((JsonObject) o).get("courseId").getAsInt() == courseId);
    }

    static JsonObject progress(StubServer s, int uid, int resourceId) {
        for (Object o : s.stored("courseProgress")) {
            JsonObject p = (JsonObject) o;
            if (p.get("uid").getAsInt() == uid && p.get("courseResourceId").getAsInt() == resourceId) {
                return p;
            }
        }
        return null;
    }

    /** 0 not started, 1 started, 2 learned (progress 100). */
    static int studyState(StubServer s, int uid, int resourceId) {
        JsonObject p = progress(s, uid, resourceId);
        if (p == null) {
            return 0;
        }
        return p.get("progress").getAsInt() >= 100 ? 2 : 1;
    }

    /** As the course lists show it: 1 locked, 2 not started, 3 unfinished, 4 the one last played, 5 finished. */
    static int statusCode(StubServer s, int uid, JsonObject course, int resourceId) {
        if (locked(s, uid, course, resourceId)) {
            return 1;
        }
        int state = studyState(s, uid, resourceId);
        if (state == 2) {
            return 5;
        }
        int last = 0;
        for (Object o : s.stored("coursePlays")) {
            JsonObject play = (JsonObject) o;
            if (play.get("uid").getAsInt() == uid && inCourse(course, play.get("courseResourceId").getAsInt())) {
                last = play.get("courseResourceId").getAsInt();
            }
        }
        return last == resourceId ? 4 : state == 1 ? 3 : 2;
    }

    static boolean inCourse(JsonObject course, int resourceId) {
        for (JsonElement c : course.getAsJsonArray("chapters")) {
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("resources")) {
                if (r.getAsJsonObject().get("courseResourceId").getAsInt() == resourceId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** In a course taken in order, a lesson opens once the one before it is learned. */
    static boolean locked(StubServer s, int uid, JsonObject course, int resourceId) {
        if (!course.has("inOrder") || !course.get("inOrder").getAsBoolean()) {
            return false;
        }
        int previous = 0;
        for (JsonElement c : course.getAsJsonArray("chapters")) {
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("resources")) {
                int id = r.getAsJsonObject().get("courseResourceId").getAsInt();
                if (id == resourceId) {
                    return previous != 0 && studyState(s, uid, previous) != 2;
                }
                previous = id;
            }
        }
        return false;
    }

    static String durationStr(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
