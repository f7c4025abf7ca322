/*
 * Defines the MVP contract for the cart screen. View holds the callbacks that the presenter uses
 * to push totals, lists and mode changes into the activity. Presenter holds the actions the
 * activity triggers from loads, clicks and edits.
 */
package com.welrarex.activity.shop.shoppingchat;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.shop.MallclassificationGoodsModel;

import java.util.List;

interface ShoppingCartContract {

    interface View extends BaseView<Presenter> {

        /**
         * As the activity reads it, a flag of 0 means not all goods are selected and any other
         * value means all are.
         */
        void showInitData(String totalPrice, int allSelectedFlag);

        void showShoppingChatModel(List<MallclassificationGoodsModel> shoppingChatModels);

        void showUpdateShoppingChatList(Object o);

        void showStartActivitySettleOrder();

        void showSelectedStatus(boolean isSelect);

        void showDeleteStatus(Object o);

        void showCompileStatus(boolean tag, List<MallclassificationGoodsModel> shoppingChatModels);

        void showGoodsPriceMsg(boolean tag, String price);

        void showLoading();

    }

    interface Presenter extends BasePresenter {

        void queryShoppingChatModel();

        /**
         * tag is the activity's mode flag, true for checkout and false for editing.
         */
        void qureyAllCheck(boolean isAllSelect, boolean tag);

        void queryCompileOrComplete(boolean tag);

        void querySettleOrDelete(boolean tag);

        void updateCrat(List<MallclassificationGoodsModel> models);

        void updateTotal(List<MallclassificationGoodsModel> models);

        /**
         * position is the index the adapter reports for the clicked item.
         */
        void querySelectedStatus(int position, List<MallclassificationGoodsModel> models, boolean tag);
    }

}
