/*
 * Contract between the store list screen and its presenter: the presenter is asked for a page of
 * stores by type and offset, and the view receives each result through one of three display
 * callbacks.
 */
package com.welrarex.fragment.store;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.store.StoreHomeModel;

interface StoreFragmentConstract {

    interface View extends BaseView<Presenter> {

        /**
         * 显示下拉刷新数据
         */
        void showStoreDataList(StoreHomeModel friendHomeModel);
        /**
         * 显示城市列表
         */
        void showCityDataList(StoreHomeModel cityHomeModel);
        /**
         * 显示加载更多数据
         */
        void showLoadStoreDataList(StoreHomeModel friendHomeModel);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取门店列表
         */
        void queryStoreDataList(int type, int pageNo);
    }
}
