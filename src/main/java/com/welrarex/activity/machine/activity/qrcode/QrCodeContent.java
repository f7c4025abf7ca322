/*
 * Holds one QrCodeBean in memory through a single shared instance that newInstance creates on
 * first call and returns on every later call; setQrCodeBean replaces the held value.
 */
package com.welrarex.activity.machine.activity.qrcode;

import com.welrarex.model.machine.QrCodeBean;

/**
 * 用于保存
 */
public class QrCodeContent {
    private static QrCodeContent instance = null;
    public static QrCodeContent newInstance() {
        if (instance == null)
            instance = new QrCodeContent();
        return instance;
    }
    private QrCodeBean qrCodeBean;

    public void setQrCodeBean(QrCodeBean qrCodeBean) {
        this.qrCodeBean = qrCodeBean;
    }
    public QrCodeBean getQrCodeBean() {
        return qrCodeBean;
    }
}
