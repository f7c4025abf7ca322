/*
 * Holds a code/msg response with two float amounts; 127.06 from the sample becomes roughly
 * 127.0599976 as a float.
 */
package com.welrarex.model.home;

public class RulAccountEntity {

    /**
     * code : 0
     * data : {"lelreward":127.06,"reward":0}
     * msg : success
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
       public float lelreward;
       public float reward;
    }
}
