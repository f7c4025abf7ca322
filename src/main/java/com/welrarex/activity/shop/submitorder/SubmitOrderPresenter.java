/*
 * Drives the order submission screen. Four request methods (order preview, freight after a coupon
 * choice, user info and order placement) each subscribe an ExceptionObserver that passes results
 * or display messages to the View, and each keeps its Subscription in the inherited subscriptions
 * collection. start registers two RxBus listeners: one forwards a chosen address to the View, the
 * other marks the user as a member and reloads the preview. onDestroy unregisters both under the
 * same tags and drops the View. The remaining methods compute display amounts synchronously from
 * strings with DecimalUtils.
 */
package com.welrarex.activity.shop.submitorder;

import android.text.TextUtils;

import com.welrarex.activity.base.AbstractBasePresenter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;
import com.welrarex.model.shop.SubmitOrderModel;
import com.welrarex.model.shop.order.ShopFreightModel;
import com.welrarex.model.shop.order.SubmitorderModel;
import com.welrarex.single.UserInfoApi;
import com.welrarex.single.shop.SubmitOrderPersenterSingleApi;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.utils.shop.DecimalUtils;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class SubmitOrderPresenter extends AbstractBasePresenter implements SubmitOrderContract.Presenter {


    /**
     * Set in the constructor and nulled in onDestroy; every callback below reaches the screen
     * through it.
     */
    private SubmitOrderContract.View mView;

    private Observable<Event> mRegisterAddr;
    private Observable<Event> mRegisterOpenTheMember;

    private final UserInfoApi userInfoApi;

    public SubmitOrderPresenter(SubmitOrderContract.View view) {
        this.mView = view;
        // Handing the presenter to the View here means the View has it as soon as this constructor
        // returns.
        this.mView.setPresenter(this);
        userInfoApi = new UserInfoApi();
    }

    @Override
    public void start() {
        // The event's obj is passed on unchanged as an Object.
        mRegisterAddr = RxBus.get().register("shop_user_select_addr", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                mView.refurbishUserAddr(event.obj);
            }
        });


        mRegisterOpenTheMember = RxBus.get().register("shop_refresh_open_the_member", new EventSubscriber<Event>() {


            @Override
            public void onEvent(Event event) {
                // The member flag is set before the reload, so later freight and submit requests
                // send isMember "1"; the preview reloads for the address the View currently holds.
                UserManager.getInstance().setIsHyMember(true);
                getSubmitOrderModel(mView.getAddrId());
            }
        });
    }


    @Override
    public void getSubmitOrderModel(String addrId) {
        String userUid = UserManager.getInstance().getUserUid();
        // Boolean flags go to the API as "1" or "0"; addrId may be empty, as the contract allows.
        String isStaff = UserManager.getInstance().getIsStaff() ? "1" : "0";
        Subscription subscribe = SubmitOrderPersenterSingleApi.getInstance().submitOrderDisplay(userUid, isStaff, addrId).subscribe(new ExceptionObserver<SubmitOrderModel>() {
            @Override
            protected void onError(ApiException e) {
                mView.showErrorMessage(e.getDisplayMessage());
            }

            @Override
            public void onNext(SubmitOrderModel submitOrderModel) {
                mView.showSubmitOrderModel(submitOrderModel);
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscribe);
    }

    @Override
    public void getFreightByCoupon(String addrId, String allowCoupon) {
        String userUid = UserManager.getInstance().getUserUid();
        String isStaff = UserManager.getInstance().getIsStaff() ? "1" : "0";
        String isMember = UserManager.getInstance().getIsHyMember() ? "1" : "0";
        Subscription subscribe = SubmitOrderPersenterSingleApi.getInstance().getFreight(userUid, isStaff, addrId, allowCoupon, isMember).subscribe(new ExceptionObserver<ShopFreightModel>() {
            @Override
            protected void onError(ApiException e) {
                // A failed freight lookup shows no error and reports a freight of 0 to the View.
                mView.getGoodsFriengh(0D);
            }

            @Override
            public void onNext(ShopFreightModel shopFreightModel) {
                mView.getGoodsFriengh(shopFreightModel.getShipping_price());
            }

            @Override
            public void onCompleted() {

            }
        });
        subscriptions.add(subscribe);
    }

    @Override
    public String getcurrentTotalPreferential(String memberRebate, String currentDeduction, String integralPreferential, String discountCoupon) {
        return DecimalUtils.addString2(memberRebate, "0", "0", discountCoupon);
    }

    @Override
    public String byIntegralLimitGetUserIntegral(String rebate,
                                                 String useIntegral, String totalPrice, String totalFreight) {

        // An empty or null rebate, or one above 1, allows no integral deduction, e.g. rebate "1.2"
        // yields "0"; a non-numeric rebate makes Double.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(rebate) || Double.valueOf(rebate) > 1) {
            return "0";
        }

        // Rebate exactly 1 returns useIntegral through DecimalUtils.round2; any other value, such
        // as "0.8" with totalPrice "100" and totalFreight "10", passes subString2 of price and
        // freight together with "0.8" to mulString2.
        if (Double.valueOf(rebate) == 1) {//如果不打折，返回积分全额抵扣
            return DecimalUtils.round2(useIntegral);
        } else {
            return DecimalUtils.mulString2(DecimalUtils.subString2(totalPrice, totalFreight), rebate);
        }
    }

    @Override
    public void submitOrder(String addrId, String useIntegral, String currentCouponId, String currentDeduction) {

        // No request is made without an address; the View only gets the error message.
        if (TextUtils.isEmpty(addrId)) {
            mView.showErrorMessage("请选择地址！");
            return;
        }

        String userUid = UserManager.getInstance().getUserUid();
        String isStaff = UserManager.getInstance().getIsStaff() ? "1" : "0";
        String isMember = UserManager.getInstance().getIsHyMember() ? "1" : "0";

        Subscription subscribe = SubmitOrderPersenterSingleApi.getInstance()
                .submitOrder(userUid, isStaff, addrId, useIntegral, currentCouponId, currentDeduction, isMember).
                subscribe(new ExceptionObserver<SubmitorderModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(SubmitorderModel submitorderModel) {
                        // Only a successful submission posts the cart refresh event, and it does
                        // so before gotoPayPage.
                        RxBus.get().post("shop_refresh_shopcart_num_operate");
                        mView.gotoPayPage(submitorderModel);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        subscriptions.add(subscribe);
    }

    @Override
    public String getRealPayMoney(String totalPrice, String freight,
                                  String memberRebate, String integralPreferential,
                                  String currentDeduction, String discountCoupon) {

        // Adds totalPrice and freight, then subtracts discountCoupon, memberRebate,
        // integralPreferential and currentDeduction from that sum in one subString2 call.
        return DecimalUtils.subString2(DecimalUtils.addString2(totalPrice, freight), discountCoupon,
                memberRebate, integralPreferential, currentDeduction);
    }

    @Override
    public void queryUserInfo() {
        Subscription subscription = userInfoApi.queryUserInfo()
                .subscribe(new ExceptionObserver<MineModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        mView.showErrorMessage(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(MineModel mineModel) {
                        mView.showMineData(mineModel);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public String getCurrentTotalNumber(List<MallclassificationGoodsModel> goodsItems) {
        // Sums getGoods_num over the list, e.g. quantities 2 and 3 give "5"; an empty list gives
        // "0" and a null list throws NullPointerException.
        int total = 0;
        for (int i = 0; i < goodsItems.size(); i++) {
            MallclassificationGoodsModel goodsModel = goodsItems.get(i);
            total += goodsModel.getGoods_num();
        }
        return String.valueOf(total);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tags and observables must match those registered in start.
        RxBus.get().unregister("shop_user_select_addr", mRegisterAddr);
        RxBus.get().unregister("shop_refresh_open_the_member", mRegisterOpenTheMember);
        mView = null;
    }


}
