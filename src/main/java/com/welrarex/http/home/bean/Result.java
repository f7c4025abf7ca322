/*
 * Generic envelope that the Retrofit services return and that TransformUtils unwraps into data or
 * an exception.
 */
package com.welrarex.http.home.bean;

/**
 * 接口统一返回格式: code 为 {@link #SUCCESS} 时 data 有效，否则 msg 为错误信息
 */
public class Result<T> {

    public static final int SUCCESS = 200;
    /** 登录失效 */
    public static final int TOKEN_INVALID = 401;

    /**
     * Any code other than 200 or 401 becomes an ApiException carrying msg.
     */
    private int code;
    private String msg;
    /**
     * May be null even on success; TransformUtils passes it on unchanged.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
