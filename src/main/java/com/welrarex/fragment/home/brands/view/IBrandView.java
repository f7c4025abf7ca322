/*
 * Callbacks through which the brand presenter pushes address, store list, clearing and errors to
 * its view.
 */
package com.welrarex.fragment.home.brands.view;

import com.welrarex.model.home.BrandsEntity;

import java.util.List;

public interface IBrandView{
    void setAddress(String address);
    void setAdapterList(List<BrandsEntity.DataBean.StoreBean > list);
    void clearList();
    void hideProgressBar();
    void onError(String error);
}
