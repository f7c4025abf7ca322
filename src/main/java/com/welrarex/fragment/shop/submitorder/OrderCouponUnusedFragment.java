/*
 * The tab for coupons that do not meet the usage conditions (tag "2"). It shows the fetched list
 * or an empty panel. Unlike the enabled tab, it ignores errors and registers no tap handler of its
 * own.
 */
package com.welrarex.fragment.shop.submitorder;

import android.view.View;

import com.welrarex.model.shop.SubmitOrderModel;
import com.welrarex.model.shop.order.ShopCouponList;
import com.welrarex.utils.ArrayUtils;

import java.util.List;

/**
 * 优惠券的不满足条件的fragment
 */
public class OrderCouponUnusedFragment extends BaseOrderCouponFragment {

    @Override
    protected String getChildTag() {
        return CHILD_RIGHT_TAG;
    }

    @Override
    public void setPresenter(OrderCounpConstract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    /**
     * Empty on purpose in effect: a failed request on this tab shows no message.
     */
    @Override
    public void showErrorMessage(String displayMessage) {

    }

    @Override
    public void showOrderCouponList(ShopCouponList bean) {
        // When coupon_data has no items, the empty panel is shown and any earlier rows are left as
        // they were.
        if (ArrayUtils.isEmpty(bean.getCoupon_data())) {

            activityNullRel.setVisibility(View.VISIBLE);
            activityNullImg.setText("\u6682\u65e0\u6570\u636e");
        } else {
            activityNullRel.setVisibility(View.GONE);
            mAdapter.setList(bean.getCoupon_data());
            mAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public List<SubmitOrderModel.CouponInfoBean> getChildData() {

        // Uses the not-usable coupon list of the order passed in through the arguments.
        return getmModel().getNo_use_coupon_info();
    }
}
