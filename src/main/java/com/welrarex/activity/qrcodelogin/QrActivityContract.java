/*
 * Pairs the QR-login screen with its presenter. loginScan answers through loginScanResult, and
 * loginScanConfirm answers through loginScanConfirmResult. The presenter sends failures to the
 * view's showErrorMessage instead.
 */
package com.welrarex.activity.qrcodelogin;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.QrLoginResultBean;
import com.welrarex.model.QrResultBean;

public interface QrActivityContract {

    interface View extends BaseView<Presenter> {
        // 开始扫描后返回结果
        void loginScanResult(QrLoginResultBean qrLoginResultBean);
        // 点击选项后返回的结果
        void loginScanConfirmResult(QrLoginResultBean qrLoginResultBean);
    }

    interface Presenter extends BasePresenter {
        // 开始扫描
        void loginScan(QrResultBean qrResultBean);
        // 确认登录
        void loginScanConfirm(QrResultBean qrResultBean);
    }
}
