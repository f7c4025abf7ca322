package com.welrarex.activity.shop.submitorder;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.model.shop.SubmitOrderModel;
import com.welrarex.model.shop.order.SubmitorderModel;

import java.util.List;

/**
 * Pairs the order-confirmation view with its presenter. The view receives its presenter through
 * setPresenter.
 */
public interface SubmitOrderContract {

    /**
     * Callbacks the presenter invokes once network results arrive or fail.
     */
    interface View<P extends Presenter> extends BaseView<P> {

        /**
         * 获取下单数据.
         *
         * @param data 下单数据.
         */
        void showSubmitOrderModel(SubmitOrderModel data);

        /**
         * 跳转到支付页面.
         *
         * @param data 支付对应的数据.
         */
        void gotoPayPage(SubmitorderModel data);


        /**
         * 获取地址ID.
         *
         * @return 地址id, 可能为空.
         */
        String getAddrId();

        /**
         * 更新地址信息.
         *
         * @param object 某个地址Model.
         */
        void refurbishUserAddr(Object object);


        /**
         * 获取运费
         *
         * @param data 运费
         */
        void getGoodsFriengh(Double data);


        /***
         * 获取我的界面数据
         * @param mineModel
         */
        void showMineData(MineModel mineModel);

    }

    /**
     * Request methods report back through View. The String-returning methods compute money amounts
     * locally from decimal strings.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取下单数据.
         *
         * @param addrId 地址id, 可以为空.
         */
        void getSubmitOrderModel(String addrId);

        /**
         * 选择优惠券之后通过优惠券id去查询邮费和售后政策
         *
         * @param addrId     地址id, 可以为空.
         * @param allowCoupon 优惠券id
         */
        void getFreightByCoupon(String addrId, String allowCoupon);

        /**
         * 获取总的优惠
         *
         * @param memberRebate 会员省的钱
         * @param currentDeduction 使用积分抵扣的钱
         * @param integralPreferential 使用积分优惠的钱
         * @return 总的优惠
         */
        String getcurrentTotalPreferential(String memberRebate, String currentDeduction, String integralPreferential, String discountCoupon);

        /**
         * 查询用户积分信息
         */
        void queryUserInfo();

        /**
         * 获取当前用户选择的积分最多可以抵扣的钱数.
         *
         * @param rebate         结算之后看看要返给用户多少积分.
         * @param useIntegral    当前用户所有积分.
         * @param totalPrice     总的价钱.
         * @param totalFreight   优惠之后的
         * @return 当前用户选择的积分最多可以抵扣的钱数.
         */
        String byIntegralLimitGetUserIntegral(String rebate, String useIntegral, String totalPrice, String totalFreight);

        /**
         * 获取当前需要支付的钱.
         *
         * @param totalPrice         总的价钱.
         * @param freight            总的运费
         * @param memberRebate       根据会员折扣省的钱.
         * @param integralPreferential 使用积分抵扣多少钱.
         * @param couponPreferential       优惠券抵扣的钱
         * @param currentDeduction     余额抵扣的钱
         * @return 获取当前需要支付的钱.
         */
        String getRealPayMoney(String totalPrice, String freight, String memberRebate, String integralPreferential, String couponPreferential, String currentDeduction);

        /**
         * 获取当前商品的总数量
         *
         * @return 获取当前总数.
         */
        String getCurrentTotalNumber(List<MallclassificationGoodsModel> goodsItems);


        /**
         * 提交订单！
         *
         * @param addrId      地址id.
         * @param useIntegral 选择使用的积分.
         * @param allowCoupon   优惠券id
         * @param currentDeduction 余额抵扣的钱
         */
        void submitOrder(String addrId, String useIntegral, String allowCoupon, String currentDeduction);


    }
}
