package com.welrarex.activity.choice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.shop.ShopPageAdapter;
import com.welrarex.fragment.choice.OrderItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 点餐订单: the dine-in orders in two tabs, all orders and unpaid ones. Each tab is an
 * OrderItemFragment that loads its own list and switches the loading indicator off when done.
 */
public class MealOrederActivity extends BaseActivity {

    private static final String[] TAB_NAMES = {"全部", "待支付"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ShopPageAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_meal_oreder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("点餐订单");
        showBackBtn();
        tabLayout = (TabLayout) findViewById(R.id.meal_order_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.meal_order_view_pager);
        List<Fragment> fragments = new ArrayList<>();
        for (String name : TAB_NAMES) {
            OrderItemFragment fragment = new OrderItemFragment();
            Bundle bundle = new Bundle();
            // OrderItemFragment maps this tab label to the order status it queries.
            bundle.putString("arg", name);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        enableLoading(true);
        adapter = new ShopPageAdapter(getSupportFragmentManager(), fragments, TAB_NAMES);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.destoryOperate();
            adapter = null;
        }
    }
}
