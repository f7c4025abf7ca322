/*
 * Gson target for the code and msg fields of the older API's replies; OkHttpWork reads it through
 * ErrEntity.
 */
package com.welrarex.http.home.base;

/**
 * 旧接口(VIP_URL)的返回格式: code 为 0 表示成功
 */
public class BaseEntity {

    private int code;
    private String msg;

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
}
