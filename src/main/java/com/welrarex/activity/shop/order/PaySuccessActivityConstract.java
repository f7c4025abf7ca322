/*
 * Ties the payment-success screen to its presenter: the presenter sends five requests, and each
 * result arrives through the matching view method. Errors go to showErrorMessage, which the view
 * inherits from BaseView.
 */
package com.welrarex.activity.shop.order;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.shop.AdBannerModel;
import com.welrarex.model.shop.RecommendGoodsListModel;

import java.util.List;

public interface PaySuccessActivityConstract {

    interface View extends BaseView<Presenter>{
        void showPaySuccessAD(List<AdBannerModel> datas);
        void showPaySuccessVipAD(List<AdBannerModel> datas);
        void showPaySuccessBottomAD(List<AdBannerModel> datas);
        void showPaySuccessRecommendList(RecommendGoodsListModel model);
        void showMineData(MineModel mineModel);
    }

    interface Presenter extends BasePresenter{
        void queryPaySuccessAD(String bannerTopCode);
        /**
         * The parameter name is shared by all three banner queries, whichever slot the code is
         * for.
         */
        void queryPaySuccessVipAD(String bannerTopCode);
        void queryPayBottomSuccessAD(String bannerTopCode);
        void queryPaySuccessRecommendList();
        void queryUserInfo();
    }
}
