/*
 * Pairs the shop page view with its presenter. The presenter loads category and banner data and
 * passes one combined model to showGoodsListModel. It also offers helpers to clear category
 * selection and to find where a category starts in the flat goods list.
 */
package com.welrarex.activity.shop.seventeenbuy;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.HomePageCateModel;
import com.welrarex.model.shop.SeventeenBuyModel;

import java.util.List;

interface SeventeenBuyConstract {

    interface View extends BaseView<SeventeenBuyConstract.Presenter> {

        void showGoodsListModel(SeventeenBuyModel seventeenBuyModel);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取分类页及广告数据
         */
        void getCatePage();

        void resetSelectState(List<HomePageCateModel.CateListBean> catePageOfABModels);

        int getChildItemByGroup(List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goodsInfoBeans, String cate_id);
    }
}
