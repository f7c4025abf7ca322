/*
 * Launches WeChat with a scanner-shortcut extra from the given activity, and shows a toast if
 * launching fails.
 */
package com.welrarex.utils;

import android.app.Activity;
import android.content.Intent;

import com.welrarex.global.LSApplication;

/**
 * @function 跳转微信操作工具类
 */

public class WeChatOperateUtils {

    public static void toWeChatScan(Activity context) {
        try {
            // getLaunchIntentForPackage returns null when the app isn't installed, and the
            // resulting exception reaches the catch.
            Intent intent = LSApplication.getInstance().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showShort(LSApplication.getInstance(), "无法跳转到微信，请检查您是否安装了微信！");
        }
    }
}
