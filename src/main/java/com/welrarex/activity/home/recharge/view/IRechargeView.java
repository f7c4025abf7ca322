/*
 * Lets the recharge presenter call back into its screen: account figures, progress outcomes, the
 * entered amount, the success screen and security verification.
 */
package com.welrarex.activity.home.recharge.view;

import com.welrarex.model.home.RulAccountEntity;

public interface IRechargeView {
    void setViewData(RulAccountEntity.DataBean dataBean);

    void getPaySuccess();  //微信预支付成功
    void getPayFailed();  //微信预支付失败

    void toAccountSuccess();
    void toAccountFailed();

    void startActivity(); //挑战到成功界面

    //获取输入的充值金额
    float getMoney();

    //手势密码验证
    void securityVerify();
}
