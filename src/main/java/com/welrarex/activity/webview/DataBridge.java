/*
 * Holds an arbitrary object, a callback data map and a parameter string, together with integer
 * codes that tag bridge messages. Setters and getters store and return the given references
 * without checks, so the map held is the caller's own instance.
 */
package com.welrarex.activity.webview;

import java.util.Map;

public class DataBridge {
    /**
     * The codes run from 1 to 10 without gaps, mixing hex and decimal literals; a new code must
     * not reuse any of these values.
     */
    public static final int MSG_EXPRESS_COMMENT = 0x01;
    public static final int MSG_CLEAR_HISTORY = 0x02;//h5修改密码成功后需要清除重定向至登录页面
    public static final int MSG_AUTHENTICATION = 0x03;//安全验证
    public static final int MSG_LOADINGVIEW = 0x04;//加载页
    public static final int MSG_NM_GUSSLIKE = 0x05;//猜你喜欢
    public static final int MSG_YPSERVICE_AUTH = 0x06;//消息服务授权
    public static final int MSG_HP_AUTH_RESULT = 0x07;//活海授权

    public static final int MSG_AUTH_HOST_ENABLE = 0x8;//设置允许访问的Host
    public static final int MSG_JS_CALLBACK = 0X9;//在调用classesNative方法时,作为标识
    public static final int MSG_UI_CALLBACK = 10;//在UI界面调用JS回调时,提交FnModel.cbsuc

    private Object obj;
    private Map<String, Object> objMap;//回调数据对象
    private String params;

    /**
     * Routing through the setters means any logic added to them also applies when constructing.
     */
    public DataBridge(Object obj, Map<String, Object> objMap, String params) {
        setObj(obj);
        setObjMap(objMap);
        setParams(params);
    }

    /**
     * All three fields stay null until their setters are called.
     */
    public DataBridge() {
    }

    public Map<String, Object> getObjMap() {
        return objMap;
    }

    public void setObjMap(Map<String, Object> objMap) {
        this.objMap = objMap;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
