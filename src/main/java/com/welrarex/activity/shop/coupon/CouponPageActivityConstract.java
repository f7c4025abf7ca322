/*
 * Contract for the coupon screen: the presenter queries coupons by tab index and page. The view
 * receives each tab's list and relays refresh or load-more requests.
 */
package com.welrarex.activity.shop.coupon;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.CouponModel;

public class CouponPageActivityConstract {
    interface Presenter extends BasePresenter{
        /**
         * type here is a tab index; the presenter converts it to the server's coupon type.
         */
        void queryConponAll(int type, int page);
    }
    interface View extends BaseView<Presenter>{

        void showCouponModelDataList(int type, CouponModel couponModel);

        void onRefreshList();

        void onLoadMoreList(int pageIndex);
    }
}
