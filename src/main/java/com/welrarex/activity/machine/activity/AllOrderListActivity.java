/*
 * Order-list screen built on the shared pager base, with four tabs: all, awaiting payment,
 * awaiting review and completed. initData sets the title and creates the presenter before it calls
 * the base initData. The base then calls initFragments and addTab, and both use mPresenter, so
 * swapping the order would leave it null at that point. The presenter supplies the fragment list
 * and is asked to set tab titles. Titles can be written back through showTabLayoutTitle.
 */
package com.welrarex.activity.machine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;

import com.welrarex.activity.machine.presenter.AllOrderListConstract;
import com.welrarex.activity.machine.presenter.AllOrderListPresenter;
import com.welrarex.activity.shop.orderlist.OrderPageActivity;
import com.welrarex.utils.ToastUtil;

import java.util.List;

public class AllOrderListActivity extends AllOrderBaseShopListPageActivity implements AllOrderListConstract.View {
    private AllOrderListConstract.Presenter mPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AllOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void addTab(TabLayout tabLayout) {
        mPresenter.addTabLayoutTitle(tabLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("订单列表");
        mPresenter = new AllOrderListPresenter(this);
        super.initData(savedInstanceState);
    }

    @Override
    protected void initFragments(List<Fragment> mFragments) {
        mFragments.addAll(mPresenter.addFragment());
    }

    @Override
    protected String[] getTabNames() {
        return new String[]{
                "全部", "待支付", "待评价", "已完成"
        };
    }

    @Override
    public void setPresenter(AllOrderListConstract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void showTabLayoutTitle(TabLayout tabLayout, int pos, String title) {
        // getTabAt returns null for a position outside the current tab count, so pos must name an
        // existing tab.
        tabLayout.getTabAt(pos).setText(title);
    }

}
