/*
 * Coupon presenter that wires itself to its view in the constructor by passing itself to
 * setPresenter, so the view must be non-null when the presenter is built.
 */
package com.welrarex.fragment.choice.coupon;

import com.welrarex.activity.base.AbstractBasePresenter;

public class CouponPresenter extends AbstractBasePresenter implements CouponContract.Presenter {

    private CouponContract.View mCouponContract;

    public CouponPresenter(CouponContract.View mCouponContract) {
        this.mCouponContract = mCouponContract;
        mCouponContract.setPresenter(this);
    }

    @Override
    public void start() {


    }

    @Override
    public void queryCouponModel(int type, int page, String couponStatus, String couponBoundType) {

    }
}
