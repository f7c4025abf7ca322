/*
 * Keeps the current user's saved profile flags, gesture and stored password in static fields,
 * loaded from SaveInforUtils when the instance is created and reloaded on each later getInstance
 * call. The two stepVertrifyGesture methods read those fields to choose the next security step:
 * open GestureSecurityActivity when a gesture exists, otherwise show a prompt or open
 * SecurityPayExistActivity. Get the instance through getInstance before calling a step method,
 * because the fields the steps read are only assigned there. Launched screens report back to the
 * caller's onActivityResult under REQUEST_CODE.
 */
package com.welrarex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.welrarex.activity.home.security.view.GestureSecurityActivity;
import com.welrarex.activity.home.security.view.SecurityPayExistActivity;
import com.welrarex.model.home.UserInfoEntity;

public class SecurityFlowUtils {

    /**
     * Every field is static, so all callers share one set of values.
     */
    private static SecurityFlowUtils instance = null;
    private static Context context;
    /**
     * An empty string means no gesture is stored, and the step methods branch on that.
     */
    private static String guesture;//手机安全锁设置
    /**
     * Request code used with startActivityForResult, so callers can match the result to this flow.
     */
    public static final int REQUEST_CODE = 300;
    private static String recom;
    private static String mobile;
    private static String passWord;


    private static String is_VIP;
    private static String is_CK;
    /**
     * The step methods read 0 as no payment password and 1 as one being set.
     */
    private static int is_Pw;

    public String getRecom() {
        return recom;
    }

    public String getIs_VIP() {
        return is_VIP;
    }

    public String getIs_CK() {
        return is_CK;
    }

    public int getIs_Pw() {
        return is_Pw;
    }
    public String getMobile() {
        return mobile;
    }

    public String getPassWord() {
        return passWord;
    }

    /**
     * A new context never builds a second object. An existing instance runs init, which rebinds
     * the context and reloads every field from saved data.
     */
    public static synchronized SecurityFlowUtils getInstance(Context context) {
        if (instance != null) {
            instance.init(context);
            return instance;
        }
        instance = new SecurityFlowUtils(context);
        return instance;
    }

    /**
     * Fragment flow: with a gesture stored, it opens the gesture screen. With no gesture and is_Pw
     * 0, it only shows a toast asking for a payment password. Any other case with no gesture shows
     * a toast asking for a gesture lock.
     */
    public void stepVertrifyGesture(Fragment fragment) {
        if (!guesture.equals("")) { // 设置了手势密码
            Intent intent = new Intent(context, GestureSecurityActivity.class);
            intent.putExtra("what","test");
            intent.putExtra("password",passWord);
            fragment.startActivityForResult(intent,REQUEST_CODE);
        } else if (guesture.equals("") && is_Pw == 0) {//没有设置手势密码 没有设置支付密码
            ToastUtil.showLong(context, "没有设置支付密码，请先设置支付密码");
        } else if (guesture.equals("")) {//没有设置手势密码 有设置支付密码
            ToastUtil.showLong(context, "没有设置手势锁，请设置手势锁");
        } else {
            Intent intent = new Intent(context, SecurityPayExistActivity.class);
            intent.putExtra("what","security_prof");
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * 进行安全验证的流程
     */
    public void stepVertrifyGesture(Activity activity) {
        // Differs from the Fragment flow. With is_Pw 0 it also sends the TOPAY broadcast. With no
        // gesture and is_Pw 1 it opens SecurityPayExistActivity instead of showing a toast.
        if (!guesture.equals("")) { // 设置了手势密码
            Intent intent = new Intent(context, GestureSecurityActivity.class);
            intent.putExtra("what","test");
            intent.putExtra("password",passWord);
            activity.startActivityForResult(intent,REQUEST_CODE);
        } else if (guesture.equals("") && is_Pw == 0) {//没有设置手势密码 没有设置支付密码
            ToastUtil.showLong(context, "没有设置支付密码，请先设置支付密码");
            BaseBroadcast.SendBroadcast(context,BaseBroadcast.TOPAY); //去设置支付密码


        } else if (guesture.equals("") && is_Pw == 1) {//没有设置手势密码 有设置支付密码
            Intent intent = new Intent(context, SecurityPayExistActivity.class);
            intent.putExtra("what","security_prof");
            activity.startActivityForResult(intent, REQUEST_CODE);

        } else if (guesture.equals("")) {
            ToastUtil.showLong(context, "没有设置手势锁，请设置手势锁");

        }
    }

    /**
     * When no profile is saved, the fields keep any values already held, and a null recom does not
     * overwrite an earlier one.
     */
    private SecurityFlowUtils(Context context) {
        SecurityFlowUtils.context = context;

        UserInfoEntity entity = SaveInforUtils.geteUserInfor(context, "user_get_info", UserInfoEntity.class);
        if (entity != null && entity.getData() != null) {
            if (entity.getData().getRecom() != null) {
                recom = entity.getData().getRecom();
            }
            is_Pw = entity.getData().getIs_payw(); // 是否设置了支付密码
            is_CK = entity.getData().getIs_ck();
            mobile = entity.getData().getMobile();
        }
        // Gesture and password are looked up by mobile, so they must be read after mobile is set.
        guesture = SaveInforUtils.getGestureInfo(context, mobile);
        passWord = SaveInforUtils.getPassWordByKey(context,mobile);
        Log.i("tag","SecurityFlowUtils  SecurityFlowUtils  SecurityFlowUtils :"+is_Pw);
    }

    /**
     * Unlike the constructor, this resets the profile fields to null and 0 when no profile is
     * saved, so values from an earlier user are not kept.
     */
    private void init(Context context) {
        SecurityFlowUtils.context = context;

        UserInfoEntity entity = SaveInforUtils.geteUserInfor(context,
                "user_get_info", UserInfoEntity.class);

        if (entity != null && entity.getData() != null) {
            recom = entity.getData().getRecom();
            is_CK = entity.getData().getIs_ck();
            is_Pw = entity.getData().getIs_payw();
            mobile = entity.getData().getMobile();
        } else {
            recom = null;
            is_CK = null;
            is_Pw = 0;
            mobile = null;
        }
        guesture = SaveInforUtils.getGestureInfo(context, mobile);
        passWord = SaveInforUtils.getPassWordByKey(context,mobile);
    }


}
