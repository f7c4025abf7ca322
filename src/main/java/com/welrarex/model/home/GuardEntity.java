/*
 * Holds code, msg and a DataBean carrying an int is_safe and an equipment String.
 */
package com.welrarex.model.home;

public class GuardEntity {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int is_safe;
        public String equipment;
    }
}
