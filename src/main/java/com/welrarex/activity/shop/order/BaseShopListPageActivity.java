/*
 * Base for tabbed pages that show one fragment per tab in a ViewPager. A subclass supplies the
 * fragments, the tab names and any extra tab setup; initData calls them in that order, building
 * the adapter from the filled list before linking the tabs to the pager. onDestroy releases the
 * adapter and lets order-list fragments clean up before dropping the list.
 */
package com.welrarex.activity.shop.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.shop.ShopPageAdapter;
import com.welrarex.fragment.shop.order.OrderListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShopListPageActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.coupons_viewpager)
    ViewPager couponsViewpager;
    private List<Fragment> mFragments;
    private ShopPageAdapter mCouponsAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // A fresh list for each initData call; initFragments must fill it before the adapter is
        // built from it.
        mFragments = new ArrayList<>();
        initFragments(mFragments);
        mCouponsAdapter = new ShopPageAdapter(getSupportFragmentManager(), mFragments, getTabNames());
        couponsViewpager.setAdapter(mCouponsAdapter);
        tabLayout.setupWithViewPager(couponsViewpager);
        // The offscreen limit equals the page count, so with four tabs all four fragments stay
        // alive and switching tabs does not recreate them.
        couponsViewpager.setOffscreenPageLimit(mFragments.size());
        // Runs after the tab layout is linked to the pager, so the subclass sees the tabs that
        // linking created.
        addTab(tabLayout);

    }

    protected abstract String[] getTabNames();

    public ViewPager getCouponsViewpager() {
        return couponsViewpager;
    }

    /**
     * Returns the live list, which is null after onDestroy.
     */
    public List<Fragment> getFragments() {
        return mFragments;
    }

    protected abstract void initFragments(List<Fragment> fragments);

    protected abstract void addTab(TabLayout tabLayout);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCouponsAdapter != null) {
            mCouponsAdapter.destoryOperate();
            mCouponsAdapter = null;
        }
        if (mFragments != null) {
            for (int i = 0; i < mFragments.size(); i++) {
                Fragment fragment = mFragments.get(i);
                // Only OrderListFragment pages get the extra cleanup call; other fragments are
                // simply dropped with the list.
                if(fragment instanceof OrderListFragment){
                    ((OrderListFragment) fragment).destoryOperate();
                }
            }
            mFragments.clear();
            mFragments = null;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_coupons_page;
    }
}
