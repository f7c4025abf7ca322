/*
 * Pairs the view and presenter of the goods detail screen. The presenter side has requests for
 * goods info, delivery checks, province, city and district lists, a default address and user info.
 * The view side has methods that show those results and getters for the current goods id and
 * province code.
 */
package com.welrarex.activity.shop.goodsinfo;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.home.MineModel;
import com.welrarex.model.shop.GoodsInfoCarNumModel;
import com.welrarex.model.shop.GoodsIsSendModel;
import com.welrarex.model.shop.ShopProvinceModel;

public interface GoodsInfoActivityContract {

    /**
     * The view is parameterised by the presenter type it works with.
     */
    interface View<P extends Presenter>extends BaseView<P> {
        void showLoaddingDialog();

        void showNewShoppingCarNum(int chatNum);

        void showGoodsInfoModel(GoodsInfoCarNumModel goodsInfoCarNumModel);

        void updateShoppingChatNum(int chatNum);

        void checkGoodsIsSend(GoodsIsSendModel goodsIsSendModel, String addressId);

        void showGoodsAttrDialog(int i);

        String getGoodsId();

        void showPrivinceModelList(ShopProvinceModel shopModelCityInfo);

        void showCityModelList(ShopProvinceModel shopModelCityInfo);

        void showDistrictInfo(ShopProvinceModel object);

        String getProvinceCode();

        void showMineData(MineModel result);

        void gotoCommentOrderPage();
    }

    interface Presenter extends BasePresenter {
        void getGoodsInfoModel(String goodsId);

        /**
         * Same request as getGoodsInfoModel, narrowed by a province id.
         */
        void getGoodsInfoModelByProvinceId(String goodsId,String provinceId);

        /**
         * The address id is given back in checkGoodsIsSend so the view can tell which request answered.
         */
        void getGoodsIsSend(String goodsId,String provinceId,String addressId);

        void queryProvinceInfo(String countryId);

        void queryCityInfo(String provinceCode);

        /**
         * Takes a province code, like queryCityInfo.
         */
        void queryDistrictInfo(String provinceCode);

        void setDefaultAddress(String areaName);

        void queryUserInfo();
    }
}
