/*
 * Declares the view and presenter pair for a coupon list: the presenter queries coupons by type,
 * page, status and bound type, and the view shows a first page, appends further pages, and stops
 * its loading and refresh indicators.
 */
package com.welrarex.fragment.choice.coupon;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.store.CouponModel;

import java.util.List;

public interface CouponContract {

    interface View extends BaseView<CouponContract.Presenter> {

        void showCouponModel(List<CouponModel> couponModels);

        void showLoadMoreCouponModel(List<CouponModel> couponModels);

        void cancelLoadng();

        void cancelRefreshing();
    }

    interface Presenter extends BasePresenter {

        void queryCouponModel(int type, int page, String couponStatus, String couponBoundType);

        @Override
        void onDestroy();
    }
}
