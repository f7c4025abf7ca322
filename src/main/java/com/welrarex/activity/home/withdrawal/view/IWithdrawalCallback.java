/*
 * Receives the outcome of a withdrawal lookup: the parsed model, or an error message.
 */
package com.welrarex.activity.home.withdrawal.view;

import com.welrarex.model.home.WithdrawalModle;

/**
 * @Description: IWithdrawalCallback 提现回调
 */
public interface IWithdrawalCallback {

    void onSuccess(WithdrawalModle model);

    void onError(String msg);


}
