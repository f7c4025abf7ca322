package com.welrarex.community;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrarex.AppRun;

import java.util.List;

/** The community part of the stand-in's store: emptied before each test, and posts other people made earlier. */
final class Posts {

    /** Forgets what earlier tests stored about follows, friends, the black list, posts and groups. */
    static void reset() {
        for (String kind : new String[]{"follows", "friend_applies", "friends", "blacklist", "topics", "praises", "comments",
                "informs"}) {
            AppRun.server().stored(kind).clear();
        }
    }

    static int add(int uid, String content, String... pictures) {
        List<Object> topics = AppRun.server().stored("topics");
        JsonObject t = new JsonObject();
        int id = 1 + topics.stream().mapToInt(o -> ((JsonObject) o).get("id").getAsInt()).max().orElse(0);
        t.addProperty("id", id);
        t.addProperty("uid", uid);
        t.addProperty("content", content);
        JsonArray pics = new JsonArray();
        for (String key : pictures) {
            pics.add(key);
        }
        t.add("pics", pics);
        t.addProperty("trans_id", 0);
        t.addProperty("type", 1);
        t.addProperty("time", "2024-05-01 09:30");
        topics.add(t);
        return id;
    }

    private Posts() {
    }
}
