/*
 * Logs a fixed message for every broadcast it receives and ignores the intent's contents.
 */
package com.welrarex.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrarex.utils.LogUtil;

/**
 * 推送接收器
 */

public class HUAWEIPushRevicer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log("收到push");
    }
}
