/*
 * Callbacks through which ShopInfoPresenter reports store data, paired goods entries and failures.
 * Share results arrive untyped as Object.
 */
package com.welrarex.activity.home.shopinfo.view;

import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.CommodityEntity;
import com.welrarex.model.home.ShopInfoEntity;

import java.util.List;

public interface IShopInfoView  {
    void setViewData(ShopInfoEntity.DataBean.StoreBean data);
    void getShopInfoFailed(ErrEntity error);
    void addAdapterList(List<CommodityEntity> commodities);
    void getShareInfoSuccess(Object info);
    void getShareInfoFailed(Object error);
}
