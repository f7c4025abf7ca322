/*
 * Shows a set of fragments as pages in a ViewPager, with a TabLayout strip above them. Subclasses
 * supply the fragments through initFragments and the tab names through getTabNames. initData gives
 * both to a ShopPageAdapter, binds the adapter to the pager and links the tabs to it, and only
 * then calls addTab. onDestroy releases the adapter through destoryOperate and drops the
 * reference.
 */
package com.welrarex.activity.machine.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.shop.ShopPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用基本的商品店铺页面
 */
public abstract class AllOrderBaseShopListPageActivity extends BaseActivity{

    @BindView(R.id.coupons_viewpager)
    ViewPager couponsViewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private List<Fragment> mFragments;
    private ShopPageAdapter mCouponsAdapter;
    @Override
    protected int initLayout() {
        return R.layout.activity_shop_coupons_page_all_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        mFragments=new ArrayList<>();
        initFragments(mFragments);
        mCouponsAdapter =new ShopPageAdapter(getSupportFragmentManager(),mFragments,getTabNames());
        couponsViewpager.setAdapter(mCouponsAdapter);
        tabLayout.setupWithViewPager(couponsViewpager);
        // Must come after setupWithViewPager, because that call rebuilds the tabs from the adapter
        // and would wipe any tab changes made before it.
        addTab(tabLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCouponsAdapter!=null){
            mCouponsAdapter.destoryOperate();
            mCouponsAdapter=null;
        }
    }

    protected abstract String[] getTabNames();

    protected abstract void initFragments(List<Fragment> mFragments);

    protected abstract void addTab(TabLayout tabLayout);
}
