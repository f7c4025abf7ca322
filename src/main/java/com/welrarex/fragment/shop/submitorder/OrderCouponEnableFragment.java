/*
 * The tab for coupons that meet the usage conditions (tag "1"). It shows the fetched list or an
 * empty panel, reports errors as a toast, and closes the host activity with the chosen coupon's
 * details as soon as one is tapped. Its getChildData reads the allowed-coupon list from the order
 * model.
 */
package com.welrarex.fragment.shop.submitorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrarex.model.shop.SubmitOrderModel;
import com.welrarex.model.shop.order.ShopCouponList;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;

import java.util.List;

/**
 * 优惠券的可用满足条件的fragment
 */
public class OrderCouponEnableFragment extends BaseOrderCouponFragment {


    @Override
    protected String getChildTag() {
        return CHILD_LEFT_TAG;
    }

    @Override
    public void setPresenter(OrderCounpConstract.Presenter presenter) {
        // checkNotNull rejects a null presenter.
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String displayMessage) {
        ToastUtil.showShort(getActivity(), displayMessage);
    }

    @Override
    public void showOrderCouponList(ShopCouponList bean) {
        // When coupon_data has no items, only the empty panel is shown; adapter rows from earlier
        // stay in place.
        if (ArrayUtils.isEmpty(bean.getCoupon_data())) {
            activityNullRel.setVisibility(View.VISIBLE);
            activityNullImg.setText("\u6682\u65e0\u6570\u636e");
        } else {
            activityNullRel.setVisibility(View.GONE);
            // Replaces the adapter's rows with this response's list.
            mAdapter.setList(bean.getCoupon_data());
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void setListener() {
        super.setListener();

        //选中优惠券就关闭activity 不选中什么都不做
        mAdapter.setOnMyClickListener(bean -> {
            Intent intent = new Intent();
            intent.putExtra("CouponTypeId", bean.getCoupon_type_id());
            intent.putExtra("CouponPage", String.valueOf(bean.getMoney()));
            intent.putExtra("couponId", String.valueOf(bean.getCoupon_list_id()));
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        });
    }

    @Override
    public List<SubmitOrderModel.CouponInfoBean> getChildData() {
        // Uses the allowed-coupon list of the order passed in through the arguments.
        return getmModel().getAllow_use_coupon_info();
    }
}
