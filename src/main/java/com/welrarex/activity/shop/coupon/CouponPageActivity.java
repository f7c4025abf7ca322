/*
 * A presenter is built in initData, and its bus listeners feed refresh and load-more requests back
 * through onRefreshList and onLoadMoreList. Both of those query the currently selected tab, as do
 * page selections and the first load. Results come back through showCouponModelDataList with the
 * tab index that was requested, and errors come through showErrorMessage. onDestroy hands cleanup
 * to the presenter and drops it.
 */
package com.welrarex.activity.shop.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welrarex.activity.shop.order.BaseShopListPageActivity;
import com.welrarex.fragment.shop.coupon.BaseCouponFragment;
import com.welrarex.fragment.shop.coupon.CouponFragmentAll;
import com.welrarex.fragment.shop.coupon.CouponFragmentAppled;
import com.welrarex.fragment.shop.coupon.CouponFragmentUnused;
import com.welrarex.model.shop.CouponModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Three-tab coupon screen. Selecting a page reloads it from page 1. Lists go to the fragment of the
 * tab they were requested for, and errors to the fragment at mFragmentIndex.
 */
public class CouponPageActivity extends BaseShopListPageActivity implements CouponPageActivityConstract.View {

    /**
     * The selected tab's index. Starting at 0, it picks the tab for the first load, for refreshes,
     * for loading more pages and for errors.
     */
    private int mFragmentIndex = 0;
    private CouponPageActivityConstract.Presenter mPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CouponPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void addTab(TabLayout tabLayout) {
        // Only sets text on tabs that already exist, so the tab layout must hold at least as many
        // tabs as there are names.
        for (int i = 0; i < getTabNames().length; i++) {
            tabLayout.getTabAt(i).setText(getTabNames()[i]);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("优惠劵");
        // The presenter is created and its bus listeners registered (start) before super.initData
        // runs, and the first tab's page 1 is requested afterwards.
        mPresenter = new CouponPageActivityPresenter(this);
        mPresenter.start();
        super.initData(savedInstanceState);
        mPresenter.queryConponAll(mFragmentIndex, 1);
    }

    @Override
    protected void initFragments(List<Fragment> fragments) {
        // This order must match getTabNames and the presenter's index-to-type mapping: tab 0 goes
        // to server type 0, tab 1 to type 2, and tab 2 to type 1.
        fragments.add(new CouponFragmentAll());
        fragments.add(new CouponFragmentUnused());
        fragments.add(new CouponFragmentAppled());
    }

    @Override
    protected void addListener() {
        super.addListener();
        getCouponsViewpager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Ignores positions outside the fragment list; any valid selection reloads that
                // tab from page 1.
                if (position >= 0 && position < getFragments().size()) {
                    mFragmentIndex = position;
                    mPresenter.queryConponAll(mFragmentIndex, 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected String[] getTabNames() {
        return new String[]{"全部", "未使用", "已使用"};
    }

    @Override
    public void setPresenter(CouponPageActivityConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);

    }

    @Override
    public void showErrorMessage(String message) {
        // Error callbacks carry no tab index, so an error from a request sent for an earlier tab
        // shows on whichever tab is current.
        Fragment fragment = getFragments().get(mFragmentIndex);
        if (fragment != null && fragment instanceof BaseCouponFragment) {
            BaseCouponFragment baseCouponFragment = (BaseCouponFragment) fragment;
            baseCouponFragment.showErrorMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void showCouponModelDataList(int type, CouponModel couponModel) {
        // type is the index captured when the request was made, so a late response still goes to
        // the tab that asked for it.
        Fragment fragment = getFragments().get(type);
        if (fragment != null && fragment instanceof BaseCouponFragment) {
            BaseCouponFragment baseCouponFragment = (BaseCouponFragment) fragment;
            baseCouponFragment.showCouponModelDataList(couponModel);
        }
    }

    @Override
    public void onRefreshList() {
        // Called from the presenter's refresh bus event; it always goes back to page 1.
        mPresenter.queryConponAll(mFragmentIndex, 1);
    }

    @Override
    public void onLoadMoreList(int pageIndex) {
        // pageIndex comes from the presenter's load-more bus event.
        mPresenter.queryConponAll(mFragmentIndex, pageIndex);
    }
}
