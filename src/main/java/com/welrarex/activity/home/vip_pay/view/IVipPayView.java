package com.welrarex.activity.home.vip_pay.view;

import com.welrarex.model.home.BonusEntity;

/**
 * Description: 会员支付接口
 */

public interface IVipPayView {
    void signEase();

    /**获取奖励金数据**/
    void setBonusData(BonusEntity.DataBean data);

    /**
     * 支付奖励金成功回调
     *
     * @param data
     */
    void payBonusSuccess(Object data);

    /**
     * 支付奖励金失败回调
     *
     * @param data
     */
    void payBonusFailed(Object data);

    /**
     * 获取用户信息成功回调
     *
     * @param data
     */
    void getUserInfoSuccess(Object data);

    /**
     * 获取用户信息失败回调
     *
     * @param data
     */
    void getUserInfoFailed(Object data);


    void finishView();

    void ErrorView();

}
