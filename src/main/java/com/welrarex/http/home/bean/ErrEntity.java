/*
 * Also built locally by OkHttpWork, with code -1, when the call itself fails.
 */
package com.welrarex.http.home.bean;

import com.welrarex.http.home.base.BaseEntity;

/**
 * 旧接口请求失败或没有数据时的返回
 */
public class ErrEntity extends BaseEntity {

    public ErrEntity() {
    }

    public ErrEntity(int code, String msg) {
        setCode(code);
        setMsg(msg);
    }
}
