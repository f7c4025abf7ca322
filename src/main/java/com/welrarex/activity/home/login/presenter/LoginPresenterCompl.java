/*
 * Drives login for an ILogineView. It validates the phone and credential, posts them to the login
 * endpoint, and turns the reply code into a LoginEntity, an ErrEntity or null in
 * parseNetworkResponse; onResponse then acts on that result. After a code-0 reply it stores the
 * token, group id, account and raw user data, and signs into the Hyphenate chat client, where it
 * opens the single and group conversations. login keeps number, pword and info in fields that
 * saveInfo reads later, so saveInfo only has data after a successful login. destoryOperate drops
 * the view, context, activity and progress references when the screen is destroyed.
 */
package com.welrarex.activity.home.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrarex.activity.home.login.view.ILogineView;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.SmsEntity;
import com.welrarex.utils.ActivityTaskManager;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.LogUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Function: 登录
 */
public class LoginPresenterCompl implements ILoginPresenter {
    ILogineView logineView;
    Context context;
    /**
     * Saved account loaded by getUserAccount and shown in the view.
     */
    String username, password;
    Activity activity;
    private RelativeLayout progress_layout;
    /**
     * Filled by getDeviceId; all three stay "" if reading the phone state throws
     * SecurityException.
     */
    String DEVICE_ID = "";
    String DEVICE_NAME = "";
    String DESC = "";
    /**
     * Raw JSON string of the "data" field from the last code-0 login reply, written to storage by
     * saveInfo.
     */
    String info;
    /**
     * Last submitted phone and password, kept for saveInfo, which may run later from the
     * identity-proof result.
     */
    String number, pword; //保存账号密码

    public LoginPresenterCompl(ILogineView logineView, Context context, Activity activity) {
        this.logineView = logineView;
        this.context = context;
        this.activity = activity;
    }

    public void getUserAccount() {
        // Mode 0 is private mode; the view is filled only when both the name and the password are
        // non-empty.
        SharedPreferences sp = context.getSharedPreferences("welrarexUser_Infor", 0);
        username = sp.getString("username", "");
        password = sp.getString("password", "");
        if (!TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(password)
                ) {
            logineView.setUserEidText(username, password);
        }
    }

