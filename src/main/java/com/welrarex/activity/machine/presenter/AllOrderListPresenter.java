/*
 * Presenter for the all-orders screen that builds two order-list fragments and their matching tab
 * titles. The fragment list and the title array share one order, so index 0 is the all-orders tab
 * and index 1 the awaiting-payment tab.
 */
package com.welrarex.activity.machine.presenter;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;

import com.welrarex.activity.machine.fragment.MachineOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class AllOrderListPresenter implements AllOrderListConstract.Presenter {

    private AllOrderListConstract.View mConstract;

    public AllOrderListPresenter(AllOrderListConstract.View constract) {
        this.mConstract = constract;
        // Registers itself with the view so the view can then call addFragment and
        // addTabLayoutTitle.
        mConstract.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public List<Fragment> addFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MachineOrderFragment.newInstance("1"));//全部
        fragments.add(MachineOrderFragment.newInstance("2"));//待支付
        return fragments;
    }

    @Override
    public void addTabLayoutTitle(TabLayout tabLayout) {
        String[] strTitle = {"全部","待支付"};

        for (int i = 0; i < strTitle.length; i++) {
            mConstract.showTabLayoutTitle(tabLayout, i, strTitle[i]);

        }
    }
}
