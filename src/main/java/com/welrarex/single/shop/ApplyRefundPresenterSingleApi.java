/*
 * A shared instance that fetches refund-application order details and submits a refund request
 * through the shop service. Both calls return an Observable after the scheduler transform, and
 * nothing subscribes here, so the caller decides when each request runs. The instance is created
 * lazily with the same double-checked pattern as the other single-API classes.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.ApplyRefundModel;
import com.welrarex.model.shop.RefundCauseModel;

import java.util.List;

import rx.Observable;

public class ApplyRefundPresenterSingleApi {
    /**
     * volatile pairs with the double null check in getInstance so the object is published fully
     * built.
     */
    private static volatile ApplyRefundPresenterSingleApi instance = null;

    private ApplyRefundPresenterSingleApi() {

    }

    public static ApplyRefundPresenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (ApplyRefundPresenterSingleApi.class) {
                if (instance == null) {
                    instance = new ApplyRefundPresenterSingleApi();
                }
            }
        }
        return instance;
    }

    /*查看订单信息*/
    public Observable<List<ApplyRefundModel>> refundApplyDetailShow(String serachid, String shopId) {
        // Both ids pass straight through in their given order. The result is a list of
        // ApplyRefundModel rather than a single model.
        return RetrofitManager.getInstance().getShopService()
                .getRefundApplyDetailShow(serachid, shopId)
                .compose(TransformUtils.defaultSchedulers());
    }

    /*提交退款*/
    public Observable<RefundCauseModel> refundApplyDetailSubmit(String count, int addtype, String promblemDes,
                                                                String addpic) {
        // addtype is an int while the other fields are strings. None of them is validated or
        // encoded here before forwarding.
        return RetrofitManager.getInstance().getShopService()
                .addRefundApplyDetail(count, addtype, promblemDes, addpic)
                .compose(TransformUtils.defaultSchedulers());
    }

}