    /**
     * 1 密码登录 2 短信登录
     */
    public void login(final String number, final String pword, String smsCode, final int type, final RelativeLayout progress_layout) {
        // The progress layout is kept so that signIn can hide it after the chat login.
        this.progress_layout = progress_layout;
        this.number = number;
        this.pword = pword;
        // Lengths 8 and 11 both pass, so "12345678" is accepted even though the message asks for
        // 11 digits.
        if (TextUtils.isEmpty(number) || (number.length() != 11 && number.length() != 8)) {
            ToastUtil.showShort(context, "请输入11位手机号");
            return;
        }
        // Only one of the two credentials must be present; the activity passes null for the one it
        // does not use.
        if (TextUtils.isEmpty(pword) && TextUtils.isEmpty(smsCode)) {
            ToastUtil.showShort(context, "密码或者验证码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", number);
        params.put("client", "2");
        params.put("type", type + "");
        // Type 1 sends the password, and any other type sends the SMS code instead.
        if (type == 1) {
            params.put("password", pword);
        } else {
            params.put("smsCode", smsCode);
        }
        OkHttpUtils.post().url(HttpUrl.LOGIN).params(params).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The response goes to HttpUrl.Cookie before its body is read; the body string can
                // be read only once, so it is reused below.
                HttpUrl.Cookie(context, response);
                Gson gson = new Gson();
                String responseStr = response.body().string();
                LogUtils.d("登录返回数据：" + responseStr);
                JSONObject jsonObject = new JSONObject(responseStr);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    // The data object is kept as a string so saveUserData can store it unchanged.
                    info = new JSONObject(responseStr).getString("data");
                    return gson.fromJson(responseStr, LoginEntity.class);
                } else if (code == -110025) {
                    // A null result reaches onResponse's else branch, where the cast gives a null
                    // bean. The progress layout is hidden, and the failing getMsg call is caught,
                    // so no error toast appears; the same path applies to code -8.
                    logineView.setSmsMode(); //密码验证次数过多，改成短信登录
                    return null;
                } else if (code == -8) { //用户不存在
                    ToastUtil.showShort(context, "用户不存在");
                    return null;
                } else {
                    return gson.fromJson(responseStr, ErrEntity.class);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                progress_layout.setVisibility(View.GONE);
                Toast.makeText(context, "登录失败！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Object response, int id) {
                // A LoginEntity is returned only for code 0; any other non-null result is an
                // ErrEntity.
                if (response instanceof LoginEntity) {
                    LoginEntity loginEntity = (LoginEntity) response;
                    LogUtil.log("token:" + loginEntity.getData().getToken());
                    // The token goes into the application singleton and into storage before the
                    // code check.
                    LSApplication.getInstance().token = loginEntity.getData().getToken();
                    SaveInforUtils.savaToken(loginEntity.getData().getToken());
                    if (loginEntity.getCode() == 0) {
                        if (type == 2) {
                            // Marks that the account signed in by SMS code, which is type 2.
                            SaveInforUtils.smsLogin(context, true);
                        }
                        SaveInforUtils.setGroupId(context, loginEntity.getData().getGroup_id());
                        // Saves the account and user data, then starts the chat sign-in through
                        // saveUserData.
                        saveInfo();
                    }
                } else {
                    ErrEntity bean = (ErrEntity) response;
                    progress_layout.setVisibility(View.GONE);
                    try {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    /**
     * Writes the user data under "user_infor" first, because signIn reads it back from that same
     * key.
     */
    public void saveUserData(String info) {
        SaveInforUtils.saveUserInfor(context, "user_infor", info, true);
        signIn(context);
    }

    /**
     * 获取验证码
     */
    @Override
    public void getSmsCode(String number) {
        // The number is not validated here; type "5" and s_type "1" are fixed request values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", number);
        params.put("type", "5");
        params.put("s_type", "1");
        OkHttpUtils.post().url(HttpUrl.SMS_CODE).params(params).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                HttpUrl.Cookie(context, response);
                Gson gson = new Gson();
                return gson.fromJson(response.body().string(), SmsEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(context, "获取验证码失败");
            }

            @Override
            public void onResponse(Object response, int id) {
                SmsEntity entity = (SmsEntity) response;
                // Only code 0 starts the view's resend countdown; any other code shows the server
                // message.
                if (entity.getCode() == 0) {
                    logineView.getSmsCountDown();
                } else {
                    ToastUtil.showShort(context, entity.getMsg());
                }
            }
        });
    }

    private void signIn(final Context context) {
        // Reads back the user data that saveUserData just stored.
        LoginEntity.DataBean data = (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(context, "user_infor", LoginEntity.DataBean.class);
        // Chat login uses the uid with the HttpUrl.HEAD_HXUID prefix and a fixed password.
        EMClient.getInstance().login(HttpUrl.HEAD_HXUID + data.getUid(), "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
                try {
                    // Joined groups are fetched before the UI work; a failure is only printed and
                    // sign-in continues.
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // Widget and conversation setup is posted to the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EMClient.getInstance().chatManager().loadAllConversations();
                        EMClient.getInstance().groupManager().loadAllGroups();
                        progress_layout.setVisibility(View.GONE);
                        ActivityTaskManager.getActivityManager().exit(false);
                        // IM_NUMBER is replaced only when hx_custom is non-empty; otherwise it
                        // keeps its earlier value.
                        if (data.getHx_custom() != null && data.getHx_custom().length() > 0) {
                            EaseConstant.IM_NUMBER = data.getHx_custom();
                        }
                        // 1 单聊会话
                        EMClient.getInstance().chatManager().getConversation(EaseConstant.IM_NUMBER,
                                EaseCommonUtils.getConversationType(1),
                                true);
                        // The group conversation is opened only when the user has a non-empty
                        // group id.
                        if (data.getGroup_id() != null && data.getGroup_id().length() > 0) {
                            // 2 群聊会话
                            EMClient.getInstance().chatManager().getConversation(data.getGroup_id(),
                                    EaseCommonUtils.getConversationType(2),
                                    true);
                        }

                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                // A chat login failure closes the activity.
                activity.finish();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Requires READ_PHONE_STATE; LoginActivity calls this once the permission is held.
     */
    public void getDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            DEVICE_ID = tm.getDeviceId();
            new Build();
            DEVICE_NAME = Build.MODEL;
            // Gives, for example, "23,6.0" for the SDK level and release.
            DESC = Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
            Log.i("tag", "DEVICE_ID:" + DEVICE_ID + "     DEVICE_NAME:" + DEVICE_NAME + "     DESC:" + DESC);
        } catch (SecurityException e) {

        }
    }

    /**
     * Called from LoginActivity.onDestroy.
     */
    public void destoryOperate() {
        this.logineView = null;
        context = null;
        activity = null;
        progress_layout = null;
    }

    /**
     * Runs after a successful login, or from LoginActivity when identity proof returns result 4,
     * and uses the number, pword and info from the last login.
     */
    public void saveInfo() {
        // 以前密码登录成功的账号
        SaveInforUtils.saveNumPass(context, number, pword);
        saveUserData(info);
    }

}
