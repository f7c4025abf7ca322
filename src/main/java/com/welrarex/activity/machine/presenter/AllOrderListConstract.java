/*
 * Contract between the all-orders screen's view and presenter: the presenter supplies the tab
 * fragments and tab titles, and hands each title back to the view through showTabLayoutTitle.
 */
package com.welrarex.activity.machine.presenter;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;

import java.util.List;

public interface AllOrderListConstract {

    interface View extends BaseView<Presenter> {
        void showTabLayoutTitle(TabLayout tabLayout, int tabCurrent, String titleStr);
    }

    interface Presenter extends BasePresenter {
        /**
         * 绑定fragment
         */
        List<Fragment> addFragment();

        /**
         * 绑定titile和指示器
         */
        void addTabLayoutTitle(TabLayout tabLayout);

    }
}
