/*
 * Holds action strings for app-wide broadcasts and wraps registering a receiver and sending
 * intents for them. Most actions join the shared prefix in URI with a suffix, while NETWORK is the
 * system connectivity action. Callers register with Broadcast and send with one of the
 * SendBroadcast overloads, whose extras differ: none, a boolean under fromWebView, or a string
 * keyed by the action itself.
 */
package com.welrarex.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 广播Action常量及注册、发送广播的工具方法
 */
public class BaseBroadcast {

    /**
     * These fields are static and not final, so changing URI at runtime does not update the
     * actions already built from it.
     */
    public static   String URI = "welrarex_";

    public static String OUTLOGIN = URI + "outlogin";

    public static String BINDWECHAT = URI + "bindwechat";

    public static String QUESTTEXT = URI + "questtext";

    public static String SCROLLBTO = URI + "scroolbtom";

    public static String JUMPLOGIN = URI + "jumplogin";

    public static String OUTLOGINS = URI + "outlogins";

    public static String REGISTER= URI + "register";

    public static String TOPAY= URI + "topaypassword";

    public static String NETWORK = "android.net.conn.CONNECTIVITY_CHANGE";

    public static String BUYCARD = URI+"buy_card";

    public static String FRIENDREQUESTNUMBER = URI + "friend_request_number";

    public static String PUSHNOTIFYH5 = URI + "notifyh5";

    public static String GETCHANNELTOKEN = URI + "huawei_gettoken";

    public static String HIDEORSHOWFLOATVIEW = URI + "huawei_gettoken";

    /**
     * 注册广播
     */
    public static void Broadcast(Context mContext, BroadcastReceiver broadcastReceiver, String mbroad){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(mbroad);
        mContext.registerReceiver(broadcastReceiver,intentFilter);
    }

    /**
     * 发送无数据广播
     */
    public static void SendBroadcast(Context mContext, String mbroad){
        Intent intent=new Intent(mbroad);
        mContext.sendBroadcast(intent);
    }
    /**
     * 发送带fromWebView标记的广播
     */
    public static void SendBroadcast(Context mContext, String mBroadCast,boolean isTopay){
        Intent intent=new Intent(mBroadCast);
        intent.putExtra("fromWebView",isTopay);
        mContext.sendBroadcast(intent);
    }

    /**
     * 发送有数据广播
     */
    public static void SendBroadcast(Context mContext, String mbroad, String value){
        Intent intent=new Intent(mbroad);
        // The extra's key is the action string itself, so a receiver reads the value with
        // getStringExtra of that same action.
        intent.putExtra(mbroad,value);
        mContext.sendBroadcast(intent);
    }
}
