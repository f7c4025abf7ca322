/*
 * Groups the saved-address actions behind one lazily created instance: listing addresses, marking
 * one as the default, and deleting one by address id. No method takes a user id. Each returns the
 * scheduler-transformed Observable without subscribing.
 */
package com.welrarex.single.shop;

import com.welrarex.http.home.RetrofitManager;
import com.welrarex.http.home.rx.TransformUtils;
import com.welrarex.model.shop.AddressListModel;
import com.welrarex.model.shop.DefaultAddressModel;
import com.welrarex.model.shop.DeleteAddressModel;

import java.util.List;

import rx.Observable;

public class ShippingAddressPersenterSingleApi {

    /**
     * volatile pairs with the double null check in getInstance.
     */
    private static volatile ShippingAddressPersenterSingleApi instance = null;

    private ShippingAddressPersenterSingleApi() {

    }

    public static ShippingAddressPersenterSingleApi getInstance() {
        if (instance == null) {
            synchronized (ShippingAddressPersenterSingleApi.class) {
                if (instance == null) {
                    instance = new ShippingAddressPersenterSingleApi();
                }
            }
        }
        return instance;
    }


    public Observable<List<AddressListModel>> getAddressList() {
        // Takes no arguments and returns a list of AddressListModel.
        return RetrofitManager.getInstance().getShopService().getAddressList()
                .compose(TransformUtils.defaultSchedulers());

    }

public Observable<DefaultAddressModel> setDefaultAddress(String addressId) {
        // Only the chosen address id is sent; no other address is named in the request.
        return RetrofitManager.getInstance().getShopService().setDefaultAddress(addressId)
                .compose(TransformUtils.defaultSchedulers());

    }
public Observable<DeleteAddressModel> getDeleteAddress(String addressId) {
        // Despite the get prefix, this calls the service's deleteAddress.
        return RetrofitManager.getInstance().getShopService().deleteAddress(addressId)
                .compose(TransformUtils.defaultSchedulers());

    }
}
