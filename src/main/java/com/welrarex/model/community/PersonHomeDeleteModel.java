package com.welrarex.model.community;

public class PersonHomeDeleteModel {
    // posted on the bus and read back as a String
    private String topic_id;

    public String getTopic_id() {
        return topic_id;
    }
}
