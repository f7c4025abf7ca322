/*
 * Pairs the mall category screen with its presenter. The presenter loads a combined category and
 * banner model, clears the category selection flags, and maps a first-level category id to its
 * position in the flattened goods list.
 */
package com.welrarex.activity.shop.mall;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.CatePageOfCModel;
import com.welrarex.model.shop.MallClassificationModel;
import com.welrarex.model.shop.MallclassificationGoodsModel;

import java.util.List;

/**
 * Description:商城分类
 */

public interface MallClassificationContract {

    interface View<P extends Presenter> extends BaseView<P> {

        void showGoodsListModel(MallClassificationModel goodsListModel);
    }

    interface Presenter extends BasePresenter {

        void getCateModel();

        void resetSelectState(List<CatePageOfCModel.CateListBean> list);

        /**
         * Returns the index of the first row whose first-level category id equals categoryId, or 0
         * when the list is null or no row matches.
         */
        int getChildItemByGroup(List<MallclassificationGoodsModel> list, String  categoryId);
    }
}
