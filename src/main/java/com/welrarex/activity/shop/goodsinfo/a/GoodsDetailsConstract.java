/*
 * Pairs the goods details screen with its presenter: the view shows a loaded GoodsInfoModel, and
 * the presenter fetches one by goods id.
 */
package com.welrarex.activity.shop.goodsinfo.a;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.GoodsInfoModel;

interface GoodsDetailsConstract {

    interface View extends BaseView<Presenter> {
        void showGoodsDetailsModel(GoodsInfoModel goodsInfoModel);
    }

    interface Presenter extends BasePresenter {
        public void queryGoodsDetals(String goodId);
    }

}
