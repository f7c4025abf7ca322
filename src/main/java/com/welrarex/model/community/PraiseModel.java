package com.welrarex.model.community;

public class PraiseModel {
    // goes into a Map<String, String> with the praise state
    private String topic_id;
    private int is_praise;

    public String getTopic_id() {
        return topic_id;
    }

    public int getIs_praise() {
        return is_praise;
    }
}
