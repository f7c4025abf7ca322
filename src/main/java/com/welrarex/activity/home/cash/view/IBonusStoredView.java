/*
 * Callbacks through which a presenter drives the withdrawal and stored-value screens: amount
 * lookup, dialogs, payout channel, limits, account results and security steps.
 */
package com.welrarex.activity.home.cash.view;

import com.welrarex.model.home.RulAccountEntity;

/**
 * 储值/提现接口
 */
public interface IBonusStoredView {
    void startActivity(final String money, final int type);

    /**
     * 获取输入的金额
     */
    double getMoney();
    void setViewData(RulAccountEntity.DataBean data);
    void showDialog(String str);
    /**
     * The money parameter carries the account name, as BonusCashActivity passes it on to
     * rollOutDialog.
     */
    void weiXinPay(double reward, final String money, final int recharge_tpye);
    void aliPay(double reward, final String money, final int recharge_tpye);
    void finishActivity();
    void toAccountSuccess(Object obj);
    void toAccountFailed(Object object);
    void getMinmaxSuccess(Object object);
    void getMinmaxFailed(Object object);
    void toSecurity();
}
