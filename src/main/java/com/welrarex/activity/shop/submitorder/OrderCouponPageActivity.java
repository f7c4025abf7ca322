/*
 * Shows a two-tab coupon picker for order submission: startActivity packs the caller's bundle
 * under the "data" extra and starts this screen for a result, and initData unpacks the order model
 * and current coupon id from it. Both fragments get that pair through one shared arguments Bundle.
 * Tab titles come from the model's usable and unusable coupon counts, and the pager adapter
 * receives fragments and titles in matching order.
 */
package com.welrarex.activity.shop.submitorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.shop.ShopPageAdapter;
import com.welrarex.fragment.shop.submitorder.OrderCouponEnableFragment;
import com.welrarex.fragment.shop.submitorder.OrderCouponUnusedFragment;
import com.welrarex.model.shop.SubmitOrderModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 优惠券选择页面
 * </pre>
 */

public class OrderCouponPageActivity extends BaseActivity {


    /**
     * Key under which callers put the SubmitOrderModel inside the "data" bundle; the fragments
     * receive that same model under "COUPON_FLAG" instead.
     */
    public static final String USER_COUPON_DATA = "user_coupon_data";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.coupons_viewpager)
    ViewPager couponsViewpager;


    private SubmitOrderModel mModel;

    private String mCouponId;


    /**
     * The result reaches the caller's onActivityResult with the given requestCode.
     */
    public static void startActivity(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, OrderCouponPageActivity.class);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_order_coupons_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both reads need the "data" bundle extra that startActivity sets; a missing "mCouponId"
        // entry just leaves mCouponId null.
        mModel = (SubmitOrderModel) getIntent().getBundleExtra("data")
                .getSerializable(USER_COUPON_DATA);

        mCouponId = getIntent().getBundleExtra("data").getString("mCouponId");

        showBackBtn();

        setActionBarTitle("优惠券");


        // initFragments and getTabNames both read mModel and mCouponId, so they must run after the
        // reads above; list position 0 pairs the usable-coupon fragment with the usable title,
        // position 1 the other.
        ShopPageAdapter mPagerAdapter = new ShopPageAdapter(getSupportFragmentManager(), initFragments(), getTabNames());
        couponsViewpager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(couponsViewpager);

    }

    /**
     * 初始化Fragment
     */
    private List<Fragment> initFragments() {
        OrderCouponEnableFragment orderCouponEnableFragment = new OrderCouponEnableFragment();
        OrderCouponUnusedFragment orderCouponUnusedFragment = new OrderCouponUnusedFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("COUPON_FLAG", mModel);
        bundle.putString("mCouponId", mCouponId);

        orderCouponEnableFragment.setArguments(bundle);
        orderCouponUnusedFragment.setArguments(bundle);

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(orderCouponEnableFragment);
        fragments.add(orderCouponUnusedFragment);

        return fragments;
    }

    private String[] getTabNames() {
        // With no order model the titles carry no counts; otherwise 3 usable and 1 unusable give
        // "可使用(3)" and "不可用(1)".
        if (mModel == null) {
            return new String[]{"可使用", "不可用"};
        }

        String[] tabNames = new String[2];
        tabNames[0] = "可使用" + "(" + mModel.getAllow_use_coupon_num() + ")";
        tabNames[1] = "不可用" + "(" + mModel.getNo_use_coupon_num() + ")";
        return tabNames;
    }

}
