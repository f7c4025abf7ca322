/*
 * Declares the contract between the home shop screen and its presenter: the presenter fetches the
 * cart count, recommended goods, a pending count, a config URL and a first-order coupon, and hands
 * each result to the matching View callback.
 */
package com.welrarex.fragment.homeshop;

import com.welrarex.activity.base.BasePresenter;
import com.welrarex.activity.base.BaseView;
import com.welrarex.model.ConfigUrlModel;
import com.welrarex.model.improvement.Quantity;
import com.welrarex.model.shop.HomePageCateModel;
import com.welrarex.model.shop.MainPageRecommendGoodsBean;
import com.welrarex.model.shop.order.ShopCouponList;

import java.util.List;

interface HomeShopFragmentConstract {
    /**
     * Display side: each method receives one finished result from the presenter.
     */
    interface View extends BaseView<Presenter> {
        void setShoppingCarNum(int cartGoodsCount);

        void showMainPageRecommendGoods(MainPageRecommendGoodsBean bean);

        void gotoShopHomeOperate();

        void showPendingNum(Quantity model);

        void setUrl(ConfigUrlModel model);

        void showShopCouponList(ShopCouponList shopCouponList);
    }

    /**
     * Request side: each getter starts a fetch whose result comes back through View.
     */
    interface Presenter extends BasePresenter {
        void getCartGoodsTotalAddNum();

        void getMainPageRecommendGoods(int type_jido, String level);

        void resetSelectState(List<HomePageCateModel.CateListBean> datas);

        int getChildItemByGroup(List<HomePageCateModel.CateGoodsListBean.GoodsListBean> goods_list, String s);

        void getPendingNum(String id);

        void getUrl();

        void getFirstOrderCoupon();
    }
}
