/*
 * Central access to the signed-in user's profile. Most getters re-read the User from persisted
 * storage through SaveInforUtils, trying "user_infor" first and then "logon_infor". The in-memory
 * user field is touched only by setUser and getUserBean. The setters read the stored user, change
 * one field and write it back to both keys through saveUser.
 */
package com.welrarex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.User;
import com.welrarex.model.home.LoginEntity;
import com.hyphenate.easeui.helper.DemoHelper;

import okhttp3.Response;

public class UserManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static UserManager instance;
    User user = null;

    public boolean isHideChat() {
        try {
            // Any exception, including one thrown when no user is stored, makes this return true.
            return "1".equals(getUser().getUserIdentity()) && !getUser().isStaff();
        } catch (Exception e) {
            return true;
        }
    }

    public String getUserUid() {
        try {
            User user = getUser();
            // Returns "0" both when no user is stored and when reading the user fails.
            return user != null ? String.valueOf(user.getUid()) : "0";
        } catch (Exception e) {
            return "0";
        }
    }


    public String getPsw(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("welrarexUser_Infor", Context.MODE_PRIVATE);
        return preferences.getString("password", "");
    }

    public void setPsw(Context context, String psw) {
        SharedPreferences preferences = context.getSharedPreferences("welrarexUser_Infor", Context.MODE_PRIVATE);
        // commit() writes synchronously before returning, unlike apply().
        preferences.edit().putString("password", psw).commit();
    }

    public LoginEntity.DataBean getUserData() {
        LoginEntity.DataBean dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(LSApplication.getInstance(), "user_infor", User.class);
        if (dataBean == null) {
            // Falls back to the logon_infor copy only when user_infor yields null.
            dataBean = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(LSApplication.getInstance(), "logon_infor", User.class);
        }
        return dataBean;
    }

    public void setUser(User user1) {
        this.user = user1;
    }

    public User getUserBean() {
        return user;
    }

    private UserManager() {
    }

    /**
     * Starts at -1 until setImpRole is called, and is held only in memory, never persisted.
     */
    private int impRole = -1;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public User getUser() {
        try {
            // Exceptions while reading are printed and turned into a null return, so callers must
            // expect null.
            User user = (User) SaveInforUtils.geteUserInfor(LSApplication.getInstance(), "user_infor", User.class);
            if (user == null) {
                user = (User) SaveInforUtils.geteUserInfor(LSApplication.getInstance(), "logon_infor", User.class);
            }
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void logout() {
        LSApplication application = LSApplication.getInstance();
        // Clears the cookie, group id, token, SMS-login flag, chat login and cached info, then
        // broadcasts OUTLOGIN last, so receivers see a state that is already cleared.
        HttpUrl.Cookie(application, (Response) null);
        SaveInforUtils.setGroupId(LSApplication.getInstance(), "");
        LSApplication.getInstance().token = "";
        SaveInforUtils.savaToken("");
        SaveInforUtils.smsLogin(application, false);
        DemoHelper.getInstence().outLogin(application); //退出聊天账号
        SaveInforUtils.clearInfor(application); //清理缓存信息
        BaseBroadcast.SendBroadcast(application, BaseBroadcast.OUTLOGIN);  //广播退出登录消息
    }

    public String getHeadImg() {
        User tempUser = getUser();
        return tempUser != null ? tempUser.getHeadimg() : "";
    }

    public String getNickName() {
        User tempUser = getUser();
        return tempUser != null ? tempUser.getNickname() : "";
    }

    public void setNickName(String nickname) {
        User tempUser = getUser();
        tempUser.setNickname(nickname);
        saveUser(tempUser);
    }

    public void setHeadimg(String headimg) {
        User tempUser = getUser();
        tempUser.setHeadimg(headimg);
        saveUser(tempUser);
    }

    public int getSex() {
        User tempUser = getUser();
        return tempUser != null ? tempUser.getSex() : 0;
    }

    public boolean getIsStaff() {
        // Each getUser call reads storage again, so this method deserialises the user twice.
        if (getUser() != null) {
            return getUser().isStaff();
        }
        return false;
    }

    public String getUserIdentity() {
        User tempUser = getUser();
        return tempUser != null ? tempUser.getUserIdentity() : "";
    }

    public boolean getIsHyMember() {
        return getUser().isHyMember();
    }

    public void setIsHyMember(boolean isHyMember) {
        User user = getUser();
        // Saves only when a stored user with a non-empty nickname exists; otherwise the call does
        // nothing.
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            user.setHyMember(isHyMember);
            saveUser(user);
        }
    }

    /**
     * 保存登录信息
     */
    public void saveUserData(LoginEntity.DataBean data) {
        // Both keys get the same JSON, so either lookup path in getUser returns the same data.
        SaveInforUtils.saveUserInfor(LSApplication.getInstance(), "user_infor", GsonUtils.toJson(data), true);
        SaveInforUtils.saveUserInfor(LSApplication.getInstance(), "logon_infor", GsonUtils.toJson(data), true);
    }

    public void saveUser(User user) {
        SaveInforUtils.saveUserInfor(LSApplication.getInstance(), "user_infor", GsonUtils.toJson(user), true);
        SaveInforUtils.saveUserInfor(LSApplication.getInstance(), "logon_infor", GsonUtils.toJson(user), true);
    }

    /**
     * 登录状态
     */
    public boolean isCUser() {
        User tempUser = (User) SaveInforUtils.geteUserInfor(LSApplication.getInstance(), "logon_infor", User.class);
        // Reads only logon_infor, and returns true both when nothing is stored and when userType
        // is 1.
        return tempUser == null || tempUser.getUserType() == 1;
    }


    public String getMobile() {
        if (getUser() != null) {
            return getUser().getMobile();
        }
        return "";
    }


    public void setPhone(String mobile) {
        User user = getUser();
        user.setMobile(mobile);
        saveUser(user);
    }

    public int getImpRole() {
        return impRole;
    }

    public void setImpRole(int impRole) {
        this.impRole = impRole;
    }
}
