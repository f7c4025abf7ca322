/*
 * Reads and clears the login token kept on the application object.
 */
package com.welrarex.http.home;

import android.content.Context;
import android.text.TextUtils;

import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.utils.SaveInforUtils;

import okhttp3.Response;

/**
 * 登录状态: 有 token 即为已登录
 */
public class LoginUtil {

    public static boolean isLogin() {
        return !TextUtils.isEmpty(LSApplication.getInstance().token);
    }

    /**
     * 清除登录凭证(token 与会话 cookie)
     */
    public static void clearLogin(Context context) {
        // The in-memory field is cleared as well as the saved copy, because isLogin and the
        // request headers read only the field.
        LSApplication.getInstance().token = "";
        SaveInforUtils.savaToken("");
        HttpUrl.Cookie(context, (Response) null);
    }
}
