/*
 * Callbacks through which the presenter delivers tag lists and the coupon awarded for a review.
 */
package com.welrarex.activity.home.evalutiondetails;

import com.welrarex.model.home.CouponEntity;

import java.util.List;

public interface IDetailsView   {
    void successDialog(CouponEntity.DataBean entity);

    void setTags(List entity);
}
