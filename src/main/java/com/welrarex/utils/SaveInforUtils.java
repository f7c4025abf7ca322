/*
 * Reads and writes persisted user data in SharedPreferences, with a separate private file for each
 * concern and one shared TAB_INFO file for user info, MineModel JSON, credentials and token. Each
 * setter and getter pair must use the same file name and key, and getters return a fixed default
 * when nothing was stored. Gesture and payment values pass through Aes with a constant key on
 * write and on read. The login check and Cookies read LSApplication's in-memory token instead of
 * any stored file.
 */
package com.welrarex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrarex.global.LSApplication;
import com.welrarex.model.home.MineModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

public class SaveInforUtils {
    /**
     * saveUserInfor appends "_isLogin" to this to form its flag key.
     */
    public static final String LOGON_INFOR = "logon_infor";//登录信息
    public static final String KEY_TOKEN = "token";
    /**
     * Shared by user info, MineModel, username and password, and token. clearInfor wipes all of
     * them together.
     */
    public static final String TAB_INFO = "welrarexUser_Infor";
    public static final String USER_INFOR = "user_infor";//用户信息
    public static final String HOME_INFOR = "home_infor";//首页信息
    public static final String GROUPIDS = "welrarex_groupid";//群组ID信息
    public static final String PATHLINES = "welrarex_pathlines";
    public static final String PHONE = "welrarex_phone";
    public static final String SETNICKNAME = "welrarex_set_nickname";//设置昵称
    public static final String ISSMS = "welrarex_issms";//是否为短信登录
    public static final String COOKIES = "welrarex_cookies";//Cookies
    public static final String WEIXING = "weixing";
    public static final String GESTURE = "gesture_info";//手势
    public static final String MINE_MODEL = "MINE_MODEL";//首页个人信息
    public static final String key = "1234874092734";//支付密码key
    public static final String USER_PAY_PASS = "user_pay_pass_info";// 用户支付密码
    public static final String GESTURE_KEY = "10129562211";// 手势密码key

    public static final String USER_GET_INFO = "user_get_info";//用户获得的修改信息

    /**
     * 设置群组ID
     */
    public static void setGroupId(Context context, String id) {
        // The group id file is named after its own key. A null id is stored as an empty string,
        // the same value GroupId returns when nothing is saved.
        SharedPreferences.Editor editor = context.getSharedPreferences
                (GROUPIDS, Context.MODE_PRIVATE).edit();
        if (id == null) id = "";
        editor.putString(GROUPIDS, id);
        // apply updates the in-memory value at once and writes to disk asynchronously. Most
        // setters here use it.
        editor.apply();
    }

    /**
     * 获取群组ID
     */
    public static String GroupId(Context context) {
        SharedPreferences shared = context.getSharedPreferences(GROUPIDS, Context.MODE_PRIVATE);
        return shared.getString(GROUPIDS, "");
    }

    /**
     * 设置轨迹线的时间戳
     */
    public static void setPathTime(Context context, long time) {
        // A null context makes this a no-op.
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences
                (PATHLINES, Context.MODE_PRIVATE).edit();
        editor.putLong("pathlines_time", time);
        editor.apply();
    }

    public static long getPathTime(Context context) {
        SharedPreferences shared = context.getSharedPreferences(PATHLINES, Context.MODE_PRIVATE);
        // Returns 0 when no timestamp has been saved.
        return shared.getLong("pathlines_time", 0);
    }

