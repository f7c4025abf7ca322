/*
 * Shows a simple shop menu screen with a back button and a title. One tapped row opens the order
 * list, and the other opens the coupon page.
 */
package com.welrarex.activity.shop.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.coupon.CouponPageActivity;
import com.welrarex.activity.shop.orderlist.OrderPageActivity;

public class ShopActivity extends BaseActivity {


    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.head_ly)
    RelativeLayout headLy;

    /**
     * Needs no extras; initData reads nothing from the intent.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ShopActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("商城");

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop;
    }

    @Override
    protected void addListener() {
        super.addListener();
        rlShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes false as the order list flag, where the payment-success screen passes
                // true.
                OrderPageActivity.startActivity(ShopActivity.this, false);
            }
        });

        rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CouponPageActivity.startActivity(ShopActivity.this);
            }
        });
    }
}
