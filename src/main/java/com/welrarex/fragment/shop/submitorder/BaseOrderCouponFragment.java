/*
 * Abstract base for the coupon tabs on the order's coupon-picking screen; each subclass supplies a
 * tag ("1" for coupons that meet the usage conditions, "2" for those that do not) plus the
 * list-display and error callbacks. initData reads the order model and the currently chosen coupon
 * id from the arguments, builds the adapter, then creates a presenter and requests this tab's
 * coupons with the tag and the goods total amount. Results come back through the subclass's
 * showOrderCouponList. The "no coupon" view closes the host activity with RESULT_OK and fixed
 * extras.
 */
package com.welrarex.fragment.shop.submitorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.shop.submitorder.OrderCouponPageActivity;
import com.welrarex.adapter.shop.OrderCouponFragmentAdapter;
import com.welrarex.fragment.base.ShopBaseFragment;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.SubmitOrderModel;

import java.util.List;

/**
 *  订单界面的优惠券的分页基类
 */
public abstract class BaseOrderCouponFragment extends ShopBaseFragment implements OrderCounpConstract.View {
    /**
     * Argument key holding the serialized SubmitOrderModel.
     */
    public static final String COUPON_FLAG = "COUPON_FLAG";
    public static final String CHILD_LEFT_TAG = "1";//满足使用条件的优惠券
    public static final String CHILD_RIGHT_TAG = "2";//不满足使用条件的优惠券
    @BindView(R.id.fragment_coupon_recycler)
    RecyclerView fragmentCouponRecycler;
    @BindView(R.id.activity_null_img)
    TextView activityNullImg;
    @BindView(R.id.activity_null_tv)
    TextView activityNullTv;
    @BindView(R.id.tv_no_coupon)
    TextView tvNoCoupon;
    @BindView(R.id.activity_null_rel)
    RelativeLayout activityNullRel;

    @BindView(R.id.fl_bottom_btn)
    FrameLayout flBottomBtn;
    public OrderCouponFragmentAdapter mAdapter;

    /**
     * The value is sent with the coupon request, passed to the adapter and used to decide whether
     * the bottom button is shown.
     */
    protected abstract String getChildTag();



    /**
     * Assigned directly in initData; the presenter is not supplied from outside.
     */
    public OrderCounpConstract.Presenter presenter;
    public OrderCouponPageActivity mActivity;
    private SubmitOrderModel mModel;
    /**
     * Given to the adapter so it can mark the already selected coupon.
     */
    private String mCouponId;//优惠券的id 用来选中做标记

    public SubmitOrderModel getmModel() {
        return mModel;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_shop_order_base_coupon;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast throws if the fragment is hosted by any other activity; mActivity is later used
        // to set the result and finish.
        mActivity = (OrderCouponPageActivity) getActivity();
        // getArguments() must be non-null and hold a model under COUPON_FLAG, because mModel is
        // read two lines below to build the request.
        mModel = (SubmitOrderModel) getArguments().getSerializable(COUPON_FLAG);
        mCouponId = getArguments().getString("mCouponId");
        // The same tag and coupon id passed here are used for every row this tab shows.
        mAdapter = new OrderCouponFragmentAdapter(getChildTag(), mCouponId);
        fragmentCouponRecycler.setLayoutManager(new LinearLayoutManager(LSApplication.getInstance()));
        fragmentCouponRecycler.setAdapter(mAdapter);

        presenter = new OrderCounpPresenter(this);
        // The request starts as soon as the view is set up; its result or error arrives
        // asynchronously through the View callbacks.
        presenter.orderCouponList(getChildTag(), mModel.getGoods_total_amount());
        //只有默认的分页才显示底部btn
        if (CHILD_LEFT_TAG.equals(getChildTag())) {
            flBottomBtn.setVisibility(View.VISIBLE);
        } else {
            flBottomBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        tvNoCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns fixed values (CouponPage as the int 0, couponId as "-1") in place of a
                // chosen coupon's amount and id.
                intent.putExtra("CouponPage", 0);
                intent.putExtra("couponId", "-1");
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    /**
     * Gives the tab's coupon list taken from the order model, as opposed to the list fetched by
     * the presenter.
     */
    public abstract  List<SubmitOrderModel.CouponInfoBean> getChildData();
}
