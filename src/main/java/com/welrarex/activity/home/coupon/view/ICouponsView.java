/*
 * Callbacks that hand the view coupon lists: a list for the adapter, plus the available and
 * expired lists.
 */
package com.welrarex.activity.home.coupon.view;

import com.welrarex.model.home.CouponEnity;

import java.util.List;

public interface ICouponsView {
    void setAdaperList(List<CouponEnity.DataBean> list);
    void getNotAvaliableData(List<CouponEnity.DataBean> list);
    void getAvaliableData(List<CouponEnity.DataBean> list);

}