    /**
     * 缓存短信登陆获取的手机信息
     */
    public static void mPhone(Context context, String s) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                (PHONE, Context.MODE_PRIVATE).edit();
        editor.putString("phone", s);
        editor.apply();
    }

    public static String Phone(Context context) {
        SharedPreferences shared = context.getSharedPreferences(PHONE, Context.MODE_PRIVATE);
        // Returns an empty string when no phone has been cached.
        return shared.getString("phone", "");
    }

    /**
     * 是否短信登录过
     */
    public static void smsLogin(Context context, boolean b) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                (ISSMS, Context.MODE_PRIVATE).edit();
        editor.putBoolean("issms", b);
        editor.apply();
    }

    public static boolean isSmsLogin(Context context) {
        SharedPreferences shared = context.getSharedPreferences(ISSMS, Context.MODE_PRIVATE);
        // Defaults to false until smsLogin has stored a value.
        return shared.getBoolean("issms", false);
    }

    /**
     * 存 Cookies
     */
    public static void SaveCookies(Context context, String cookies) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                (COOKIES, Context.MODE_PRIVATE).edit();
        editor.putString("cookies", cookies);
        editor.apply();
    }

    public static String Cookies(Context context) {
        // Returns LSApplication's current in-memory token, with null or empty mapped to "". The
        // context argument is not used.
        String gettoken = LSApplication.getInstance().token;
        if (TextUtils.isEmpty(gettoken)) gettoken = "";
        return gettoken;
    }

    /**
     * 设置昵称
     */
    public static void saveIsNickName(Context context, String phone) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                (SETNICKNAME, Context.MODE_PRIVATE).edit();
        // One boolean per phone number, so each account keeps its own flag. isNickName returns
        // false for numbers never saved.
        editor.putBoolean(phone, true);
        editor.apply();
    }

    public static boolean isNickName(Context context, String phone) {
        SharedPreferences shared = context.getSharedPreferences(SETNICKNAME, Context.MODE_PRIVATE);
        return shared.getBoolean(phone, false);
    }

    /**
     * 微信授权
     */
    public static void saveWeixinState(Context context, String code, String state) {
        SharedPreferences.Editor editor = context.getSharedPreferences(WEIXING, Context.MODE_PRIVATE).edit();
        // code and state are stored under two separate keys in the same file. getWeixinState and
        // getWeixinContent read them back individually.
        editor.putString("weixing_state", code);
        editor.putString("weixing_state_content", state);
        editor.apply();
    }

    public static String getWeixinContent(Context context) {
        SharedPreferences shared = context.getSharedPreferences(WEIXING, Context.MODE_PRIVATE);
        return shared.getString("weixing_state_content", "");
    }

    public static String getWeixinState(Context context) {
        SharedPreferences shared = context.getSharedPreferences(WEIXING, Context.MODE_PRIVATE);
        // Falls back to "-3" rather than an empty string when no state was saved.
        return shared.getString("weixing_state", "-3");


    }


    /**
     * 缓存手势密码
     */
    public static void saveGesturePath(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                (GESTURE, Context.MODE_PRIVATE).edit();
        editor.putString("path", value);
        editor.apply();
    }

    public static String getGesturePath(Context context) {
        SharedPreferences shared = context.getSharedPreferences(GESTURE, Context.MODE_PRIVATE);
        // Falls back to "1" when no path was saved.
        return shared.getString("path", "1");
    }

    public static void saveGestureInfo(Context context, String key, String value) {
        // Encrypted under GESTURE_KEY before storage. getGestureInfo must decrypt with the same
        // key.
        String encrypted = Aes.encrypt(GESTURE_KEY, value);
        SharedPreferences.Editor editor = context.getSharedPreferences
                (GESTURE, Context.MODE_PRIVATE).edit();
        editor.putString(key, encrypted);
        editor.apply();
    }

    public static void saveMineMode(Context context, MineModel model) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                (TAB_INFO, Context.MODE_PRIVATE).edit();
        // Stored as GsonUtils JSON under MINE_MODEL in TAB_INFO, so clearInfor removes it too.
        editor.putString(MINE_MODEL, GsonUtils.toJson(model));
        editor.apply();
    }

    public static MineModel getMineMode(Context context) {
        SharedPreferences shared = context.getSharedPreferences(TAB_INFO, Context.MODE_PRIVATE);
        String data = shared.getString(MINE_MODEL, "");
        // Missing or empty data yields null, so callers must check for null.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return GsonUtils.fromJson(data, MineModel.class);
    }

    public static String getGestureInfo(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences(GESTURE, Context.MODE_PRIVATE);
        String data = shared.getString(key, "");
        // Reads the ciphertext written by saveGestureInfo under the same key and decrypts it with
        // GESTURE_KEY.
        return Aes.decrypt(GESTURE_KEY, data);
    }

    /**
     * 支付密码设置
     */
    public static void savePassWordByKey(Context context, String key, String value) {
        // Qualified as SaveInforUtils.key because the parameter named key shadows the field.
        // Payment entries use their own file and a different key constant from gesture data.
        String encrypted = Aes.encrypt(SaveInforUtils.key, value);
        SharedPreferences.Editor editor = context.getSharedPreferences
                (USER_PAY_PASS, Context.MODE_PRIVATE).edit();
        editor.putString(key, encrypted);
        editor.apply();
    }

    public static String getPassWordByKey(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences(USER_PAY_PASS, Context.MODE_PRIVATE);
        String data = shared.getString(key, "");
        // Decrypts with the same class-level key used by savePassWordByKey.
        return Aes.decrypt(SaveInforUtils.key, data);
    }

    //保存登录状态
    public static void saveUserInfor(Context c, String key, String value, boolean isLogon) {
        SharedPreferences.Editor edit = c.getSharedPreferences(TAB_INFO, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.putBoolean(LOGON_INFOR + "_isLogin", isLogon);
        // commit writes synchronously and returns whether it succeeded, unlike the apply used
        // elsewhere. Value and flag land in one edit.
        edit.commit();
    }

    public static boolean isLgoin(Context c) {

        // Login depends only on the in-memory token being non-empty. The token must be non-null
        // here.
        return !LSApplication.getInstance().token.isEmpty();
    }

    public static <T> T geteUserInfor(Context c, String key, Class zClass) {
        SharedPreferences shared = c.getSharedPreferences(TAB_INFO, Context.MODE_PRIVATE);
        String result = shared.getString(key, "");
        // Parses stored JSON into zClass with a fresh Gson, and returns null when the key is
        // missing or empty. The cast to T is unchecked, so a mismatched T fails with
        // ClassCastException at the caller's assignment.
        if (result.length() > 0) {
            Gson gson = new Gson();
            return (T) gson.fromJson(result, zClass);
        }
        return null;
    }

    // 清除
    public static void clearInfor(Context c) {
        SharedPreferences.Editor edit = c.getSharedPreferences(TAB_INFO, Context.MODE_PRIVATE).edit();
        // Clears every key in TAB_INFO, including token, MineModel and saved credentials. Files
        // such as gesture and payment data are kept.
        edit.clear();
        edit.apply();
        // Also empties the persistent HTTP cookie store kept for this context.
        new PersistentCookieStore(c).removeAll();
    }

    //保存账号密码
    public static void saveNumPass(Context c, String username, String password) {
        SharedPreferences.Editor edit = c.getSharedPreferences(TAB_INFO, Context.MODE_PRIVATE).edit();//获取编辑器
        // Fixed keys in TAB_INFO, so clearInfor removes both.
        edit.putString("username", username);
        edit.putString("password", password);
        edit.apply();
    }

    // 保存token
    public static void savaToken(String token) {
        // Uses the application context, so no caller Context is needed. Only the file is written:
        // the in-memory token read by isLgoin and Cookies is not changed here.
        SharedPreferences.Editor edit = LSApplication.getInstance().getSharedPreferences(TAB_INFO, Context.MODE_PRIVATE).edit();  //获取编辑器
        edit.putString(KEY_TOKEN, token);
        edit.apply();
    }

    // 获取token
    public static String getToken() {
        SharedPreferences getSharedPreferences = LSApplication.getInstance().getSharedPreferences(TAB_INFO, Context.MODE_PRIVATE);
        // Returns an empty string when no token has been saved.
        return getSharedPreferences.getString(KEY_TOKEN, "");
    }
}
