package com.welrarex.model.community;

public class TranspondModel {
    // posted on the bus and parsed back from a String
    private String trans_id;

    public String getTrans_id() {
        return trans_id;
    }
}
