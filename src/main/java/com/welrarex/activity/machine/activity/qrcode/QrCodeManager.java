/*
 * Stores a QrCodeBean as JSON under the QRCODE_INFO key in shared preferences and reads it back,
 * through one lazily created shared instance. saveQrCodeInfo serializes with GsonUtils, and
 * getQrCode parses with a new Gson, returning null when nothing is stored.
 */
package com.welrarex.activity.machine.activity.qrcode;

import androidx.annotation.NonNull;

import com.welrarex.activity.machine.utils.SharedPreferencesUtils;
import com.welrarex.global.LSApplication;
import com.welrarex.model.machine.QrCodeBean;
import com.welrarex.utils.GsonUtils;
import com.google.gson.Gson;

/**
 * 保存二维码的管理账号
 */

public class QrCodeManager {
    private static volatile QrCodeManager instance = null;

    private QrCodeManager(){
    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * concurrent first calls end up with one instance.
     */
    public static QrCodeManager getInstance() {
        if (instance == null){
            synchronized (QrCodeManager.class){
                if (instance == null){
                    instance = new QrCodeManager();
                }
            }
        }
        return instance;
    }

    private String QRCODE_INFO = "QRCODE_INFO";

    public void saveQrCodeInfo(@NonNull QrCodeBean qrCodeBean){
        String json = GsonUtils.toJson(qrCodeBean);
        SharedPreferencesUtils.setParam(LSApplication.getInstance(),QRCODE_INFO,json);
    }

    public QrCodeBean getQrCode(){
        String qrCodeString = (String) SharedPreferencesUtils.getParam(LSApplication.getInstance(), QRCODE_INFO, "");
        Gson gson = new Gson();
        // The empty-string default from getParam marks a missing entry, so that case returns null
        // instead of being parsed.
        if (!qrCodeString.equals("")){
           return gson.fromJson(qrCodeString,QrCodeBean.class);
        }else {
            return null;
        }
    }
}
