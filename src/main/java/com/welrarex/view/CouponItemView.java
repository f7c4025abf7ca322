/*
 * Coupon card view that inflates layout_coupon_item into itself and fills in the amount, the
 * spending threshold, the member rule and the validity text from a CouponModel. A second setData
 * takes a status code and shows or hides the status stamp. Every constructor runs initView, so the
 * child references are set before either setData is called.
 */
package com.welrarex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.CouponModel;

public class CouponItemView extends LinearLayout {

    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_reduce_price;//代金券
    private TextView tv_limit;//满减
    private ImageView iv_coupon_logo;
    private TextView tv_restaurant;//店铺名
    private TextView tv_vip;//会员
    private TextView tv_date;
    private TextView tv_use;
    private RelativeLayout rl_coupon_status;
    private ImageView iv_status;//使用状态
    private ImageView iv_ask;

    public CouponItemView(Context context) {
        super(context);

        initView(context);
    }

    public CouponItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public CouponItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public CouponItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout's views to this LinearLayout, and the
        // returned rootView is this view itself.
        rootView = inflater.inflate(R.layout.layout_coupon_item, this);
        tv_reduce_price = rootView.findViewById(R.id.tv_reduce_price);
        tv_limit = rootView.findViewById(R.id.tv_limit);
        iv_coupon_logo = rootView.findViewById(R.id.iv_coupon_logo);
        tv_restaurant = rootView.findViewById(R.id.tv_restaurant);
        tv_vip = rootView.findViewById(R.id.tv_vip);
        tv_date = rootView.findViewById(R.id.tv_date);
        tv_use = rootView.findViewById(R.id.tv_use);
        rl_coupon_status = rootView.findViewById(R.id.rl_coupon_status);
        iv_status = rootView.findViewById(R.id.iv_status);
        iv_ask = rootView.findViewById(R.id.iv_ask);
    }

    public void setData(CouponModel couponModel) {
        tv_reduce_price.setText("\u00a5" + couponModel.getFaceAmount());
        tv_limit.setText("\u00a5" + couponModel.getArriveAmount());
        // Only the exact string "Y" means members only; null or any other value shows the text for
        // members and non-members.
        if ("Y".equals(couponModel.getIsMemberUse())) {
            tv_vip.setText("仅会员使用");
        } else {
            tv_vip.setText("会员 非会员使用");
        }
        // With both parts set, the text is the use date, a line break, then the time. With only
        // the date it ends in a line break, with only the time it is just the time, and with
        // neither it is empty.
        String date = "";
        if (!TextUtils.isEmpty(couponModel.getUseDate())) {
            date = couponModel.getUseDate() + "\n";
        }
        if (!TextUtils.isEmpty(couponModel.getUserTime())) {
            date = date + couponModel.getUserTime();
        }
        tv_date.setText(date);
    }

    public void setData(String status){
        // Only the first character counts: "2" hides the stamp, while "3" and "4" show it with two
        // different images. Any other prefix leaves the stamp's visibility and image as they were,
        // and a null status throws NullPointerException.
        if (status.startsWith("2")){
            rl_coupon_status.setVisibility(GONE);
        }else if (status.startsWith("3")){
            rl_coupon_status.setVisibility(VISIBLE);
            iv_status.setImageResource(R.mipmap.coupon_status1);
        }else if (status.startsWith("4")){
            rl_coupon_status.setVisibility(VISIBLE);
            iv_status.setImageResource(R.mipmap.coupon_status2);
        }
    }

}
