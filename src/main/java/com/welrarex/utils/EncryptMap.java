package com.welrarex.utils;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

/**
 * 用户中心接口的参数: 所有参数编成一个字符串，作为表单字段 data 发送。编码为参数的 JSON 文本。
 */
public class EncryptMap extends LinkedHashMap<String, Object> {

    public String encrypt() {
        return new Gson().toJson(this);
    }
}
